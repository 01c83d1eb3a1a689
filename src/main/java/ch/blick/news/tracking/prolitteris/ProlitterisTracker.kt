/*
 * Reports an article view through ProlitterisService. It first reads the WebView user agent on
 * uiScheduler, then sends the request on ioScheduler. The article's premium flag becomes the first
 * path segment via accessCode.
 */
package ch.blick.news.tracking.prolitteris

import androidx.annotation.VisibleForTesting
import ch.blick.news.tracking.prolitteris.blu.provider.WebViewSettingsProvider
import io.reactivex.Scheduler
import io.reactivex.Single

class ProlitterisTracker internal constructor(
    private val ioScheduler: Scheduler,
    private val prolitterisService: ProlitterisService,
    private val uiScheduler: Scheduler,
    private val webViewSettingsProvider: WebViewSettingsProvider
) {

    companion object

    /**
     * The user agent is read lazily at subscription on uiScheduler, then observeOn moves the
     * network call to ioScheduler. A failure reading it ends the Completable with that error.
     */
    fun trackArticleView(articleId: String, articleUrl: String, isPremium: Boolean) =
        Single.fromCallable(::userAgent)
            .subscribeOn(uiScheduler)
            .observeOn(ioScheduler)
            .flatMapCompletable { userAgent -> trackArticleWithAgent(articleId, articleUrl, isPremium, userAgent) }

    /**
     * accessCode fills the {path} segment, because trackArticle's third parameter is path.
     */
    private fun trackArticleWithAgent(articleId: String, articleUrl: String, isPremium: Boolean, userAgent: String) =
        prolitterisService
            .trackArticle(articleId, articleUrl, accessCode(isPremium), userAgent)

    private fun userAgent() = webViewSettingsProvider.userAgent

    @VisibleForTesting
    internal fun accessCode(isPremium: Boolean) = if (isPremium) "pw" else "na"
}
