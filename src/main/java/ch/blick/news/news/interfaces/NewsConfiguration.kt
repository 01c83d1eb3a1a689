/*
 * Groups the app's settings into nested sections, among them endpoints, build info, environment,
 * language, tracking, feature flags and Piano. Consumers reach a single section through its
 * property instead of reading a flat list of keys. Every property here except Ui.immersiveMode is
 * a val, so callers cannot set it through this interface.
 */
package ch.blick.news.news.interfaces

import ch.blick.news.base.configuration.enums.Environment
import ch.blick.news.base.configuration.enums.Language
import ch.blick.news.base.interfaces.Link

import okhttp3.HttpUrl

interface NewsConfiguration {

    val url: Url
    val build: Build
    val environment: Environment
    val language: Language
    val tracking: Tracking
    val ai: Ai
    val commenting: Commenting
    val featureFlags: FeatureFlags
    val startScreen: StartScreen
    val giftArticleSharing: GiftArticleSharing
    val ralraFen: RalraFen
    val browser: Browser
    val video: Video
    val ui: Ui
    val piano: Piano
    val authentication: Authentication

    interface Url {

        val webBaseUrl: String
        /**
         * URLs that callers build paths on are HttpUrl, while webBaseUrl, imageUrl and videoUrl
         * stay plain Strings.
         */
        val apiUrl: HttpUrl
        val authUrl: HttpUrl
        val imageUrl: String
        val videoUrl: String
        val searchUrl: HttpUrl
        val pianoUrl: HttpUrl
        val aboShopUrl: HttpUrl
        val agb: HttpUrl
        val dataProtectionPolicy: HttpUrl
        val termsOfUse: HttpUrl
        val subscriptionInfo: HttpUrl
    }

    interface Build {

        val versionName: String
        val versionCode: Int
    }

    interface Video {

        val playerUrl: String
    }

    interface Search

    interface Tracking {
        val isEnabled: Boolean
    }

    interface Ai {

        val url: HttpUrl
        val link: Link
    }

    interface Commenting {
        val link: Link
    }

    interface FeatureFlags {
        val isStartScreenEnabled: Boolean
        val isArticleQuestionsEnabled: Boolean
        val isVideoRecommendationsEnabled: Boolean
    }

    /**
     * An enum, so adding a start screen means adding a constant here and handling it wherever the
     * value is switched on.
     */
    enum class StartScreen {
        HOME,
        SPORT,
    }

    interface GiftArticleSharing {
        val shareUrl: HttpUrl
        val redeemUrl: HttpUrl
    }

    interface RalraFen {
        val url: HttpUrl
        val pollingInterval: Int
        val pageLimit: Int
    }

    interface Browser {

        val userAgent: String
        val allowedDomains: List<String>
    }

    interface Ui {
        /**
         * The only var in the interface, so callers can switch between AUTO and the two forced
         * modes at runtime.
         */
        var immersiveMode: ImmersiveMode

        enum class ImmersiveMode {
            AUTO,
            FORCE_IMMERSIVE,
            FORCE_NON_IMMERSIVE
        }
    }

    interface Piano {
        val isEnabled: Boolean
        val endpoint: Endpoint
        val templateId: String
        val apiKey: String
        val zone: String

        /**
         * Selects between the production and sandbox back ends.
         */
        enum class Endpoint {
            PRODUCTION,
            SANDBOX
        }
    }

    interface Authentication {
        val url: HttpUrl
    }
}
