/*
 * Builds article links from the news base URL, with the article id carried in the URL fragment;
 * share links also get UTM query parameters for the sharing app.
 */
package ch.blick.news.cydevo.ui.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.domain.config.NewsDomainConfiguration
import okhttp3.HttpUrl

class CydeVoShareUrlProvider(
    private val utmParametersProvider: CydeVoUtmParametersProvider
) {

    fun buildArticleUrl(articleId: String) : HttpUrl {
        return NewsDomainConfiguration.Url.baseUrl.withArticleId(articleId)
    }

    /**
     * Query parameters are added first, in the map's iteration order, and the fragment is set
     * last.
     */
    fun buildShareUrl(applicationPackageName: String, articleId: String) =
        NewsDomainConfiguration.Url.baseUrl
            .newBuilder()
            .apply {
                utmParametersProvider.buildUtmParameters(applicationPackageName).forEach { (key, value) ->
                    addQueryParameter(key, value)
                }
            }
            .build()
            .withArticleId(articleId)

    companion object {
        // Replaces any existing fragment with bid=<id>, so for id 42 the URL ends in #bid=42; the
        // query is left untouched.
        @VisibleForTesting
        fun HttpUrl.withArticleId(articleId: String) =
            newBuilder()
                .fragment("bid=$articleId")
                .build()
    }
}
