package ch.blick.news.news.blu.provider

import ch.blick.news.news.domain.provider.UrlProvider

/**
 * Reads the query parameters of a page path, e.g. blickmk of "/sport/?blickmk=newsletter".
 */
class QueryParametersProvider(private val urlProvider: UrlProvider) {

    fun buildQueryParameters(path: String): Map<String, String?> {
        val url = urlProvider.getBlickPageHttpUrl(path)
        return url.queryParameterNames.associateWith { url.queryParameter(it) }
    }
}
