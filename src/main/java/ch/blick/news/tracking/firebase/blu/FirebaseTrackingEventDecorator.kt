/*
 * Adds a shared set of context parameters to each Firebase tracking event before it is logged.
 * decorate writes device, page metadata, configuration, user and subscription values into the
 * event's own parameter map. It then returns that same event. When metadata is null, its keys are
 * still written, with null values. The device id is read once and cached, while login and
 * subscription state are looked up again on each call.
 */
package ch.blick.news.tracking.firebase.blu

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.provider.DeviceIdProvider
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.news.blu.formatter.PathFormatter
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.subscription.domain.checker.entity.Subscription
import ch.blick.news.subscription.domain.contracts.api.provider.UserSubscriptionStatusProvider
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.userData.UserData

class FirebaseTrackingEventDecorator(
    private val configuration: Configuration,
    private val deviceIdProvider: DeviceIdProvider,
    private val pathFormatter: PathFormatter,
    private val subscriptionRepository: SubscriptionRepository,
    private val userRepository: UserData.Repository,
    private val userSubscriptionStatusProvider: UserSubscriptionStatusProvider,
) {


    companion object {
        object Default

        object Key {
            const val CLIENT_ID = "clientId"
            const val CONTENT_ORIGIN = "content_origin"
            const val CONTEXT = "context"
            const val CONTEXT_ID = "contextId"
            const val EVENT = "event"
            const val IS_PLUS = "isPlus"
            const val LOGGED_IN = "logged_in"
            const val PAGE = "page"
            const val PLATFORM_REGION = "platform_region"
            const val REQUEST_SOURCE = "requestSource"
            const val REQUEST_SOURCE_VALUE = "blick_app_android"
            const val SUB_TYPE = "sub_type"
            const val TARGET_CONTENT_TYPE = "targetContentType"
            const val TITLE = "title"
            const val USER_ID = "userId"
            const val USER_STATUS = "user_status"
        }

        object Subscriptions {
            object Key
        }
    }

    /**
     * Computed on first use and kept for the lifetime of this decorator, so the device id provider
     * is called at most once.
     */
    private val clientId: Lazy<String> = lazy { deviceIdProvider.getDeviceId() }

    private fun getClientId(): String =
        clientId.value

    private fun resolveUserStatus(): String =
        subscriptionRepository
            .getCurrentSubscription()
            .run {
                // The status comes from the pair of current subscription and login state; the
                // provider resolves the pair, and its value becomes the user_status text.
                toUserStatus(this, userRepository.isLoggedIn())
            }

    fun decorate(
        event: FirebaseTrackingEvent,
        metadata: Metadata?,
    ): FirebaseTrackingEvent =
        event
            .apply {
                // Requires params to be mutable at runtime; the caller's event is changed in
                // place, and any existing values under these keys are overwritten.
                val params = this.params as MutableMap<String, Any?>
                params[Key.CLIENT_ID] = getClientId()
                // With null metadata this and the other metadata keys are still set to null, which
                // FirebaseTracker later sends as "undefined".
                params[Key.CONTENT_ORIGIN] = metadata?.contentOrigin
                params[Key.CONTEXT] = metadata?.context
                params[Key.CONTEXT_ID] = metadata?.contextId
                params[Key.EVENT] = this.name
                // Uses the local isLoggedIn check based on the user's sub, not
                // userRepository.isLoggedIn, which resolveUserStatus uses.
                params[Key.LOGGED_IN] = isLoggedIn()
                params[Key.IS_PLUS] = metadata?.isPlus
                // The formatter is called only for a non-null path; otherwise page stays null.
                params[Key.PAGE] = metadata?.path?.run { pathFormatter.formatPath(this) }
                params[Key.PLATFORM_REGION] = configuration.tracking.platformRegion
                params[Key.REQUEST_SOURCE] = Key.REQUEST_SOURCE_VALUE
                params[Key.SUB_TYPE] = metadata?.targetContentSubType?.value
                params[Key.TARGET_CONTENT_TYPE] = metadata?.let { resolveTargetContentType(it) }
                params[Key.TITLE] = metadata?.title
                // The current user's sub, or null when no user is returned.
                params[Key.USER_ID] = userRepository.getUser()?.sub
                params[Key.USER_STATUS] = resolveUserStatus()
            }

    @VisibleForTesting
    internal fun resolveTargetContentType(metadata: Metadata): String? =
        metadata.targetContentType
            ?.value
            ?.takeIf(String::isNotBlank)
            ?.run {
                // For example, type "article" with defaultTabType "comments" gives
                // "article-comments"; a null or blank tab type gives just "article", and a missing
                // or blank type gives null before this point.
                if (metadata.defaultTabType.isNullOrBlank()) {
                    this
                } else {
                    "$this-${metadata.defaultTabType}"
                }
            }

    @VisibleForTesting
    internal fun toUserStatus(activeSubscription: Subscription?, isUserLoggedIn: Boolean): String =
        userSubscriptionStatusProvider
            .resolveStatus(activeSubscription, isUserLoggedIn)
            .value

    @VisibleForTesting
    internal fun isLoggedIn(): Boolean =
        userRepository.getUser()?.sub.let { it.isNullOrBlank().not() }
}
