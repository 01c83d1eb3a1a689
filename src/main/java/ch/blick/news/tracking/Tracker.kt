/*
 * Sends the app's analytics and crash-reporting calls on to Firebase Crashlytics and several
 * trackers: ComScore, Firebase, Kropka, LiveMonitor and Prolitteris. Almost every method first
 * checks the performance consent from CmpRepository and returns without doing anything if it is
 * not granted. Prolitteris is gated on the production environment instead, and ComScore events
 * have no gate. Calls that return a reactive result are subscribed here on a fire-and-forget
 * basis: success is ignored or logged at debug level, and errors go to Timber, so the caller never
 * sees a failure.
 */
package ch.blick.news.tracking

import android.annotation.SuppressLint
import ch.blick.news.base.configuration.enums.Environment
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.core.cmp.CmpRepository
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.tracking.comscore.ComScoreTracker
import ch.blick.news.tracking.firebase.FirebaseTracker
import ch.blick.news.tracking.kropka.KropkaTracker
import ch.blick.news.tracking.livemonitor.LiveMonitorTracker
import ch.blick.news.tracking.prolitteris.ProlitterisTracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource
import okhttp3.HttpUrl
import timber.log.Timber

/**
 * The values returned by the subscribe calls below are dropped, and the CheckResult lint check
 * would otherwise flag them.
 */
