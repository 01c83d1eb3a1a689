/*
 * Provides the tracking Koin module, which is built lazily on first access, and passes the user's
 * performance consent on to TrackingFlavor, whose setPerformanceConsent does nothing in the flavor
 * shown here.
 */
package ch.blick.news.tracking

import ch.blick.news.tracking.di.createTrackingModule
import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent
import timber.log.Timber

object Tracking {

    val module: Module by lazy { createTrackingModule() }

    private val configuration: RequiredDependency.Configuration by lazy {
        KoinJavaComponent.getKoin()
            .get<RequiredDependency.Configuration>(RequiredDependency.Configuration::class)
    }

    fun setUserConsent(isPerformanceGroupConsentGiven: Boolean) {
        Timber.d(
            message = "setUserConsent " +
                    "isPerformanceGroupConsentGiven: $isPerformanceGroupConsentGiven"
        )

        // The consent change is only handed to TrackingFlavor and is not stored in this object.
        TrackingFlavor.setPerformanceConsent(isPerformanceGroupConsentGiven)
    }

    object RequiredDependency {
        interface Configuration
    }
}
