package ch.blick.news.configuration.blu.provider

import ch.blick.news.configuration.model.Configuration

internal class BrowserConfigurationProvider {

    internal fun getBrowserConfiguration(): Configuration.Browser = Configuration.Browser(
        inAppBrowserCustomUserAgentSuffix = USER_AGENT_SUFFIX,
        systemBrowserExcludedPackages = emptyList(),
    )

    companion object {
        private const val USER_AGENT_SUFFIX = "NewsApp"
    }
}