@SuppressLint("CheckResult")
class Tracker(
    private val cmpRepository: CmpRepository,
    private val comScoreTracker: ComScoreTracker,
    private val configuration: Configuration,
    private val crashlytics: FirebaseCrashlytics,
    private val firebaseTracker: FirebaseTracker,
    private val kropkaTracker: KropkaTracker,
    private val liveMonitorTracker: LiveMonitorTracker,
    private val prolitterisTracker: ProlitterisTracker,
) {
    fun trackProlitterisArticle(
        articleId: String,
        articleUrl: String,
        isPremium: Boolean
    ) {
        // Prolitteris depends on the build environment rather than on consent, so in any
        // non-production build no article view is sent, whatever the user's consent.
        if (!isProduction()) return

        // Success is ignored and errors are only logged, so a failed request never reaches the
        // caller.
        prolitterisTracker
            .trackArticleView(
                articleId = articleId,
                articleUrl = articleUrl,
                isPremium = isPremium
            )
            .subscribe(
                {},
                { Timber.e(it) }
            )
    }

    fun logCrashMessage(message: String) {
        // Without performance consent, nothing is sent to Crashlytics.
        if (!isConsentGiven()) return
        crashlytics.log(message)
    }

    fun recordException(throwable: Throwable) {
        // Without consent the throwable is dropped, so it is not recorded later even if consent is
        // granted afterwards.
        if (!isConsentGiven()) return
        crashlytics.recordException(throwable)
    }

    fun trackArticleView(
        articleId: String,
        articleUrl: String,
        currentStructurePathList: List<String>,
        isPartiallyReloaded: Boolean,
        keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource
    ) {
        if (!isConsentGiven()) return
        kropkaTracker.trackArticlePageView(
            articleId = articleId,
            articleUrl = articleUrl,
            currentStructurePathList = currentStructurePathList,
            isPartiallyReloaded = isPartiallyReloaded,
            keepAliveDataSource = keepAliveDataSource
        )
    }

    fun trackPartialReload(
        isPartiallyReloaded: Boolean,
        metadata: Metadata?
    ) {
        if (!isConsentGiven()) return
        // The page path comes from the metadata. A null metadata or a null path gives an empty
        // segment list rather than skipping the call.
        kropkaTracker.trackPageView(
            currentStructurePath = metadata.extractPagePathSegments(),
            isPartiallyReloaded = isPartiallyReloaded,
        )
    }

    fun trackAureusContent(
        aureusOfferId: String,
        contentId: String
    ) {
        if (!isConsentGiven()) return
        kropkaTracker.reportAureusEvent(
            aureusOfferId = aureusOfferId,
            contentId = contentId,
        )
    }

    fun trackAureusOffer(
        aureusOfferId: String?,
        contentId: String,
        publicationUrl: HttpUrl,
        selectedElementName: String?
    ) {
        if (!isConsentGiven()) return
        // The offer ID and the element name may be null and are passed on unchanged.
        kropkaTracker.reportContentClick(
            aureusOfferId = aureusOfferId,
            contentId = contentId,
            publicationUrl = publicationUrl,
            selectedElementName = selectedElementName
        )
    }

    fun trackAureusOfferIds(aureusOfferIds: List<String>) {
        if (!isConsentGiven()) return
        kropkaTracker.reportAureusImpressions(offerIds = aureusOfferIds)
    }

    fun trackFirebaseEvent(
        event: FirebaseTrackingEvent,
        metadata: Metadata?
    ) {
        if (!isConsentGiven()) return
        firebaseTracker.trackEvent(event, metadata)
    }

    fun trackFirebaseProperty(
        name: String,
        value: String?
    ) {
        if (!isConsentGiven()) return
        firebaseTracker.setUserProperty(name, value)
    }

    /**
     * These three methods drive the Kropka keep-alive: this one pauses it, trackKropkaPing resumes
     * it and trackKropkaView stops it, each only with consent.
     */
    fun trackKropkaHit() {
        if (!isConsentGiven()) return
        kropkaTracker.pauseKeepAlive()
    }

    fun trackKropkaPing() {
        if (!isConsentGiven()) return
        kropkaTracker.resumeKeepAlive()
    }

    fun trackKropkaView() {
        if (!isConsentGiven()) return
        kropkaTracker.stopKeepAlive()
    }

    fun trackAdmeiraId(admeiraId: String?) {
        if (!isConsentGiven()) return
        kropkaTracker.updateUserData(admeiraId = admeiraId)
    }

    fun trackComScoreEvent(param: Map<String, String>?) {
        // This is the one consent-free path in the class, and a null parameter map is passed
        // through as is.
        comScoreTracker.trackEvent(param)
    }

    fun trackSearch(searchQuery: String) {
        if (!isConsentGiven()) return
        // A search is reported as a page view with two segments. For example, searchQuery "zurich"
        // gives ["suche", "?q=zurich"], and the query is inserted exactly as typed, without
        // encoding.
        kropkaTracker.trackPageView(
            currentStructurePath = listOf("suche", "?q=$searchQuery"),
            isPartiallyReloaded = false
        )
    }

    fun trackPageMetadata(metadata: Metadata?) {
        if (!isConsentGiven()) return
        // The LiveMonitor site ID is read from the configuration on every call, not stored in the
        // class.
        liveMonitorTracker
            .trackOverlayShow(
                metadata,
                configuration.tracking.liveMonitorSid
            )
            .subscribe(
                { Timber.d("Track paywall shown on live monitor SUCCESS") },
                { Timber.e(it) }
            )
    }

    fun trackPageView(
        path: String,
        title: String
    ) {
        if (!isConsentGiven()) return
        liveMonitorTracker
            .trackPageView(
                path,
                configuration.tracking.liveMonitorSid,
                title
            )
            .subscribe(
                {},
                { Timber.e(it) }
            )
    }

    fun trackPaywall(contextId: String?) {
        if (!isConsentGiven()) return
        liveMonitorTracker
            .trackPurchaseSuccess(
                contextId,
                configuration.tracking.liveMonitorSid
            )
            .subscribe(
                { Timber.d("Track purchase success on live monitor SUCCESS") },
                { Timber.e(it) }
            )
    }

    fun trackPianoOfferClick(contextId: String?) {
        if (!isConsentGiven()) return
        liveMonitorTracker
            .trackPianoClickOffer(
                contextId,
                configuration.tracking.liveMonitorSid
            )
            .subscribe(
                { Timber.d("Track piano offer click on live monitor SUCCESS") },
                { Timber.e(it) }
            )
    }

    fun sendLiveMonitorEvent(
        eventCode: LiveMonitorTracker.EventCode,
        eventValue: String,
        metadata: Metadata?
    ) {
        if (!isConsentGiven()) return
        // The same subscribe pattern as the other LiveMonitor calls: success is logged at debug
        // level, errors through Timber.e.
        liveMonitorTracker
            .trackEvent(
                eventCode,
                eventValue,
                metadata?.path.orEmpty()
            )
            .subscribe(
                {
                    Timber.d(
                        message = "Live monitor event is sent successfully. eventCode=$eventCode, " +
                                "eventValue=$eventValue"
                    )
                },
                { Timber.e(it) }
            )
    }

    /**
     * Example: the path "/news/politik/page2" splits into ["", "news", "politik", "page2"], and
     * filtering leaves ["news", "politik"].
     */
    private fun Metadata?.extractPagePathSegments(): List<String> {
        return this
            ?.path
            ?.split("/")
            ?.filter {
                // \d+ matches one or more digits, so both "page2" and "page12" are dropped.
                !it.isBlank() && !it.matches(Regex("^page\\d+$"))
            }
            ?: emptyList()
    }

    private fun isProduction(): Boolean {
        return configuration.build.environment == Environment.PRODUCTION
    }

    private fun isConsentGiven(): Boolean {
        // Consent is read fresh on each call, so a change in CmpRepository applies from the next
        // tracking call on.
        return cmpRepository
            .isPerformanceConsentGranted()
    }

    companion object {
        object Kropka
    }
}
