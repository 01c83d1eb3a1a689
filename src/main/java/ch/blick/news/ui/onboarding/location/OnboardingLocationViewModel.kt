/*
 * Turns screen events into one-off actions for the fragment: a click on the CTA button id emits a
 * permission request, and the permission result emits completion and notifies APGSDKManager that
 * permissions changed. Actions go through a PublishSubject, so a subscriber only receives events
 * emitted after it subscribes, and nothing is replayed after a view is recreated.
 */
package ch.blick.news.ui.onboarding.location

import androidx.lifecycle.ViewModel
import ch.dordario.apgconnect.APGSDKManager
import ch.blick.news.R
import ch.blick.news.ui.onboarding.blu.OnboardingCoordinator
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class OnboardingLocationViewModel(
    private val coordinator: OnboardingCoordinator,
    private val uiScheduler: Scheduler,
) : ViewModel() {

    private val actionSubject: Subject<OnboardingLocationViewModelAction> by lazy {
        PublishSubject.create<OnboardingLocationViewModelAction>()
    }

    private fun emitScreenCompleted() {
        actionSubject.onNext(NotifyScreenCompletedAction)
    }

    private fun emitRequestLocationPermission() {
        actionSubject.onNext(RequestLocationPermissionAction)
    }

    val actions: Observable<OnboardingLocationViewModelAction>
        get() = actionSubject
            .hide()
            .observeOn(uiScheduler)

    fun onViewClicked(viewId: Int) {
        when (viewId) {
            R.id.onboarding_location_cta_button -> {
                emitRequestLocationPermission()
            }
        }
    }

    /**
     * Runs for any permission outcome, so the screen finishes whether or not access was granted.
     */
    fun onPermissionResultHandled() {
        emitScreenCompleted()
        APGSDKManager.notifyPermissionChanged()
    }
}
