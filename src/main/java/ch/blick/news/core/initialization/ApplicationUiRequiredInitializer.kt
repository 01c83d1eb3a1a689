/*
 * Runs the startup work that needs a UI as one RxJava Completable, subscribed on the computation
 * scheduler. The chain logs the app version status, connects the app synchronizer and initializes
 * the CMP. It then starts the APG and GalviLin ad SDKs, each only when the app state repository
 * reports it is not yet initialized, and finally tracking. Errors from version logging, the ad
 * SDKs and tracking are turned into completion. A CMP failure ends the chain and skips all later
 * steps. Each ad step stores its outcome in the app state repository.
 */
package ch.blick.news.core.initialization

import androidx.annotation.VisibleForTesting
import ch.blick.news.ads.domain.AdsInitializer
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.core.cmp.blu.usecase.InitializeCmpUseCase
import ch.blick.news.core.migration.AppVersionStatusRepository
import ch.blick.news.core.state.AppStateRepository
import ch.blick.news.core.synchronization.app.AppSynchronizer
import ch.blick.news.tracking.domain.usecase.InitializeTrackingUseCase
import ch.blick.news.userData.UserData
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber

class ApplicationUiRequiredInitializer(
    private val adsInitializer: AdsInitializer,
    private val appStateRepository: AppStateRepository,
    private val appSynchronizer: AppSynchronizer,
    private val appVersionStatusRepository: AppVersionStatusRepository,
    private val computationScheduler: Scheduler,
    private val configuration: Configuration,
    private val initializeCmpUseCase: InitializeCmpUseCase,
    private val initializeTrackingUseCase: InitializeTrackingUseCase,
    private val userRepository: UserData.Repository,
) {

    fun initializeUiRequired(): Completable {
        return logAppVersionStatusCompletable()
            .onErrorComplete()
            .doOnComplete { appSynchronizer.connect() }
            .andThen(initializeCmpUseCase.initialize())
            .andThen(checkApgSdkCompletable().onErrorComplete())
            .andThen(checkRingierSdkCompletable().onErrorComplete())
            .andThen(initializeTrackingUseCase.initializeTracking().onErrorComplete())
            .subscribeOn(computationScheduler)
    }

    @VisibleForTesting
    fun logAppVersionStatusCompletable(): Completable {
        return Completable.fromCallable {
            Timber.i("AppVersionStatus: ${appVersionStatusRepository.status}")
        }
    }

    private fun checkApgSdkCompletable(): Completable {
        // The flag is read at subscription time through fromCallable; true completes at once, and
        // false starts the SDK.
        return Single.fromCallable { appStateRepository.isApgInitialized() }
            .flatMapCompletable { isApgInitialized ->
                if (isApgInitialized) {
                    Completable.complete()
                } else {
                    initializeApgSdk()
                }
            }
    }

    @VisibleForTesting
    fun initializeApgSdk(): Completable {
        // A failed start stores false, so the next run of initializeUiRequired tries again; the
        // caller then swallows the error.
        return adsInitializer.initializeAsync()
            .doOnComplete { appStateRepository.setApgInitialized(true) }
            .doOnError { appStateRepository.setApgInitialized(false) }
    }

    private fun checkRingierSdkCompletable(): Completable {
        return Single.fromCallable { appStateRepository.isGalviLinSdkInitialized() }
            .flatMapCompletable { isGalviLinSdkInitialized ->
                if (isGalviLinSdkInitialized) {
                    Completable.complete()
                } else {
                    val isLoggingEnabled = configuration.logging.isEnabled
                    // The user may be null; in that case a null email is passed to the SDK.
                    val user = userRepository.getUser()
                    initializeAds(isLoggingEnabled, user?.email)
                }
            }
    }

    @VisibleForTesting
    fun initializeAds(isLoggingEnabled: Boolean, userEmail: String?): Completable {
        return adsInitializer.initializeGalviLinAsync(
            isLoggingEnabled,
            userEmail
        )
            .doOnComplete { appStateRepository.setGalviLinSdkInitialized(true) }
            .doOnError { appStateRepository.setGalviLinSdkInitialized(false) }
    }
}
