package ch.blick.news.configuration.blu.provider

import ch.blick.news.configuration.model.Configuration

internal class MelsaToConfigurationProvider {

    internal fun getMelsaToConfiguration(): Configuration.MelsaTo = Configuration.MelsaTo(
        projectId = PROJECT_ID,
        url = URL,
    )

    companion object {
        private const val PROJECT_ID = ""
        private const val URL = "https://forms.newsportal.example/"
    }
}
