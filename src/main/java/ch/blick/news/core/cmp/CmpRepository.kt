/*
 * Caches the SDK's per-group consent status in atomic flags and publishes whether all four groups
 * are consented through a BehaviorSubject. Flags are read from the SDK lazily on first use and
 * change only when a refresh method runs. refreshAllConsents updates every flag, then emits the
 * combined result. The getters never query the SDK, so their values stay stale until a refresh.
 */
package ch.blick.news.core.cmp

import androidx.annotation.VisibleForTesting

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.gcm.consent.OTGoogleConsentModeData

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.atomic.AtomicBoolean

class CmpRepository constructor(private val oneTrustSdk: OTPublishersHeadlessSDK) {

    private val functionalConsent by lazy {
        AtomicBoolean(isGroupConsented("C0003"))
    }
    private val performanceConsent by lazy {
        AtomicBoolean(isGroupConsented("C0002"))
    }
    private val necessaryConsent by lazy {
        AtomicBoolean(isGroupConsented("C0001"))
    }
    /**
     * The subject is seeded on first access with the combined state, which also forces all four
     * flag initializers to run.
     */
    private val consentSubject by lazy {
        BehaviorSubject.createDefault(isAllConsentGranted())
    }
    private val targetingConsent by lazy {
        AtomicBoolean(isGroupConsented("C0004"))
    }

    @VisibleForTesting
    fun refreshFunctionalConsent() {
        functionalConsent.set(isGroupConsented("C0003"))
    }

    @VisibleForTesting
    fun refreshPerformanceConsent() {
        performanceConsent.set(isGroupConsented("C0002"))
    }

    @VisibleForTesting
    fun refreshNecessaryConsent() {
        necessaryConsent.set(isGroupConsented("C0001"))
    }

    @VisibleForTesting
    fun refreshTargetingConsent() {
        targetingConsent.set(isGroupConsented("C0004"))
    }

    fun acceptAllConsent() {
        oneTrustSdk.saveConsent("Banner - Allow All")
    }

    fun getGoogleConsentModeData() : OTGoogleConsentModeData = oneTrustSdk.otGoogleConsentModeData

    @VisibleForTesting
    fun isGroupConsented(groupId: String): Boolean {
        // Only a status of exactly 1 counts as consented; any other value yields false.
        return oneTrustSdk.getConsentStatusForGroupId(groupId) == 1
    }

    fun isBannerRequired() : Boolean = oneTrustSdk.shouldShowBanner()

    fun isFunctionalConsentGranted() = functionalConsent.get()

    fun isPerformanceConsentGranted() = performanceConsent.get()

    fun isNecessaryConsentGranted() = necessaryConsent.get()

    fun isTargetingConsentGranted() = targetingConsent.get()

    fun isAllConsentGranted() : Boolean {
        return isNecessaryConsentGranted() && isFunctionalConsentGranted() && isPerformanceConsentGranted() && isTargetingConsentGranted()
    }

    /**
     * Because it is a BehaviorSubject, a new subscriber immediately receives the latest combined
     * value.
     */
    fun getConsentObservable(): Observable<Boolean> = consentSubject
    fun refreshAllConsents() {
        refreshNecessaryConsent()
        refreshFunctionalConsent()
        refreshPerformanceConsent()
        refreshTargetingConsent()
        // This emits after every flag is updated, so the value matches the getters, and it emits
        // even when the value has not changed.
        consentSubject.onNext(isAllConsentGranted())
    }

    companion object
}
