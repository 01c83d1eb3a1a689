package ch.blick.news.configuration.blu.provider

import ch.blick.news.base.configuration.BackendUrl
import ch.blick.news.base.configuration.enums.Language
import ch.blick.news.configuration.model.Configuration
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class AuthenticationConfigurationProvider {

    internal fun getAuthenticationConfiguration(buildConfiguration: Configuration.Build): Configuration.Authentication =
        Configuration.Authentication(
            auth0Audience = AUDIENCE,
            auth0ClientId = CLIENT_ID,
            auth0Domain = BackendUrl.ofSecure(DOMAIN, "auth0"),
            auth0Lang = when (buildConfiguration.language) {
                Language.GERMAN -> "de"
                Language.FRENCH -> "fr"
            },
            auth0Scope = SCOPE,
            auth0State = STATE,
            scheme = SCHEME,
            userProfileUrl = USER_PROFILE_URL.toHttpUrl(),
        )

    companion object {
        private const val AUDIENCE = "https://auth.ws.portal.example/"
        private const val CLIENT_ID = ""
        private const val DOMAIN = "login.portal.example"
        private const val SCHEME = "https"
        private const val SCOPE = "openid profile email offline_access"
        private const val STATE = ""
        private const val USER_PROFILE_URL = "https://myservices.newsportal.example/profile/"
    }
}
