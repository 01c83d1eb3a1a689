/*
 * Immutable article view-model event for a shown article, with the same three fields as the
 * page-fetched event.
 */
package ch.blick.news.news.article.ui

import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.subscription.ui.tracking.PaywallBypassReason
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource

/**
 * As a data class, two instances with equal fields compare equal.
 */
data class ArticleShownEvent(
    val keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource,
    val paywallBypassReason: PaywallBypassReason?,
    val source: PageReference.Source?,
) : ArticleViewModelEvent
