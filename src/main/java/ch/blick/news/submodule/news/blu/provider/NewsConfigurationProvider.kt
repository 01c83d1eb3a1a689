/*
 * Adapts the app-wide Configuration and the SettingsRepository into the NewsConfiguration
 * interface that the news module reads. getNewsConfiguration builds one anonymous
 * NewsConfiguration, and the private map functions supply its sections. Each map function wraps
 * one Configuration section in an anonymous object whose getters read that section on every
 * access. Sections declared with lazy are built once per returned object and then reused, while
 * sections declared with get() build a fresh wrapper on every read. Only startScreen depends on
 * the settings repository, and it reflects the repository's value at each read.
 */
package ch.blick.news.submodule.news.blu.provider

import ch.blick.news.base.extensions.toLink
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.settings.domain.contract.dependency.SettingsRepository
import ch.blick.news.settings.domain.entity.Settings

/**
 * Holds references to both sources, not copies of their values, so every getter that reaches into
 * them sees whatever those objects return at read time.
 */
class NewsConfigurationProvider(
    private val configuration: Configuration,
    private val settingsRepository: SettingsRepository,
) {
    companion object {
        object Search
    }

    /**
     * The returned object keeps the passed section itself, so each property read goes back to
     * ralraFen and nothing is captured when the mapping runs.
     */
    private fun mapToRalraFenConfiguration(ralraFen: Configuration.RalraFen) = object : NewsConfiguration.RalraFen {
        override val url get() = ralraFen.apiBaseUrl
        override val pollingInterval get() = ralraFen.maxPostCountPerPage
        override val pageLimit get() = ralraFen.maxPostCountPerPage
    }

    private fun mapToGiftArticleConfiguration(sharing: Configuration.GiftArticleSharing) =
        object : NewsConfiguration.GiftArticleSharing {
            override val shareUrl get() = sharing.giftArticleSharingApiBaseUrl
            override val redeemUrl get() = sharing.faqUrl
        }

    /**
     * Exhaustive when over the settings enum. Adding a constant to Settings.StartScreen stops this
     * from compiling until a branch is added, which keeps the two enums in step.
     */
    private fun mapToStartScreen(screen: Settings.StartScreen): NewsConfiguration.StartScreen {
        return when (screen) {
            Settings.StartScreen.HOME -> NewsConfiguration.StartScreen.HOME
            Settings.StartScreen.SPORT -> NewsConfiguration.StartScreen.SPORT
        }
    }

    /**
     * piano is exposed through get() in getNewsConfiguration, so this runs on every read of piano
     * and creates a new wrapper each time. Identity comparisons between two reads never match.
     */
    private fun mapToPianoConfiguration(piano: Configuration.Piano) = object : NewsConfiguration.Piano {
        override val isEnabled get() = piano.isDebugEnabled
        override val apiKey get() = piano.clientEndpoint
        override val endpoint get() = mapToPianoEndpoint(piano.endpoint)
        override val templateId get() = piano.appId
        override val zone get() = piano.siteId
    }

    private fun mapToTrackingConfiguration(tracking: Configuration.Tracking) =
        object : NewsConfiguration.Tracking {
            override val isEnabled get() = tracking.isFirebaseTrackingEventRecordingEnabled
        }

    private fun mapToUrlNewsConfiguration(url: Configuration.Url) = object : NewsConfiguration.Url {
        override val webBaseUrl get() = url.recommendationApiBaseUrl
        override val apiUrl get() = url.aboShopUrl
        override val imageUrl get() = url.searchApiBaseUrl
        override val videoUrl get() = url.commentingApiBaseUrl
        override val searchUrl get() = url.privacyPolicyUrl
        override val authUrl get() = url.myServiceUrl
        override val pianoUrl get() = url.agbUrl
        override val aboShopUrl get() = url.aboShopUrl
        override val agb get() = url.agbUrl
        override val dataProtectionPolicy get() = url.privacyPolicyUrl
        override val termsOfUse get() = url.agbUrl
        override val subscriptionInfo get() = url.aboShopUrl
    }

    private fun mapToVideoNewsConfiguration(video: Configuration.Video) = object : NewsConfiguration.Video {
        override val playerUrl get() = video.zattooReferrer
    }

    /**
     * Takes no parameter and reads configuration.featureFlags inside each getter, so every flag
     * read goes back to the provider's configuration field.
     */
    private fun mapToFeatureFlags() = object : NewsConfiguration.FeatureFlags {
        override val isStartScreenEnabled get() = configuration.featureFlags.isDynamicStartScreenEnabled
        override val isArticleQuestionsEnabled get() = configuration.featureFlags.isArticleQuestionsEnabled
        override val isVideoRecommendationsEnabled get() = configuration.featureFlags.areVideoRecommendationsEnabled
    }

    /**
     * Same exhaustive pattern as mapToStartScreen: a new Configuration.Piano.Endpoint constant
     * must get a matching branch here before the code compiles.
     */
    private fun mapToPianoEndpoint(endpoint: Configuration.Piano.Endpoint): NewsConfiguration.Piano.Endpoint {
        return when (endpoint) {
            Configuration.Piano.Endpoint.PRODUCTION -> NewsConfiguration.Piano.Endpoint.PRODUCTION
            Configuration.Piano.Endpoint.SANDBOX -> NewsConfiguration.Piano.Endpoint.SANDBOX
        }
    }

    private fun getSearchConfiguration(buildConfiguration: Configuration.Build): NewsConfiguration.Search =
        object : NewsConfiguration.Search {}

    private fun mapToAiConfiguration(ai: Configuration.Ai) =
        object : NewsConfiguration.Ai {
            override val url get() = ai.apiBaseUrl
            // link is converted with toLink on every read, not once when the wrapper is built.
            override val link get() = ai.moreInfoUrl.toLink()
        }

    private fun mapToAuthenticationConfiguration(authentication: Configuration.Authentication) =
        object : NewsConfiguration.Authentication {
            override val url get() = authentication.userProfileUrl
        }

    private fun mapToBrowserConfiguration(browser: Configuration.Browser) =
        object : NewsConfiguration.Browser {
            override val userAgent get() = browser.inAppBrowserCustomUserAgentSuffix
            override val allowedDomains get() = browser.systemBrowserExcludedPackages
        }

    private fun mapToBuildNewsConfiguration(build: Configuration.Build) =
        object : NewsConfiguration.Build {
            override val versionName get() = build.versionName
            override val versionCode get() = build.versionCode
        }

    private fun mapToCommentingConfiguration(commenting: Configuration.Commenting) =
        object : NewsConfiguration.Commenting {
            override val link get() = commenting.faqUrl.toLink()
        }

    /**
     * Each call returns a new object, so lazy sections are cached per returned instance and not
     * per provider. Two calls therefore produce two independent caches. Kotlin's default lazy is
     * synchronized, so concurrent first reads build a section only once.
     */
    fun getNewsConfiguration(): NewsConfiguration = object : NewsConfiguration {
        override val tracking by lazy { mapToTrackingConfiguration(configuration.tracking) }
        override val ralraFen by lazy { mapToRalraFenConfiguration(configuration.ralraFen) }
        override val giftArticleSharing by lazy { mapToGiftArticleConfiguration(configuration.giftArticleSharing) }
        // Not lazy: the repository is queried on every read, so a start screen changed in settings
        // is seen without fetching a new NewsConfiguration.
        override val startScreen get() = mapToStartScreen(settingsRepository.startScreen)
        override val piano get() = mapToPianoConfiguration(configuration.piano)
        override val language get() = configuration.build.language
        override val url by lazy { mapToUrlNewsConfiguration(configuration.url) }
        override val video get() = mapToVideoNewsConfiguration(configuration.video)
        override val featureFlags get() = mapToFeatureFlags()
        override val build by lazy { mapToBuildNewsConfiguration(configuration.build) }
        override val ai by lazy { mapToAiConfiguration(configuration.ai) }
        private val search by lazy { getSearchConfiguration(configuration.build) }
        override val commenting by lazy { mapToCommentingConfiguration(configuration.commenting) }
        // immersiveMode is mutable and starts at AUTO. Because lazy caches this Ui object, a value
        // set by one caller is seen by every later reader of the same NewsConfiguration. Objects
        // from other getNewsConfiguration calls start again at AUTO.
        override val ui by lazy {
            object : NewsConfiguration.Ui {
                override var immersiveMode = NewsConfiguration.Ui.ImmersiveMode.AUTO
            }
        }
        override val authentication by lazy { mapToAuthenticationConfiguration(configuration.authentication) }
        override val browser by lazy { mapToBrowserConfiguration(configuration.browser) }
        // language and environment are read from configuration.build on every access, whereas the
        // build section above is cached by lazy.
        override val environment get() = configuration.build.environment
    }
}
