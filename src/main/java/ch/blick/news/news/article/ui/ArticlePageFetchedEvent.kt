/*
 * Immutable article view-model event for a fetched page, carrying tracking keep-alive data with an
 * optional paywall bypass reason and page source.
 */
package ch.blick.news.news.article.ui

import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.subscription.ui.tracking.PaywallBypassReason
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource

/**
 * Unlike the back-navigation event, it carries no screen result.
 */
data class ArticlePageFetchedEvent(
    val keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource,
    val paywallBypassReason: PaywallBypassReason?,
    val source: PageReference.Source?,
) : ArticleViewModelEvent
