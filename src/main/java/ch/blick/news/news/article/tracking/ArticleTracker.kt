/*
 * Turns one article opening into a fixed sequence of analytics calls on the injected NewsTracker.
 * The public trackArticle method drives the sequence: a category call, two Firebase-style events
 * built by trackPageEvent, an article-view call, a page-view call and an article-open call.
 * trackPageEvent merges article Metadata, a query parameter derived from the page path and
 * optional paywall and live-activity flags into one parameter map. Share and tab tracking are
 * handed off to separate trackers resolved from Koin, and the companion objects hold the event
 * names, parameter keys and values sent.
 */
package ch.blick.news.news.article.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.tracking.FirebaseTrackingEvent
import ch.blick.news.news.article.share.tracking.ArticleShareTracker
import ch.blick.news.news.blu.provider.QueryParametersProvider
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.isLivescore
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.TabsTracker
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.subscription.ui.tracking.PaywallBypassReason
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource
import org.koin.java.KoinJavaComponent.inject

class ArticleTracker(
    private val queryParametersProvider: QueryParametersProvider,
    private val tracker: NewsTracker,
) {
    /**
     * Both delegates are lazy Koin lookups, so they are resolved only on first use, by
     * trackShare/trackCopy or trackTabClick.
     */
    private val articleShareTracker: ArticleShareTracker by inject(ArticleShareTracker::class.java)
    private val tabsTracker: TabsTracker by inject(TabsTracker::class.java)

    fun trackLogin() {
        tracker.trackLogin()
    }

    fun trackLogout() {
        tracker.trackLogout()
    }

    @VisibleForTesting
    internal fun contentCategory2(metadata: Metadata?): String? {
        // Needs at least four breadcrumbs and then takes the title at index 2. With three
        // breadcrumbs the result is null; with four or more it is breadcrumbs[2].title.
        return metadata?.breadcrumbs?.takeIf { it.size >= 4 }?.get(2)?.title
    }

    @VisibleForTesting
    internal fun pathSegments(metadata: Metadata?): List<String> =
        metadata?.path?.split("/")?.filter { it.isNotBlank() && "^page\\d$".toRegex().matches(it).not() }
            ?: emptyList()

    @VisibleForTesting
    internal fun contextKey(metadata: Metadata): String = "${metadata.contextId}:${metadata.title}"

    @VisibleForTesting
    internal fun isLiveActivity(source: PageReference.Source?): Boolean =
        source == PageReference.Source.LIVE_ACTIVITY

    @VisibleForTesting
    internal fun isPlus(metadata: Metadata?): Boolean = metadata?.isPlus == true

    @VisibleForTesting
    internal fun paywallBypassValue(paywallBypassReason: PaywallBypassReason?): String =
        when (paywallBypassReason) {
            null -> Value.PaywallBypassReason.NONE
            PaywallBypassReason.USER_SUBSCRIBED -> Value.PaywallBypassReason.USER_SUBSCRIBED
            PaywallBypassReason.GIFT -> Value.PaywallBypassReason.GIFT
            PaywallBypassReason.SUBSCRIPTION_CHECKER_ERROR -> Value.PaywallBypassReason.SUBSCRIPTION_CHECKER_ERROR
        }

    @VisibleForTesting
    internal fun trackArticleCategory(articleUrl: String) {
        // Sends the fixed category "Article" together with the article URL under the c7 key.
        tracker.trackParams(
            mapOf(
                Key.NS_CATEGORY to Default.ARTICLE_CATEGORY, Key.C7 to articleUrl
            )
        )
    }

    @VisibleForTesting
    internal fun trackArticlePageView(
        articleMetadata: Metadata?, path: String, paywallBypassReason: PaywallBypassReason?,
        source: PageReference.Source?
    ) {
        trackPageEvent(Event.ARTICLE_PAGE_VIEW, articleMetadata, path, paywallBypassReason, source)
    }

    @VisibleForTesting
    internal fun trackScreenViewEvent(
        articleMetadata: Metadata?, path: String, paywallBypassReason: PaywallBypassReason?,
        source: PageReference.Source?
    ) {
        trackPageEvent(Event.SCREEN_VIEW, articleMetadata, path, paywallBypassReason, source)
    }

    @VisibleForTesting
    internal fun trackPageEvent(
        eventName: String,
        articleMetadata: Metadata?,
        path: String,
        paywallBypassReason: PaywallBypassReason?,
        source: PageReference.Source?
    ) {
        // Of the built parameters, only the blickmk entry is read below; if it is absent, that map
        // entry is null.
        val queryParams = queryParametersProvider.buildQueryParameters(path = path)

        val contextKey = articleMetadata?.let { contextKey(it) }
        val articleFeatures = articleMetadata?.articleFeatures?.toString()
        // Find the last section unique name from sectionUniqueNames
        val pageRessort = articleMetadata?.sectionUniqueNames?.lastOrNull()
        // Create the map with ArticleMetada's properties
        val params = mutableMapOf<String, Any?>(
            Key.ANALYTICS_RESSORT to articleMetadata?.ressort,
            Key.ARTICLE_FEATURES to articleFeatures,
            Key.AUTHOR to articleMetadata?.author,
            Key.CONTENT_CATEGORY2 to contentCategory2(articleMetadata),
            Key.CREATOR to articleMetadata?.creator,
            Key.FIRST_PUBLISHED_DATE to articleMetadata?.firstPublishedDate,
            Key.HAS_LIVESCORE to articleMetadata?.hasLivescore,
            Key.LAST_MODIFIED_DATE to articleMetadata?.lastModifiedDate,
            Key.BLICK_MEDIA_KIT to queryParams[Default.PARAMETER_BLICKMK],
            Key.PAGE_RESSORT to pageRessort,
            Key.PUBLICATION_REASON to if (articleMetadata?.isPromo == true) PublicationReason.SPONSORED else PublicationReason.EDITORIAL,
            Key.SCREEN_CLASS to contextKey,
            Key.SCREEN_NAME to contextKey
        )

        // When the subscription domain is disabled, the paywall_bypass key is left out entirely
        // rather than sent as "none".
        if (SubscriptionDomainConfiguration.isEnabled) {
            params[Key.PAYWALL_BYPASS] = paywallBypassValue(paywallBypassReason)
        }

        // live_activity is added only for livescore articles. It is true only when the page was
        // opened from the LIVE_ACTIVITY source.
        if (articleMetadata?.isLivescore() == true) {
            params[Key.LIVE_ACTIVITY] = isLiveActivity(source)
        }

        // The metadata is passed alongside the params so the tracker receives the article itself
        // as well as the flattened values.
        tracker.trackEvent(FirebaseTrackingEvent(eventName, params), articleMetadata)
    }

    @VisibleForTesting
    internal fun trackArticleView(
        articleId: String,
        articleUrl: String,
        currentStructurePathList: List<String>,
        forceNewArticleId: Boolean,
        keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource
    ) {
        // toMutableList hands the tracker a new list, so the caller's list is never the one passed
        // on.
        tracker.trackArticleView(articleId, articleUrl, currentStructurePathList.toMutableList(), forceNewArticleId, keepAliveDataSource)
    }

    @VisibleForTesting
    internal fun trackPageView(articleTitle: String, articlePath: String) {
        tracker.trackPageView(path = articlePath, title = articleTitle)
    }

    @VisibleForTesting
    internal fun trackArticleOpen(articleId: String, articleUrl: String, articleMetadata: Metadata?) {
        // A null metadata counts as not plus, so the open is reported as a non-plus article.
        tracker.trackArticleOpen(articleId, articleUrl, isPlus(articleMetadata))
    }

    fun trackScreenView() {
        tracker.trackScreenView()
    }

    fun trackShare(applicationName: String, articleMetadata: Metadata?) {
        articleShareTracker.trackShareTo(applicationName, articleMetadata)
    }

    fun trackCopy(articleMetadata: Metadata?) {
        articleShareTracker.trackCopy(articleMetadata)
    }

    /**
     * Entry point for an article impression. The two page events receive the same arguments and
     * produce identical parameter maps that differ only in event name.
     */
    fun trackArticle(
        articleId: String,
        articleUrl: String,
        forceNewArticleId: Boolean,
        keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource,
        articleMetadata: Metadata?,
        path: String,
        paywallBypassReason: PaywallBypassReason?,
        source: PageReference.Source?
    ) {
        trackArticleCategory(articleUrl)
        trackArticlePageView(articleMetadata, path, paywallBypassReason, source)
        trackScreenViewEvent(articleMetadata, path, paywallBypassReason, source)
        // Structure path segments come from the metadata path with blanks and pageN segments
        // removed, not from the path argument.
        trackArticleView(articleId, articleUrl, pathSegments(articleMetadata), forceNewArticleId, keepAliveDataSource)
        // With no metadata, the page view is sent with the empty default title and path.
        trackPageView(articleMetadata?.title ?: Default.PAGE_NAME, articleMetadata?.path ?: Default.PAGE_PATH)
        trackArticleOpen(articleId, articleUrl, articleMetadata)
    }

    fun trackTabClick(tabArticleMetadata: Metadata?, tabName: String) {
        tabsTracker.trackTabClick(tabArticleMetadata, tabName)
    }

    companion object {
        /**
         * Fallbacks and fixed values. PARAMETER_BLICKMK is the query parameter that is read, and
         * it holds the same string as Key.BLICK_MEDIA_KIT, the key it is sent under.
         */
        object Default {
            const val PAGE_NAME = ""
            const val PAGE_PATH = ""
            const val ARTICLE_CATEGORY = "Article"
            const val PARAMETER_BLICKMK = "blickmk"
        }

        object Event {
            const val ARTICLE_PAGE_VIEW = "article_page_view"
            const val SCREEN_VIEW = "screen_view"
        }

        object PublicationReason {
            const val SPONSORED = "sponsored"
            const val EDITORIAL = "editorial"
        }

        /**
         * These strings are the parameter names that leave the app, so renaming one changes what
         * the analytics receive.
         */
        object Key {
            const val NS_CATEGORY = "ns_category"
            const val C7 = "c7"
            const val ANALYTICS_RESSORT = "analyticsRessort"
            const val ARTICLE_FEATURES = "articleFeatures"
            const val AUTHOR = "author"
            const val CONTENT_CATEGORY2 = "content_category2"
            const val CREATOR = "creator"
            const val FIRST_PUBLISHED_DATE = "firstPublishedDate"
            const val HAS_LIVESCORE = "hasLivescore"
            const val LAST_MODIFIED_DATE = "lastModifiedDate"
            const val BLICK_MEDIA_KIT = "blickmk"
            const val PAGE_RESSORT = "pageRessort"
            const val PUBLICATION_REASON = "publication_reason"
            const val SCREEN_CLASS = "screen_class"
            const val SCREEN_NAME = "screen_name"
            const val LIVE_ACTIVITY = "live_activity"
            const val PAYWALL_BYPASS = "paywall_bypass"
        }

        object Value {
            /**
             * The sent strings differ from the enum names. For example, GIFT is sent as
             * "blickplus_gift" and USER_SUBSCRIBED as "subscribed".
             */
            object PaywallBypassReason {
                const val NONE = "none"
                const val USER_SUBSCRIBED = "subscribed"
                const val GIFT = "blickplus_gift"
                const val SUBSCRIPTION_CHECKER_ERROR = "subscription_checker_error"
            }
        }
    }
}
