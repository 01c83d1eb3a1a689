package ch.blick.news.configuration.blu.provider

import ch.blick.news.base.configuration.BackendUrl
import ch.blick.news.configuration.model.Configuration
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class AiConfigurationProvider {

    internal fun getAiConfiguration(): Configuration.Ai = Configuration.Ai(
        apiBaseUrl = BackendUrl.of(API_BASE_URL, "ai").toHttpUrl(),
        moreInfoUrl = MORE_INFO_URL.toHttpUrl(),
    )

    companion object {
        private const val API_BASE_URL = "https://ai.news.example/"
        private const val MORE_INFO_URL = "https://www.newsportal.example/services/ai/"
    }
}
