/*
 * Reads the functional, performance and targeting consent groups from the consent repository and
 * pushes them into each analytics, tracking and personalisation SDK the app uses. applyUserConsent
 * is the only entry point and runs a fixed sequence. It sets Cxense credentials and consent flags,
 * starts Piano C1X once, copies Google consent-mode data into Firebase, and switches Firebase,
 * Crashlytics, Performance and Ring collection with the performance flag. It then resets
 * GrowthBook, records the choice and updates Tracking. The only state kept across calls is the
 * Piano-initialized flag in AppStateRepository.
 */
package ch.blick.news.core.cmp.blu.usecase

import android.content.Context

import androidx.annotation.VisibleForTesting

import ch.blick.news.abtesting.data.AbTestingData
import ch.blick.news.base.blu.provider.DeviceIdProvider
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.core.cmp.CmpRepository
import ch.blick.news.core.cmp.tracking.CmpTracker
import ch.blick.news.core.state.AppStateRepository
import ch.blick.news.tracking.Tracking

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.lansano.otpublishers.headless.gcm.consent.OTGCMConsentStatus
import com.ringpublishing.tracking.RingPublishingTracking

import io.piano.android.composer.Composer
import io.piano.android.composer.c1x.PianoC1X
import io.piano.android.cxense.CredentialsProvider
import io.piano.android.cxense.CxenseSdk

import java.util.EnumMap

