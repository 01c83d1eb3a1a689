/*
 * Three sign-in states: full-name login, email-only login, or logged out.
 */
package ch.blick.news.userData.entity

enum class AuthorizationState  {
    LOGGED_IN_WITH_FULL_NAME, LOGGED_IN_EMAIL_ONLY, LOGGED_OUT
}
