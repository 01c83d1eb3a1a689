package ch.blick.news.configuration.blu.provider

import ch.blick.news.configuration.model.Configuration

internal class CmpConfigurationProvider {

    internal fun getCmpConfiguration(buildConfiguration: Configuration.Build): Configuration.Cmp = Configuration.Cmp(
        cdnLocation = CDN_LOCATION,
        domainIdentifier = DOMAIN_IDENTIFIER,
        languageCode = buildConfiguration.language.name.take(2).lowercase().let { if (it == "ge") "de" else it },
    )

    companion object {
        private const val CDN_LOCATION = "cdn.cmp.example"
        private const val DOMAIN_IDENTIFIER = ""
    }
}
