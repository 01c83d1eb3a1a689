/*
 * Turns app actions into live-monitor and event requests through LiveMonitorService. Each method
 * returns a cold Completable that runs on ioScheduler, so nothing is sent until the caller
 * subscribes. Page views attach the user's subscription status, resolved from the subscription
 * repository, login state and UserSubscriptionStatusProvider. Event and page-view methods take the
 * tracker sid from the caller, except trackEvent, which reads it from configuration.
 */
package ch.blick.news.tracking.livemonitor

import androidx.annotation.VisibleForTesting
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.news.domain.config.NewsDomainConfiguration
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.subscription.domain.checker.entity.Subscription
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.subscription.domain.contracts.api.provider.UserSubscriptionStatusProvider
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.userData.UserData
import io.reactivex.Completable
import io.reactivex.Scheduler
import org.koin.java.KoinJavaComponent

typealias EventName = String
typealias EventValue = String

class LiveMonitorTracker internal constructor(
    private val configuration: Configuration,
    private val ioScheduler: Scheduler,
    private val liveMonitorService: LiveMonitorService,
    private val subscriptionRepository: SubscriptionRepository,
    private val userSubscriptionStatusProvider: UserSubscriptionStatusProvider,
) {

    companion object {

        /**
         * Inside this class, EventName means this private object, not the top-level typealias of
         * the same name.
         */
        private object EventName {
            const val OVERLAY_SHOW = "overlay_show"
            const val PIANO_CLICK_OFFER = "piano_click_offer"
            const val PURCHASE_SUCCESS = "purchase_success"
        }

        private object Default {
            const val APP_SOURCE = "app_android"
        }
    }

    /**
     * Computed once on first use; removeSuffix strips at most one trailing slash, so a base ending
     * in "//" keeps one.
     */
    private val websiteBaseUrl by lazy { NewsDomainConfiguration.Url.baseUrl.toString().removeSuffix("/") }
    /**
     * Resolved from Koin lazily, at the first read of subscriptionStatus while subscriptions are
     * enabled.
     */
    private val userDataRepository: UserData.Repository by KoinJavaComponent.inject(UserData.Repository::class.java)

    /**
     * Uses the configured liveMonitorSid and always sends isApp = true.
     */
    fun trackEvent(eventCode: EventCode, eventValue: EventValue, path: String) =
        liveMonitorService.trackEvent(
            eventCode = eventCode.apiValue,
            eventValue = eventValue,
            isApp = true,
            path = path,
            sid = configuration.tracking.liveMonitorSid,
            websiteBaseUrl = websiteBaseUrl
        ).subscribeOn(ioScheduler)

    fun trackPianoClickOffer(contextId: String?, sid: String) =
        liveMonitorService.trackEvent(
            appEvent = EventName.PIANO_CLICK_OFFER,
            contextId = contextId,
            isPremium = null,
            requestSource = Default.APP_SOURCE,
            tracker = sid
        ).subscribeOn(ioScheduler)

    /**
     * subscriptionStatus is read here, on the caller's thread when this method is called, not
     * later at subscription time.
     */
    fun trackPageView(path: String, sid: String, title: String) =
        liveMonitorService.trackPageView(
            path = path,
            sid = sid,
            source = Default.APP_SOURCE,
            title = title,
            userStatus = subscriptionStatus
        ).subscribeOn(ioScheduler)

    /**
     * Null when the subscription domain is disabled, which drops user_status from the page-view
     * request.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    @VisibleForTesting
    internal val subscriptionStatus
        get() = if (SubscriptionDomainConfiguration.isEnabled){
            resolveSubscriptionStatus(subscriptionRepository.getCurrentSubscription(), userDataRepository.isLoggedIn())
        } else null

    /**
     * Returns the provider's resolved status as its string value.
     */
    @VisibleForTesting
    internal fun resolveSubscriptionStatus(activeSubscription: Subscription?, isUserLoggedIn: Boolean) =
        userSubscriptionStatusProvider.resolveStatus(activeSubscription, isUserLoggedIn).value

    /**
     * isPremium is false when metadata is null or isPlus is not true, so this event always sends
     * the flag. The other two events pass null and omit it.
     */
    fun trackOverlayShow(metadata: Metadata?, sid: String) =
        liveMonitorService.trackEvent(
            appEvent = EventName.OVERLAY_SHOW,
            contextId = metadata?.contextId,
            isPremium = metadata?.isPlus == true,
            requestSource = Default.APP_SOURCE,
            tracker = sid
        ).subscribeOn(ioScheduler)

    fun trackPurchaseSuccess(contextId: String?, sid: String) =
        liveMonitorService.trackEvent(
            appEvent = EventName.PURCHASE_SUCCESS,
            contextId = contextId,
            isPremium = null,
            requestSource = Default.APP_SOURCE,
            tracker = sid
        ).subscribeOn(ioScheduler)

    /**
     * apiValue is the string actually sent; for example, BITES_CLICK goes out as "BITESCLICK".
     */
    enum class EventCode(val apiValue: String) {
        BITES("BITES"),
        BITES_CLICK("BITESCLICK"),
        VIDEO("VIDEO")
    }

}
