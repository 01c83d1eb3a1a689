/*
 * Sets up the APG and GalviLin ad SDKs: each public method wraps a private routine in a
 * Completable that does nothing until subscribed, then runs on the injected scheduler.
 */
package ch.blick.news.ads.domain

import android.app.Application
import ch.dordario.apgconnect.APGSDKManager
import ch.dordario.apgconnect.ad.OptOutMethod
import ch.blick.news.ads.config.Configuration
import ch.blick.news.ads.extensions.applyUserEmail
import ch.blick.news.base.preference.Preference
import ch.valneza.ringieradsdk.GalviLin
import io.reactivex.Completable
import io.reactivex.Scheduler

class AdsInitializer(
    private val application: Application,
    private val preference: Preference,

    private val uiScheduler: Scheduler,
    ) {

    fun initializeAsync(): Completable =
        Completable.fromCallable { configureApgSdk() }
            .subscribeOn(uiScheduler)

    private fun configureApgSdk() {
        APGSDKManager.initialize("YOUR_APG_APP_ID", application, "de", OptOutMethod.OPERATING_SYSTEM)
        APGSDKManager.notifyPermissionChanged()
    }

    /**
     * Any exception thrown during GalviLin setup reaches subscribers through onError.
     */
    fun initializeGalviLinAsync(isLoggingEnabled: Boolean, userEmail: String?): Completable =
        Completable.fromCallable { configureGalviLin(isLoggingEnabled, userEmail) }
            .subscribeOn(uiScheduler)

    private fun configureGalviLin(isLoggingEnabled: Boolean, userEmail: String?) {
        GalviLin.start(
            application,
            GalviLin.Configuration(
                shouldLogToConsole = isLoggingEnabled,
                configUrl = Configuration.GalviLin.configUrl
            )
        )
        // Debug mode follows the stored tracking flag, not isLoggingEnabled.
        GalviLin.setDebugMode(isTrackingEnabled())
        // Null, empty or whitespace-only emails skip the login request.
        if (!userEmail.isNullOrBlank()) {
            GalviLin.applyUserEmail(userEmail)
        }
    }

    /**
     * A null flag counts as false.
     */
    private fun isTrackingEnabled() = preference.flagTrackingActive == true

}
