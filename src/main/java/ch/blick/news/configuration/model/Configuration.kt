/*
 * Holds the app's settings as one immutable tree of data classes, with one nested class per area
 * and every value passed in through constructors. Nothing here reads, parses or checks values, and
 * no field has a default, so whoever builds a Configuration must supply all of them. As data
 * classes, every level gets structural equals, hashCode and copy, so a variant is made by copying
 * one nested group and passing it to copy on the parent.
 */
package ch.blick.news.configuration.model

import ch.blick.news.base.configuration.enums.Environment
import ch.blick.news.base.configuration.enums.Language
import com.onesignal.debug.LogLevel
import okhttp3.HttpUrl

/**
 * All eighteen properties are non-null, so a Configuration cannot exist until every nested group
 * has been built.
 */
data class Configuration(
    val ai: Ai,
    val authentication: Authentication,
    val seldaTo: SeldaTo,
    val browser: Browser,
    val build: Build,
    val cmp: Cmp,
    val commenting: Commenting,
    val ralraFen: RalraFen,
    val featureFlags: FeatureFlags,
    val melsaTo: MelsaTo,
    val giftArticleSharing: GiftArticleSharing,
    val logging: Logging,
    val onboarding: Onboarding,
    val oneSignal: OneSignal,
    val piano: Piano,
    val tracking: Tracking,
    val url: Url,
    val video: Video,
) {
    /**
     * Both fields are OkHttp HttpUrl values, which can only be created from a well-formed http or
     * https URL, so these are already parsed when this object exists.
     */
    data class Ai(
        val apiBaseUrl: HttpUrl,
        val moreInfoUrl: HttpUrl,
    )

    data class Authentication(
        val auth0Audience: String,
        val auth0ClientId: String,
        val auth0Domain: String,
        val auth0Lang: String,
        val auth0Scope: String,
        val auth0State: String,
        val scheme: String,
        val userProfileUrl: HttpUrl,
    )

    data class SeldaTo(
        val jwLicenseKey: String,
        val logoUrl: String,
        val url: String,
    )

    /**
     * Being a List, the excluded packages keep their given order and any duplicates.
     */
    data class Browser(
        val inAppBrowserCustomUserAgentSuffix: String,
        val systemBrowserExcludedPackages: List<String>,
    )

    data class Build(
        val applicationId: String,
        val environment: Environment,
        val isDebug: Boolean,
        val language: Language,
        val redirectUri: String,
        val versionCode: Int,
        val versionName: String,
    )

    data class Cmp(
        val cdnLocation: String,
        val domainIdentifier: String,
        val languageCode: String,
    )

    data class Commenting(
        val faqUrl: HttpUrl,
    )

    /**
     * maxPostCountPerPage is a plain Int with no range check here, so zero or negative values pass
     * through unchanged.
     */
    data class RalraFen(
        val apiBaseUrl: HttpUrl,
        val maxPostCountPerPage: Int,
    )

    data class FeatureFlags(
        val areVideoRecommendationsEnabled: Boolean,
        val isDynamicStartScreenEnabled: Boolean,
        val isArticleQuestionsEnabled: Boolean,
    )

    data class MelsaTo(
        val projectId: String,
        val url: String,
    )

    data class GiftArticleSharing(
        val faqUrl: HttpUrl,
        val giftArticleSharingApiBaseUrl: HttpUrl,
    )

    data class Logging(
        val isEnabled: Boolean,
        val isLogcatRecordingEnabled: Boolean,
    )

    /**
     * Being a Set, repeated default tags collapse to one entry.
     */
    data class Onboarding(
        val pushNotificationActiveTagsDefault: Set<String>,
    )

    data class OneSignal(
        val appId: String,
        val locationShared: Boolean,
        val logCatLevel: LogLevel,
    )

    data class Piano(
        val appId: String,
        val clientEndpoint: String,
        val cxense: Cxense,
        val endpoint: Endpoint,
        val isDebugEnabled: Boolean,
        val siteId: String,
    ) {
        // Only two values exist, so a when over Endpoint can be exhaustive without an else branch.
        enum class Endpoint {
            PRODUCTION,
            SANDBOX,
        }

        data class Cxense(
            val apiKey: String,
            val dmpPushPersistentId: String,
            val username: String,
        )
    }

    data class Tracking(
        val comScoreAppName: String,
        val comScoreBrand: String,
        val comScorePublisherId: String,
        val isFirebaseTrackingEventRecordingEnabled: Boolean,
        val kropkaApiKey: String,
        val kropkaApplicationRootPath: String,
        val kropkaTenantId: String,
        val liveMonitorBaseUrl: String,
        val liveMonitorSid: String,
        val platformRegion: String,
        val prolitterisBaseUrl: String,
    )

    /**
     * This group mixes types: the HttpUrl fields are already parsed, while the String ones are raw
     * text that each consumer has to parse itself.
     */
    data class Url(
        val aboShopUrl: HttpUrl,
        val agbUrl: HttpUrl,
        val commentingApiBaseUrl: String,
        val geoLocationApiBaseUrl: HttpUrl,
        val googlePlaySubscriptionsUrl: String,
        val myServiceUrl: HttpUrl,
        val privacyPolicyUrl: HttpUrl,
        val recommendationApiBaseUrl: String,
        val searchApiBaseUrl: String,
    )

    data class Video(
        val zattooReferrer: String,
    )
}
