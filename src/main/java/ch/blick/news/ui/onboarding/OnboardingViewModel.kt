/*
 * Decides which onboarding screen comes next and publishes that choice as actions for the
 * activity. The first call to initializeOnboarding starts UI-required app initialization and
 * routes to the coordinator's first incomplete screen. Each goTo method marks one screen completed
 * and routes to the screen the coordinator lists after it. A null next screen becomes a finish
 * action. Subscriptions live until onCleared.
 */
package ch.blick.news.ui.onboarding

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import ch.blick.news.base.extensions.addTo
import ch.blick.news.core.initialization.ApplicationUiRequiredInitializer
import ch.blick.news.ui.onboarding.blu.OnboardingCoordinator
import ch.blick.news.ui.onboarding.data.OnboardingScreen
import ch.blick.news.ui.onboarding.data.OnboardingScreen.LOCATION
import ch.blick.news.ui.onboarding.data.OnboardingScreen.PUSH_NOTIFICATIONS
import ch.blick.news.ui.onboarding.data.OnboardingScreen.WELCOME
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class OnboardingViewModel(
    private val applicationUiRequiredInitializer: ApplicationUiRequiredInitializer,
    private val coordinator: OnboardingCoordinator
) : ViewModel() {

    /**
     * hide() exposes the subject as a plain Observable, so callers can subscribe but cannot push
     * actions into it.
     */
    val actions: Observable<OnboardingViewModelAction>
        get() = actionsSubject.hide()

    /**
     * PublishSubject delivers only to current subscribers, so any action emitted while nobody
     * listens is lost.
     */
    private val actionsSubject: Subject<OnboardingViewModelAction> = PublishSubject.create()
    private val disposables = CompositeDisposable()

    fun initializeOnboarding() {
        // The initialization subscription doubles as a flag: once it is added, repeat calls, for
        // example after activity re-creation, do nothing, so initialization and first routing run
        // once per view model.
        if (disposables.size() > 0) {
            Timber.d("No need to perform any other action since we have already the subscriptions")
        } else {
            subscribeToInitialization()
            val firstIncompleteScreen = coordinator.firstIncompleteScreen()
            routeToScreen(firstIncompleteScreen)
        }
    }

    fun goToWelcomeScreen() {
        // Completes LOCATION and routes to whatever follows it in the coordinator's list, or
        // finishes if nothing does.
        coordinator.markCompleted(LOCATION)
        val locationIndex = coordinator.nextInList(LOCATION)
        routeToScreen(locationIndex)
    }

    fun goToLocationScreen() {
        // Completes PUSH_NOTIFICATIONS, then routes to its successor or finishes.
        coordinator.markCompleted(PUSH_NOTIFICATIONS)
        val pushNotificationIndex = coordinator.nextInList(PUSH_NOTIFICATIONS)
        routeToScreen(pushNotificationIndex)
    }

    fun goToPushScreen() {
        // Completes WELCOME, then routes to its successor or finishes.
        coordinator.markCompleted(WELCOME)
        val welcomeIndex = coordinator.nextInList(WELCOME)
        routeToScreen(welcomeIndex)
    }

    private fun subscribeToInitialization() {
        // Errors are only logged; routing in initializeOnboarding proceeds right after subscribing
        // and does not wait for completion.
        val subscription = applicationUiRequiredInitializer.initializeUiRequired()
            .subscribe(
                { logAppInitialized() },
                { throwable -> Timber.e(throwable) }
            )
        subscription.addTo(disposables)
    }

    // A missing next screen means the onboarding is done
    @VisibleForTesting
    fun routeToScreen(index: OnboardingScreen?) {
        if (index != null) {
            showScreen(index)
        } else {
            emitFinish()
        }
    }

    @VisibleForTesting
    fun showScreen(screen: OnboardingScreen) {
        // Maps each screen to one action; the activity's navigator does the actual navigation.
        when (screen) {
            LOCATION -> emitLocationScreen()
            PUSH_NOTIFICATIONS -> emitPushScreen()
            WELCOME -> emitWelcomeScreen()
        }
    }

    private fun logAppInitialized() {
        Timber.d("Application initialized")
    }

    private fun emitLocationScreen() {
        actionsSubject.onNext(GoToLocationScreenAction)
    }

    private fun emitPushScreen() {
        actionsSubject.onNext(GoToPushScreenAction)
    }

    private fun emitWelcomeScreen() {
        actionsSubject.onNext(GoToWelcomeScreenAction)
    }

    private fun emitFinish() {
        actionsSubject.onNext(FinishOnboardingAction)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels an initialization subscription that is still running when the view
        // model is cleared.
        disposables.dispose()
    }
}
