package ch.blick.news.ui.onboarding.welcome

import androidx.lifecycle.ViewModel

import ch.blick.news.R
import ch.blick.news.ui.onboarding.blu.OnboardingCoordinator

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class OnboardingWelcomeViewModel(
  private val coordinator: OnboardingCoordinator,
  private val uiScheduler: Scheduler,
) : ViewModel() {
  /**
   * A PublishSubject keeps no history: actions emitted while nobody observes are dropped, and a
   * new observer only sees later ones.
   */
  private val actionSubject: Subject<OnboardingWelcomeViewModelAction> by lazy {
    PublishSubject.create()
  }

  /**
   * Observable emitting the actions the screen should react to.
   */
  fun observeActions(): Observable<OnboardingWelcomeViewModelAction> =
    actionSubject
      .hide()
      .observeOn(uiScheduler)

  /**
   * Handles view clicks and emits [NotifyScreenCompletedAction] when the CTA button is used.
   */
  fun onViewClicked(viewId: Int) {
    // Clicks on any other view id are ignored.
    when (viewId) {
      R.id.onboarding_welcome_cta_button -> emitNotifyScreenCompleted()
    }
  }

  private fun emitNotifyScreenCompleted() {
    actionSubject.onNext(NotifyScreenCompletedAction)
  }
}
