/*
 * Onboarding screens; display order comes from nextInFlow, not declaration order.
 */
package ch.blick.news.ui.onboarding.data

enum class OnboardingScreen{LOCATION, PUSH_NOTIFICATIONS, WELCOME}
