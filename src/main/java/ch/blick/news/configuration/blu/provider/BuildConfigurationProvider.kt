package ch.blick.news.configuration.blu.provider

import ch.blick.news.BuildConfig
import ch.blick.news.base.configuration.enums.Environment
import ch.blick.news.base.configuration.enums.Language
import ch.blick.news.configuration.model.Configuration

/**
 * The build has no generated BuildConfig fields; the application id is the app package and the
 * version is the manifest's.
 */
internal class BuildConfigurationProvider {

    internal fun getBuildConfiguration(): Configuration.Build = Configuration.Build(
        applicationId = BuildConfig::class.java.name.substringBeforeLast('.'),
        environment = Environment.PRODUCTION,
        isDebug = false,
        language = Language.GERMAN,
        redirectUri = REDIRECT_URI_PREFIX + BuildConfig::class.java.name.substringBeforeLast('.') + "/callback",
        versionCode = VERSION_CODE,
        versionName = VERSION_NAME,
    )

    companion object {
        private const val REDIRECT_URI_PREFIX = "https://login.portal.example/android/"
        private const val VERSION_CODE = 1
        private const val VERSION_NAME = "1.0.0"
    }
}
