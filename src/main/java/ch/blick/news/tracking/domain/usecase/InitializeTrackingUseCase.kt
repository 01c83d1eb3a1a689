/*
 * Runs the tracking setup as one Completable chain: comScore, then Kropka, then a Firebase init
 * event, then an optional Firebase report subscription. ComScore and Kropka are initialized only
 * when AppStateRepository reports them as not yet initialized. Each result is written back, so a
 * failed attempt is retried on the next call. Initializer errors in the first three steps are
 * swallowed, so one failing tracker does not stop the others.
 */
package ch.blick.news.tracking.domain.usecase

import androidx.annotation.VisibleForTesting
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.core.state.AppStateRepository
import ch.blick.news.tracking.comscore.ComScoreInitializer
import ch.blick.news.tracking.comscore.ComScoreProcessLifecycleObserver
import ch.blick.news.tracking.firebase.FirebaseInitializer
import ch.blick.news.tracking.firebase.report.FirebaseTrackingEventReportRepository
import ch.blick.news.tracking.kropka.KropkaInitializer
import io.reactivex.Completable
import io.reactivex.Single
import org.koin.java.KoinJavaComponent

class InitializeTrackingUseCase(
    private val appStateRepository: AppStateRepository,
    private val comScoreInitializer: ComScoreInitializer,
    private val comScoreProcessLifecycleObserver: ComScoreProcessLifecycleObserver,
    private val configuration: Configuration,
    private val firebaseInitializer: FirebaseInitializer,
    private val kropkaInitializer: KropkaInitializer
) {

    /**
     * Resolved from the global Koin container on first access through reportRepository(), not
     * passed in through the constructor.
     */
    private val reportRepositoryLazy = KoinJavaComponent.inject<FirebaseTrackingEventReportRepository>(
        FirebaseTrackingEventReportRepository::class.java
    )

    fun initializeTracking(): Completable {
        // The argument of the last andThen is built right away. So shouldReportFirebase is checked
        // when initializeTracking is called, not after the earlier steps finish.
        return createSetupCompletable()
                .andThen(createFirebaseSetupCompletable())
                .andThen(firebaseInitCompletable())
                .andThen(createConditionalReportCompletable())
    }

    @VisibleForTesting
    fun createFirebaseSetupCompletable(): Completable =
        Single.fromCallable {
            appStateRepository.isKropkaInitialized()
        }.flatMapCompletable(::initializeKropkaIfNeeded)

    @VisibleForTesting
    fun createSetupCompletable(): Completable =
        Single.fromCallable { appStateRepository.isComScoreInitialized() }
                .flatMapCompletable(::initializeComScoreIfNeeded)

    @VisibleForTesting
    fun shouldReportFirebase() = configuration.tracking.isFirebaseTrackingEventRecordingEnabled &&
            !reportRepository().isSubscribed()

    @VisibleForTesting
    fun createConditionalReportCompletable(): Completable {
        return when {
            shouldReportFirebase() -> createSendReportCompletable()
            else -> Completable.complete()
        }
    }

    @VisibleForTesting
    fun createSendReportCompletable(): Completable {
        // There is no onErrorComplete here, so an exception from subscribeToReports reaches the
        // subscriber of initializeTracking.
        return Completable.fromAction(::sendTrackingReport)
    }

    private fun initializeKropkaIfNeeded(isAlreadyInitialized: Boolean): Completable {
        return when {
            isAlreadyInitialized -> Completable.complete()
            else -> {
                kropkaInitializer.initialize()
                        .doOnComplete(::markKropkaInitialized)
                        .doOnError(::markInitializationFailed)
                        .onErrorComplete()
            }
        }
    }

    private fun markInitializationFailed(throwable: Throwable) {
        appStateRepository.setKropkaInitialized(false)
    }

    private fun markKropkaInitialized() {
        appStateRepository.setKropkaInitialized(true)
    }

    private fun markComScoreInitialized() {
        appStateRepository.setComScoreInitialized(true)
    }

    private fun markComScoreInitializationFailed(throwable: Throwable) {
        appStateRepository.setComScoreInitialized(false)
    }

    /**
     * On success the flag is set to true and foreground observation starts, in that order. On
     * failure or timeout the flag is set to false and the error is dropped. When comScore is
     * already initialized, this call does not start the observer.
     */
    private fun initializeComScoreIfNeeded(isAlreadyInitialized: Boolean): Completable {
        return when {
            isAlreadyInitialized -> Completable.complete()
            else -> {
                comScoreInitializer.initialize()
                        .doOnComplete(::markComScoreInitialized)
                        .doOnComplete(::observeForegroundEvents)
                        .doOnError(::markComScoreInitializationFailed)
                        .onErrorComplete()
            }
        }
    }

    private fun observeForegroundEvents() {
        comScoreProcessLifecycleObserver.observeForegroundEvents()
    }

    private fun initializeFirebase() {
        firebaseInitializer.logInitEvent()
    }

    private fun firebaseInitCompletable(): Completable {
        // Runs logInitEvent on subscription. Any exception it throws is dropped so the chain
        // continues.
        return Completable.fromCallable(::initializeFirebase)
            .onErrorComplete()
    }

    private fun sendTrackingReport() {
        reportRepository().subscribeToReports()
    }

    private fun reportRepository() = reportRepositoryLazy.value
}
