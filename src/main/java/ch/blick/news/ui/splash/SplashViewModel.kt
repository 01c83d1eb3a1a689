/*
 * Runs the splash screen's startup: an optional data migration, then UI-required initialization,
 * then automatic consent acceptance and routing to news or onboarding. Initialized, loading and
 * error-screen flags live in BehaviorSubjects and are exposed as deduplicated observables
 * delivered on uiScheduler. Navigation goes out as one-shot actions through a PublishSubject. A
 * failed migration is logged and initialization still runs, while a failed initialization shows
 * the error screen until resetAndRetry starts it again. All subscriptions share one
 * CompositeDisposable, which disposeAll and onCleared clear.
 */
package ch.blick.news.ui.splash

import androidx.lifecycle.ViewModel

import ch.blick.news.base.extensions.addTo
import ch.blick.news.core.blu.checker.MigrationChecker
import ch.blick.news.core.cmp.CmpRepository
import ch.blick.news.core.initialization.ApplicationUiRequiredInitializer
import ch.blick.news.core.migration.AppMigrator
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.ui.onboarding.blu.OnboardingCoordinator

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import org.jetbrains.annotations.VisibleForTesting

import timber.log.Timber

internal class SplashViewModel(
    private val applicationUiRequiredInitializer: ApplicationUiRequiredInitializer,
    private val appMigrator: AppMigrator,
    private val cmpRepository: CmpRepository,
    private val initialPageReference: PageReference?,
    private val migrationChecker: MigrationChecker,
    private val onboardingCoordinator: OnboardingCoordinator,
    private val uiScheduler: Scheduler,
) : ViewModel() {

    /**
     * Starts true, resetAndRetry sets it false, and only the initialization error path sets it
     * back to true.
     */
    private val initializedState: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(true) }
    private val loadingState: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(false) }
    private val errorScreenState: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(false) }

    /**
     * A PublishSubject does not replay, so actions emitted before observeActions is subscribed are
     * lost.
     */
    private val actionSubject = PublishSubject.create<SplashViewModelAction>()

    val initializedObservable: Observable<Boolean> by lazy {
        initializedState
            .distinctUntilChanged()
            .observeOn(uiScheduler)
    }
    val loadingObservable: Observable<Boolean> by lazy {
        loadingState
            .distinctUntilChanged()
            .observeOn(uiScheduler)
    }
    val errorScreenObservable: Observable<Boolean> by lazy {
        errorScreenState
            .distinctUntilChanged()
            .observeOn(uiScheduler)
    }
    /**
     * Light status bar only while no error screen shows: true maps to false, and false maps to
     * true.
     */
    val statusObservable: Observable<Boolean> by lazy { errorScreenObservable.map(::isStatusBarAppearanceLight) }

    private val disposables = CompositeDisposable()

    /**
     * hide() stops callers from casting back to the subject and pushing their own actions.
     */
    fun observeActions(): Observable<SplashViewModelAction> = actionSubject.hide().observeOn(uiScheduler)

    /**
     * Entry point for startup, where migration success and migration failure both lead on to
     * initialization.
     */
    fun startMigrationCheck() {
        if (migrationChecker.shouldMigrate()) {
            appMigrator.migrate()
                .subscribe(
                    Action { startInitialization() },
                    ::handleMigrationFailure
                )
                .addTo(disposables)
        } else {
            startInitialization()
        }
    }

    /**
     * The flags change before initialization restarts, so the UI shows a retry in progress until
     * the error handler or navigation takes over.
     */
    fun resetAndRetry() {
        markUninitialized()
        showLoading()
        startApplicationInitialization()
    }

    /**
     * Navigation to news is emitted before the finish action, so observers receive both in that
     * order.
     */
    fun completeWithNews() {
        sendGoToNewsAction()
        sendFinishAction()
    }

    /**
     * clear() disposes current subscriptions but leaves the container usable for later ones, such
     * as a retry.
     */
    fun disposeAll() {
        disposables.clear()
    }

    private fun startInitialization() {
        startApplicationInitialization()
    }

    @VisibleForTesting
    fun runStartupFlow() {
        // Removes any error screen left by an earlier failed attempt.
        hideErrorScreen()
        // Consent is accepted without user input whenever a banner would be required, and before
        // any navigation.
        if (cmpRepository.isBannerRequired()) {
            cmpRepository.acceptAllConsent()
        }
        navigateAfterOnboardingCheck()
    }

    private fun navigateAfterOnboardingCheck() {
        if (onboardingCoordinator.isOnboardingComplete()) {
            completeWithNews()
        } else {
            sendGoToOnboardingAction()
        }
    }

    private fun startApplicationInitialization() {
        applicationUiRequiredInitializer.initializeUiRequired()
            .subscribe(Action { runStartupFlow() }, ::handleApplicationInitializationError)
            .addTo(disposables)
    }

    /**
     * Marking initialized and hiding loading lets the error screen replace the progress state.
     */
    private fun handleApplicationInitializationError(throwable: Throwable) {
        Timber.d(throwable)
        showErrorScreen()
        hideLoading()
        markInitialized()
    }

    @VisibleForTesting
    fun handleMigrationFailure(error: Throwable) {
        Timber.d(error)
        startApplicationInitialization()
    }

    @VisibleForTesting
    fun isStatusBarAppearanceLight(isErrorScreenVisible: Boolean): Boolean = !isErrorScreenVisible

    private fun sendGoToNewsAction() {
        actionSubject.onNext(GoToNewsAction(initialPageReference = initialPageReference))
    }

    private fun sendFinishAction() {
        actionSubject.onNext(FinishViewAction)
    }

    private fun sendGoToOnboardingAction() {
        actionSubject.onNext(GoToOnboardingScreenAction)
    }

    @VisibleForTesting
    fun markInitialized() = initializedState.onNext(true)

    @VisibleForTesting
    fun markUninitialized() = initializedState.onNext(false)

    @VisibleForTesting
    fun showErrorScreen() = errorScreenState.onNext(true)

    @VisibleForTesting
    fun hideErrorScreen() = errorScreenState.onNext(false)

    @VisibleForTesting
    fun hideLoading() = loadingState.onNext(false)

    @VisibleForTesting
    fun showLoading() = loadingState.onNext(true)

    override fun onCleared() = disposables.clear()

    companion object
}
