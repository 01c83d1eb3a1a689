/*
 * Implemented by OnboardingActivity, which forwards each call to its view model.
 */
package ch.blick.news.ui.onboarding

interface OnboardingCommunicationListener {
    fun openWelcomeScreen()
    fun openPushScreen()
    fun openLocationScreen()
}