class SetUserConsentOnSdksUseCase(
    private val analytics: FirebaseAnalytics,
    private val appStateRepository: AppStateRepository,
    private val cmpRepository: CmpRepository,
    private val cmpTracker: CmpTracker,
    private val configuration: Configuration,
    private val context: Context,
    private val crashlytics: FirebaseCrashlytics,
    private val deviceIdProvider: DeviceIdProvider,
    private val firebasePerformance: FirebasePerformance,
    private val ringPublishingTracking: RingPublishingTracking,
) {

    /**
     * Reads each consent group once, so every SDK below gets the same values within one call;
     * calling it again re-applies the current consent.
     */
    fun applyUserConsent() {
        val functional = cmpRepository.isFunctionalConsentGranted()
        val performance = cmpRepository.isPerformanceConsentGranted()
        val targeting = cmpRepository.isTargetingConsentGranted()

        configureCxense(
            isFunctionalGroupConsentGiven = functional,
            isPerformanceGroupConsentGiven = performance,
            isTargetingGroupConsentGiven = targeting,
        )

        // Initialize Piano C1X only once, when Performance consent is given.
        if (performance && !appStateRepository.isPianoC1xInitialized()) {
            // The flag lives in AppStateRepository and this class never clears it, so withdrawing
            // performance consent later does not undo the initialization.
            initPiano()
        }

        // Uses the repository's Google consent-mode data rather than the three group booleans read
        // above.
        updateFirebaseConsentMode()

        // The same performance flag turns collection on or off in Firebase Analytics, Crashlytics,
        // Performance and Ring.
        updateFirebaseAnalyticsCollection(performance)
        updateCrashlyticsCollection(performance)
        updatePerformanceCollection(performance)
        setRingOptOutMode(performance)

        AbTestingData.resetGrowthBook()
        cmpTracker.trackConsent(functional, performance, targeting)

        updateTrackingConsent(performance)
    }

    private fun configureCxense(
        isFunctionalGroupConsentGiven: Boolean,
        isPerformanceGroupConsentGiven: Boolean,
        isTargetingGroupConsentGiven: Boolean,
    ) {
        // Credentials are set again before the consent settings on every call.
        setCxenseCredentialsProvider()
        applyCxenseConsents(
            isFunctionalGroupConsentGiven,
            isPerformanceGroupConsentGiven,
            isTargetingGroupConsentGiven,
        )
    }

    private fun updateFirebaseConsentMode() {
        // Only the second component of the consent-mode data is used; the first is discarded.
        val (_, otConsentMode) = cmpRepository.getGoogleConsentModeData()
        val firebaseConsents = EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>(
            FirebaseAnalytics.ConsentType::class.java,
        )
        // Each OneTrust status is mapped on its own, so for example analytics storage GRANTED with
        // ad storage DENIED gives Firebase the same mixed result.
        firebaseConsents[FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE] = otConsentMode.getAnalyticsStorage().toFirebaseConsentStatus()
        firebaseConsents[FirebaseAnalytics.ConsentType.AD_STORAGE] = otConsentMode.getAdStorage().toFirebaseConsentStatus()
        firebaseConsents[FirebaseAnalytics.ConsentType.AD_USER_DATA] = otConsentMode.getAdUserData().toFirebaseConsentStatus()
        firebaseConsents[FirebaseAnalytics.ConsentType.AD_PERSONALIZATION] = otConsentMode.getAdPersonalization().toFirebaseConsentStatus()
        analytics.setConsent(firebaseConsents)
    }

    private fun updateTrackingConsent(isPerformanceGroupConsentGiven: Boolean) {
        Tracking.setUserConsent(isPerformanceGroupConsentGiven)
    }

    private fun initPiano() {
        PianoC1X.init(context, configuration.piano.siteId, configuration.piano.appId, configuration.piano.endpoint.toComposerEndpoint())
        // Marked only after init returns, so a throwing init leaves the flag unset and a later
        // call retries.
        appStateRepository.setPianoC1xInitialized(true)
    }

    /**
     * The when is exhaustive with no else branch, so a new Configuration endpoint constant stops
     * compilation until it is mapped.
     */
    private fun Configuration.Piano.Endpoint.toComposerEndpoint(): Composer.Endpoint =
        when (this) {
            Configuration.Piano.Endpoint.PRODUCTION -> Composer.Endpoint.PRODUCTION
            Configuration.Piano.Endpoint.SANDBOX -> Composer.Endpoint.SANDBOX
        }

    private fun applyCxenseConsents(
        isFunctionalGroupConsentGiven: Boolean,
        isPerformanceGroupConsentGiven: Boolean,
        isTargetingGroupConsentGiven: Boolean,
    ) {
        // Page views and segments follow performance consent, recommendations follow functional
        // consent and ads follow targeting consent, with consent always marked as required.
        CxenseSdk.getInstance().configuration
            .consentSettings.consentRequired(true)
            .pvAllowed(isPerformanceGroupConsentGiven)
            .segmentAllowed(isPerformanceGroupConsentGiven)
            .recsAllowed(isFunctionalGroupConsentGiven)
            .adAllowed(isTargetingGroupConsentGiven)
    }

    private fun setCxenseCredentialsProvider() {
        CxenseSdk.getInstance().configuration
            .setCredentialsProvider(object : CredentialsProvider {
                // Each getter reads the configuration when the SDK asks, not when the provider is
                // created.
                override fun getApiKey(): String = configuration.piano.cxense.apiKey

                override fun getUsername(): String = configuration.piano.cxense.username

                override fun getDmpPushPersistentId(): String = configuration.piano.cxense.dmpPushPersistentId
            })
    }

    private fun OTGCMConsentStatus.toFirebaseConsentStatus(): FirebaseAnalytics.ConsentStatus {
        // Every status other than GRANTED, including any unset or unknown value, becomes DENIED.
        return if (this == OTGCMConsentStatus.GRANTED) {
            FirebaseAnalytics.ConsentStatus.GRANTED
        } else {
            FirebaseAnalytics.ConsentStatus.DENIED
        }
    }

    @VisibleForTesting
    fun updateCrashlyticsCollection(isPerformanceGroupConsentGiven: Boolean) {
        crashlytics.isCrashlyticsCollectionEnabled = isPerformanceGroupConsentGiven
    }

    @VisibleForTesting
    fun updatePerformanceCollection(isPerformanceGroupConsentGiven: Boolean) {
        firebasePerformance.isPerformanceCollectionEnabled = isPerformanceGroupConsentGiven
    }

    @VisibleForTesting
    fun updateFirebaseAnalyticsCollection(isPerformanceGroupConsentGiven: Boolean) {
        analytics.setAnalyticsCollectionEnabled(isPerformanceGroupConsentGiven)

        // The client id property is written whether or not performance consent was given.
        val deviceId = deviceIdProvider.getDeviceId()
        analytics.setUserProperty(UserProperty.CLIENT_ID, deviceId)
    }

    @VisibleForTesting
    fun setRingOptOutMode(isPerformanceGroupConsentGiven: Boolean) {
        // The flag is inverted: consent given means opt-out off, and consent refused means opt-out
        // on.
        ringPublishingTracking.setOptOutMode(!isPerformanceGroupConsentGiven)
    }

    /**
     * Naming the companion UserProperty lets the constant be referenced as UserProperty.CLIENT_ID.
     */
    companion object UserProperty {
        const val CLIENT_ID = "clientId"
    }
}
