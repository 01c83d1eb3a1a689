/*
 * Builds the Completable that sets up the consent SDK once. initialize() returns an already
 * completed Completable when the app state marks CMP as initialized. Otherwise it chains SDK
 * initialization, an accept-all for new installs or for upgrades from version codes below a
 * per-language threshold, applying consent to the SDKs, and finally marking the state initialized.
 * On failure the initialized flag is set to false, and the error still reaches the subscriber.
 */
package ch.blick.news.core.cmp.blu.usecase

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.configuration.enums.Language
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.core.cmp.CmpRepository
import ch.blick.news.core.cmp.initialization.CmpSdkInitializer
import ch.blick.news.core.migration.AppVersionStatus
import ch.blick.news.core.migration.AppVersionStatusRepository
import ch.blick.news.core.migration.NewInstallAppVersionStatus
import ch.blick.news.core.migration.NormalExecutionAppVersionStatus
import ch.blick.news.core.migration.VersionUpgradeAppVersionStatus
import ch.blick.news.core.state.AppStateRepository

import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.completable.CompletableFromAction

import kotlin.NoWhenBranchMatchedException

class InitializeCmpUseCase constructor(
    private val appStateRepository: AppStateRepository,
    private val appVersionStatusRepository: AppVersionStatusRepository,
    private val cmpRepository: CmpRepository,
    private val cmpSdkInitializer: CmpSdkInitializer,
    private val configuration: Configuration,
    private val setUserConsentOnSdksUseCase: SetUserConsentOnSdksUseCase
) {
        @VisibleForTesting
        fun initializeCmpIfNeeded() {
            // Accept-all is saved only when shouldInitializeCmp approves the stored version status
            // for the build language.
            if (shouldInitializeCmp(
                    appVersionStatusRepository.status,
                    configuration.build.language
                )
            ) {
                cmpRepository.acceptAllConsent()
            }
        }

    @VisibleForTesting
    fun shouldInitializeCmp(appVersionStatus: AppVersionStatus?, language: Language): Boolean {
        // A missing status is treated like a new install.
        if (appVersionStatus == NewInstallAppVersionStatus || appVersionStatus == null) {
            return true
        }
        if (appVersionStatus == NormalExecutionAppVersionStatus) {
            return false
        }
        if (appVersionStatus is VersionUpgradeAppVersionStatus) {
            // The comparison is strict: for German (threshold 1570), an upgrade from code 1569
            // returns true and one from 1570 returns false.
            return appVersionStatus.lastAppVersionCode < getVersionThreshold(language)
        }
        // This is reached for any other AppVersionStatus implementation.
        throw NoWhenBranchMatchedException()
    }

    @VisibleForTesting
    fun getVersionThreshold(language: Language): Int {
        return when (language) {
            Language.GERMAN -> 1570
            Language.FRENCH -> 74
        }
    }

    @VisibleForTesting
    fun buildInitializationCompletable(): Completable {
        // On success, accept-all runs before consent is applied to the SDKs; doOnError resets the
        // flag but passes the error on.
        return cmpSdkInitializer.initialize()
            .doOnComplete(Action { initializeCmpIfNeeded() })
            .doOnComplete(Action { setUserConsentOnSdksUseCase.applyUserConsent() })
            .doOnError(
                Consumer<Throwable> {
                    appStateRepository.setCmpInitialized(false)
                }
            )
    }

    fun initialize(): Completable {
        // This is checked when initialize() is called, not on subscription.
        if (appStateRepository.isCmpInitialized()) {
            return CompletableEmpty.INSTANCE
        }
        return buildInitializationCompletable()
            .andThen(createInitCompletable())
    }

    private fun createInitCompletable(): Completable {
        // This runs only after the initializer chain completes, so a failure leaves the flag
        // false.
        val initAction = Action { appStateRepository.setCmpInitialized(true) }
        return CompletableFromAction(initAction)
    }

    companion object
}
