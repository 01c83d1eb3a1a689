/*
 * Runs the onboarding screen sequence by swapping fragments in the activity's container view
 * through the activity's support fragment manager. The welcome screen is added without a
 * back-stack entry. The location and push screens replace whatever is shown and push a tagged
 * back-stack entry, so back returns to the previous screen. Every commit allows state loss, so a
 * transaction issued after the activity saved its state does not throw but may be lost on restore.
 */
package ch.blick.news.ui.onboarding.navigator

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import ch.blick.news.R
import ch.blick.news.ui.onboarding.OnboardingActivity
import ch.blick.news.ui.onboarding.location.OnboardingLocationFragment
import ch.blick.news.ui.onboarding.push.OnboardingPushFragment
import ch.blick.news.ui.onboarding.welcome.OnboardingWelcomeFragment

class OnboardingNavigator(private val activity: OnboardingActivity) {

    private fun fragmentManager(): FragmentManager {
        return activity.supportFragmentManager
    }

    fun showLocationScreen() {

        val manager = fragmentManager()

        manager.commit(allowStateLoss = true) {
            setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
            replace(R.id.container, OnboardingLocationFragment.create(), LOCATION_SCREEN_TAG)
            addToBackStack(LOCATION_SCREEN_TAG)
        }
    }

    fun showPushScreen() {
        val manager = fragmentManager()

        manager.commit(allowStateLoss = true) {
            setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
            replace(R.id.container, OnboardingPushFragment.newInstance(), PUSH_SCREEN_TAG)
            addToBackStack(PUSH_SCREEN_TAG)
        }
    }

    fun showWelcomeScreen() {
        val manager = fragmentManager()

        manager.commit(allowStateLoss = true) {
            // Uses add with no back-stack entry, so this screen is the base of the container's
            // stack and back from it is not undone by the fragment manager.
            add(R.id.container, OnboardingWelcomeFragment.newInstance())
        }
    }

    companion object {
        private const val LOCATION_SCREEN_TAG = "locationScreenTag"
        private const val PUSH_SCREEN_TAG = "pushScreenTag"
    }
}
