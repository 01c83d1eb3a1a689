/*
 * Builds the URL part of the app configuration from the build's environment and language.
 * createUrlConfiguration picks each address through small getters that map an Environment or a
 * Language to a fixed constant. It joins backend bases with a service name through BackendUrl.of,
 * then validates the finished object before handing it back. Only the search API base is checked
 * here, and a malformed one throws a RuntimeException, so a bad setup fails while the
 * configuration is being created.
 */
package ch.blick.news.configuration.blu.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.configuration.BackendUrl
import ch.blick.news.base.configuration.enums.Environment
import ch.blick.news.base.configuration.enums.Language
import ch.blick.news.configuration.blu.validator.HttpUrlValidator
import ch.blick.news.configuration.model.Configuration
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class UrlConfigurationProvider internal constructor(
    private val httpUrlValidator: HttpUrlValidator
) {

    companion object {
        /**
         * Parsed with toHttpUrl when the companion is initialised, so a malformed literal would
         * throw IllegalArgumentException at that point rather than on a later request.
         */
        private val CMS_WS: HttpUrl = "https://info.ws.newsportal.example/".toHttpUrl()
        private const val COMMUNITY = "https://community.ws.newsportal.example/"
        private const val COMMUNITY_STAGING = "https://community.stg.ws.newsportal.example/"
        private const val GOOGLE_PLAY_ABOS = "https://play.google.com/store/account/subscriptions"
        private const val RECOMMENDATIONS = "https://recommendations.ws.newsportal.example/"
        private const val RECOMMENDATIONS_STAGING = "https://recommendations.stg.ws.newsportal.example/"
        private const val SEARCH = "https://search.ws.newsportal.example/"
        private const val SEARCH_STAGING = "https://search.stg.ws.newsportal.example/"

        /**
         * The parsed HttpUrl values here are created on first access to this object, and the
         * environment getters below share them.
         */
        object BlickPlus {
            val ABOS_DE: HttpUrl = "https://www.newsportal.example/plus/abos/".toHttpUrl()
            val STAGING_ABOS_DE: HttpUrl = "https://next-stg.newsportal.example/plus/abos/".toHttpUrl()
            val MYSERVICES: HttpUrl = "https://myservices.newsportal.example/".toHttpUrl()
            val STAGING_MYSERVICES: HttpUrl = "https://s.myservices.newsportal.example/".toHttpUrl()
        }

        object Recommendation

        object Search

        object Commenting

        object Agb

        object PrivacyPolicy
    }

    /**
     * Checks only searchApiBaseUrl; the other fields of the Url configuration pass through without
     * a check. The thrown message includes the offending value.
     */
    private fun validateUrlConfiguration(urlConfiguration: Configuration.Url) {

        with(urlConfiguration) {
            if (isInvalidUrl(searchApiBaseUrl)) throw RuntimeException("Wrong Url Configuration! Malformed http url: $searchApiBaseUrl")
        }
    }

    /**
     * Inverts HttpUrlValidator.isValid, so any string that OkHttp cannot parse as an http or https
     * URL counts as invalid.
     */
    private fun isInvalidUrl(url: String): Boolean {
        return !httpUrlValidator.isValid(url)
    }

    @VisibleForTesting
    internal fun getBlickPlusUrl(environment: Environment): HttpUrl {
        // The when has no else branch, so adding a value to Environment stops this from compiling
        // until that value gets a URL here.
        return when (environment) {
            Environment.PRODUCTION -> BlickPlus.ABOS_DE
            Environment.STAGING -> BlickPlus.STAGING_ABOS_DE
        }
    }

    @VisibleForTesting
    internal fun getTermsOfUseUrl(language: Language): HttpUrl {
        // A new HttpUrl is parsed on every call rather than cached; each Language value maps to
        // its own localised terms page.
        return when (language) {
            Language.GERMAN -> "https://www.newsportal.example/services/allgemeine-nutzungsbedingungen-id158845.html".toHttpUrl()
            Language.FRENCH -> "https://www.newsportal.example/fr/services/conditions-generales-d-utilisation-id16443050.html".toHttpUrl()
        }
    }

    @VisibleForTesting
    internal fun getCommunityUrl(environment: Environment): String {
        return when (environment) {
            Environment.PRODUCTION -> COMMUNITY
            Environment.STAGING -> COMMUNITY_STAGING
        }
    }

    @VisibleForTesting
    internal fun getMyServicesUrl(environment: Environment): HttpUrl {
        return when (environment) {
            Environment.PRODUCTION -> BlickPlus.MYSERVICES
            Environment.STAGING -> BlickPlus.STAGING_MYSERVICES
        }
    }

    @VisibleForTesting
    internal fun getPrivacyPolicyUrl(language: Language): HttpUrl {
        return when (language) {
            Language.GERMAN -> "https://www.newsportal.example/services/datenschutz-bestimmungen-id17911013.html".toHttpUrl()
            Language.FRENCH -> "https://www.newsportal.example/fr/services/dispositions-de-protection-des-donnees-id18211424.html".toHttpUrl()
        }
    }

    @VisibleForTesting
    internal fun getRecommendationsUrl(environment: Environment): String {
        return when (environment) {
            Environment.PRODUCTION -> RECOMMENDATIONS
            Environment.STAGING -> RECOMMENDATIONS_STAGING
        }
    }

    @VisibleForTesting
    internal fun getSearchUrl(environment: Environment): String {
        return when (environment) {
            Environment.PRODUCTION -> SEARCH
            Environment.STAGING -> SEARCH_STAGING
        }
    }

    /**
     * Environment selects the abo shop, community, my services, recommendations and search
     * addresses, and language selects the terms and privacy pages. The geolocation base converts
     * CMS_WS back to a String, joins "info", and parses the result again, so a bad join throws
     * there before validation runs.
     */
    internal fun createUrlConfiguration(buildConfiguration: Configuration.Build): Configuration.Url {
        return Configuration.Url(
            aboShopUrl = getBlickPlusUrl(buildConfiguration.environment),
            agbUrl = getTermsOfUseUrl(buildConfiguration.language),
            commentingApiBaseUrl = BackendUrl.of(getCommunityUrl(buildConfiguration.environment), "community"),
            geoLocationApiBaseUrl = BackendUrl.of(CMS_WS.toString(), "info").toHttpUrl(),
            googlePlaySubscriptionsUrl = GOOGLE_PLAY_ABOS,
            myServiceUrl = getMyServicesUrl(buildConfiguration.environment),
            privacyPolicyUrl = getPrivacyPolicyUrl(buildConfiguration.language),
            recommendationApiBaseUrl = BackendUrl.of(getRecommendationsUrl(buildConfiguration.environment), "recommendations"),
            searchApiBaseUrl = BackendUrl.of(getSearchUrl(buildConfiguration.environment), "search"),
        ).apply {
            // apply validates the freshly built object and then returns it, so a caller never
            // receives a configuration whose search base failed the check.
            validateUrlConfiguration(this)
        }
    }
}
