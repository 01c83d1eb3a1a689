package ch.blick.news.configuration.blu.provider

import ch.blick.news.configuration.model.Configuration

internal class SeldaToConfigurationProvider {

    internal fun getSeldaToConfiguration(): Configuration.SeldaTo = Configuration.SeldaTo(
        jwLicenseKey = JW_LICENSE_KEY,
        logoUrl = LOGO_URL,
        url = URL,
    )

    companion object {
        private const val JW_LICENSE_KEY = ""
        private const val LOGO_URL = ""
        private const val URL = "https://tv.newsportal.example/"
    }
}
