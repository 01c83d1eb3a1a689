/*
 * The subscription states a user can be in, each paired with a fixed string value.
 */
package ch.blick.news.subscription.domain

enum class UserSubscriptionStatus(val value: String) {
    NOT_LOGGED_IN("notLoggedIn"),
    NOT_SPECIFIED("notSpecified"),
    NOT_SUBSCRIBED("notSubscribed"),
    SUBSCRIBED("subscribed")
}
