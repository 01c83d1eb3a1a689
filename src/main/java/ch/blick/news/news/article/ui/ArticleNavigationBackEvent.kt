/*
 * Immutable article view-model event for back navigation, bundling tracking keep-alive data with
 * an optional paywall bypass reason, screen result and page source.
 */
package ch.blick.news.news.article.ui

import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.interfaces.BlickScreenResult
import ch.blick.news.subscription.ui.tracking.PaywallBypassReason
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource

/**
 * Only keepAliveDataSource is non-null; every other field may be null.
 */
data class ArticleNavigationBackEvent(
    val keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource,
    val paywallBypassReason: PaywallBypassReason?,
    val screenResult: BlickScreenResult?,
    val source: PageReference.Source?,
) : ArticleViewModelEvent
