/*
 * Supplies the video configuration with a fixed referrer set to the site's base address; it takes
 * no environment or language, so every build gets the same value.
 */
package ch.blick.news.configuration.blu.provider

import ch.blick.news.configuration.model.Configuration

internal class VideoConfigurationProvider {

    internal fun getVideoConfiguration(): Configuration.Video {
        return Configuration.Video(
            zattooReferrer = BLICK_BASE_URL_DE
        )
    }

    companion object {
        private const val BLICK_BASE_URL_DE = "https://www.newsportal.example"
    }
}
