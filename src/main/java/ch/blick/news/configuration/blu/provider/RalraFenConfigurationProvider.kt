package ch.blick.news.configuration.blu.provider

import ch.blick.news.base.configuration.BackendUrl
import ch.blick.news.configuration.model.Configuration
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class RalraFenConfigurationProvider {

    internal fun getRalraFenConfiguration(): Configuration.RalraFen = Configuration.RalraFen(
        apiBaseUrl = BackendUrl.of(API_BASE_URL, "ralrafen").toHttpUrl(),
        maxPostCountPerPage = MAX_POST_COUNT_PER_PAGE,
    )

    companion object {
        private const val API_BASE_URL = "https://live.news.example/"
        private const val MAX_POST_COUNT_PER_PAGE = 20
    }
}
