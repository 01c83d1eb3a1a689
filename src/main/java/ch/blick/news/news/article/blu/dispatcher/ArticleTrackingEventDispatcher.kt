/*
 * Turns a shared stream of app events into article analytics calls. startTracking subscribes the
 * Piano dispatcher, then splits the event stream, observed on the computation scheduler, by type
 * into four groups whose subscriptions are collected in one CompositeDisposable. Every handler
 * reads metadata from the MetadataProvider when the event is handled, not when it was emitted.
 * stopTracking disposes the Piano dispatcher and the local subscriptions, while restartTracking
 * resubscribes the Piano dispatcher and clears and rebuilds the local subscriptions.
 */
package ch.blick.news.news.article.blu.dispatcher

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.share.ui.ShareDialogEvent
import ch.blick.news.news.article.tabs.ui.ArticleContentTabsChangeEvent
import ch.blick.news.news.article.tracking.ArticleTracker
import ch.blick.news.news.article.ui.ArticleNavigationBackEvent
import ch.blick.news.news.article.ui.ArticlePageFetchedEvent
import ch.blick.news.news.article.ui.ArticleShownEvent
import ch.blick.news.news.article.ui.ArticleViewModelEvent
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.provider.UrlProvider
import ch.blick.news.news.extensions.isDisplayable
import ch.blick.news.news.interfaces.LifecycleEvent
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NewsEvent
import ch.blick.news.news.piano.tracking.PianoTrackingEventDispatcher
import ch.blick.news.subscription.ui.tracking.PaywallBypassReason
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class ArticleTrackingEventDispatcher(
    private val articleTracker: ArticleTracker,
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val path: String,
    private val pianoTrackingEventDispatcher: PianoTrackingEventDispatcher,
    private val urlProvider: UrlProvider
) {
    /**
     * Holds the four group disposables. Once stopTracking disposes it, anything later added
     * through startTracking is disposed immediately, because a disposed CompositeDisposable
     * rejects new members.
     */
    private val disposables = CompositeDisposable()
    /**
     * Lazy, so observeOn is applied once and the same scheduled observable is reused by
     * startTracking and restartTracking.
     */
    private val eventsLazy = lazy { events.observeOn(computationScheduler) }

    fun startTracking() {
        pianoTrackingEventDispatcher.subscribeToCurrentEvents()
        subscribeToEvents(eventsLazy.value)
    }

    fun stopTracking() {
        pianoTrackingEventDispatcher.dispose()
        disposables.dispose()
    }

    fun restartTracking() {
        pianoTrackingEventDispatcher.resubscribe()
        // clear disposes the current subscriptions but leaves the container usable, unlike dispose
        // in stopTracking.
        disposables.clear()
        subscribeToEvents(eventsLazy.value)
    }

    private fun subscribeToEvents(events: Observable<Event>) {
        // Each ofType narrows the stream by interface first, and the group methods then narrow it
        // further to concrete event classes.
        subscribeToShareDialogEvents(events.ofType(ShareDialogEvent::class.java)).addTo(disposables)
        subscribeToViewModelEvents(events.ofType(ArticleViewModelEvent::class.java)).addTo(disposables)
        subscribeToLifecycleEvents(events.ofType(LifecycleEvent::class.java)).addTo(disposables)
        subscribeToNewsEvents(events.ofType(NewsEvent::class.java)).addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeToShareDialogEvents(events: Observable<ShareDialogEvent>): Disposable {
        val disposable = CompositeDisposable()

        events.ofType(ShareDialogEvent.AppClick::class.java)
            .filter { it.isArticleSharingAppClick }
            .subscribe(::onShareAppClick, Timber::e)
            .addTo(disposable)

        events.ofType(ShareDialogEvent.CopyClick::class.java)
            .filter { it.isArticleSharingCopyClick }
            .subscribe(::onShareCopyClick, Timber::e)
            .addTo(disposable)
        return disposable
    }

    @VisibleForTesting
    fun subscribeToViewModelEvents(events: Observable<ArticleViewModelEvent>): Disposable {
        val disposable = CompositeDisposable()

        // A back navigation is tracked as a page view only when its screenResult is displayable.
        events.ofType(ArticleNavigationBackEvent::class.java)
            .filter { it.screenResult.isDisplayable() }
            .subscribe(::onArticleNavigationBack, Timber::e)
            .addTo(disposable)

        // firstElement and skip(1) each subscribe separately to this stream, so they split the
        // same fetches. For fetches A, B and C, A gives trackArticle with refresh false, while B
        // and C each give trackScreenView and then trackArticle with refresh true. After
        // restartTracking the subscriptions are new, so the next fetch again counts as the first.
        val onArticlePageFetchedEvents = events.ofType(ArticlePageFetchedEvent::class.java)

        // Track only first page fetch event
        onArticlePageFetchedEvents.firstElement()
            .subscribe(::onPageFetched, Timber::e)
            .addTo(disposable)

        // Track refreshed page fetch events
        onArticlePageFetchedEvents.skip(1)
            .doOnNext(::onPageFetchedRefresh)
            .subscribe(::onPageFetch, Timber::e)
            .addTo(disposable)

        // Article-shown events pass only while the provider has metadata at the moment the event
        // is handled.
        events.ofType(ArticleShownEvent::class.java)
            .filter { it.isArticleShownTracked() }
            .subscribe(::onArticleShown, Timber::e)
            .addTo(disposable)

        return disposable
    }

    @VisibleForTesting
    fun subscribeToLifecycleEvents(events: Observable<LifecycleEvent>): Disposable {
        val disposable = CompositeDisposable()
        // Hidden and stopped events lead to the same screen-view call, so they are merged into a
        // single subscription.
        Observable.merge(events.ofType(LifecycleEvent.ViewHidden::class.java), events.ofType(LifecycleEvent.ViewStopped::class.java))
            .subscribe(::onLifecycleEvent, Timber::e)
            .addTo(disposable)

        events.ofType(LifecycleEvent.ViewPaused::class.java)
            .subscribe(::onViewPaused, Timber::e)
            .addTo(disposable)

        // Resume events pass only while metadata is available.
        events.ofType(LifecycleEvent.ViewResumed::class.java)
            .filter { it.isViewResumedWithMetadata() }
            .subscribe(::onViewResumed, Timber::e)
            .addTo(disposable)

        return disposable
    }

    @VisibleForTesting
    fun subscribeToNewsEvents(events: Observable<NewsEvent>): Disposable {
        // A single subscription is returned directly, without a wrapping composite.
        return events.ofType(ArticleContentTabsChangeEvent::class.java)
            .subscribe(::onContentTabsChanged, Timber::e)
    }

    /**
     * One-line adapters that let the subscriptions use method references. Several ignore their
     * event argument.
     */
    private fun onArticleNavigationBack(event: ArticleNavigationBackEvent) = trackNavigationBack(event)
    private fun onLifecycleEvent(event: LifecycleEvent) = articleTracker.trackScreenView()
    private fun onViewResumed(event: LifecycleEvent.ViewResumed) = trackViewResumed(event)
    private fun onViewPaused(event: LifecycleEvent.ViewPaused) = trackViewPaused(event)
    private fun onArticleShown(event: ArticleShownEvent) = trackArticleShown(event)
    private fun onShareCopyClick(event: ShareDialogEvent.CopyClick) = trackShareCopyClick(event)
    private fun onShareAppClick(event: ShareDialogEvent.AppClick) = trackAppShareClick(event)
    private fun onContentTabsChanged(event: ArticleContentTabsChangeEvent) = trackContentTabsChange(event)
    private fun onPageFetchedRefresh(event: ArticlePageFetchedEvent) = articleTracker.trackScreenView()

    /**
     * Used for every fetch after the first, through the skip(1) subscription.
     */
    private fun onPageFetch(event: ArticlePageFetchedEvent) {
        trackPageRefresh(event.keepAliveDataSource, event.paywallBypassReason, event.source)
    }

    /**
     * Used only for the first fetch seen by the current subscription.
     */
    private fun onPageFetched(event: ArticlePageFetchedEvent) {
        trackPageView(event.keepAliveDataSource, event.paywallBypassReason, event.source)
    }

    /**
     * Back navigation reuses the page-view path with the refresh flag false, so it is reported
     * like a first fetch.
     */
    private fun trackNavigationBack(event: ArticleNavigationBackEvent) {
        trackPageView(event.keepAliveDataSource, event.paywallBypassReason, event.source,)
    }

    private fun trackViewResumed(event: LifecycleEvent.ViewResumed) {
        articleTracker.trackLogout()
    }

    private fun trackViewPaused(event: LifecycleEvent.ViewPaused) {
        articleTracker.trackLogin()
    }

    /**
     * The tab name comes from the event and the metadata from the provider at this moment.
     */
    private fun trackContentTabsChange(event: ArticleContentTabsChangeEvent) {
        articleTracker.trackTabClick(currentMetadata, event.tabName)
    }

    private fun trackArticleShown(event: ArticleShownEvent) {
        trackPageView(event.keepAliveDataSource, event.paywallBypassReason, event.source)
    }

    /**
     * All page tracking passes through here. currentMetadata is a getter, so each of its three
     * uses calls the provider again. The constructor's path is passed next to the metadata's own
     * path, which feeds getBlickPageUrl.
     */
    private fun trackPageViewInternal(
        isTrackingPageRefresh: Boolean,
        keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource,
        paywallBypassReason: PaywallBypassReason?,
        source: PageReference.Source?
    ) {
        // Without metadata, the id and the path passed to getBlickPageUrl fall back to empty
        // strings, and the metadata itself is passed as null.
        articleTracker.trackArticle(
            currentMetadata?.id.orEmpty(),
            urlProvider.getBlickPageUrl(currentMetadata?.path.orEmpty()),
            isTrackingPageRefresh,
            keepAliveDataSource,
            currentMetadata,
            path,
            paywallBypassReason,
            source
        )
    }

    /**
     * Fixes the refresh flag to false. It is used for first fetches, back navigation and
     * article-shown events.
     */
    private fun trackPageView(
        keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource,
        paywallBypassReason: PaywallBypassReason?,
        source: PageReference.Source?,
    ) {
        trackPageViewInternal(
            isTrackingPageRefresh = false,
            keepAliveDataSource = keepAliveDataSource,
            paywallBypassReason = paywallBypassReason,
            source = source
        )
    }

    /**
     * Fixes the refresh flag to true. It is used only for fetches after the first.
     */
    private fun trackPageRefresh(
        keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource,
        paywallBypassReason: PaywallBypassReason?,
        source: PageReference.Source?,
    ) {
        trackPageViewInternal(
            isTrackingPageRefresh = true,
            keepAliveDataSource = keepAliveDataSource,
            paywallBypassReason = paywallBypassReason,
            source = source
        )
    }

    private fun trackShareCopyClick(@Suppress("UNUSED_PARAMETER") event: ShareDialogEvent.CopyClick) {
        // Only metadata is tracked for a copy. The event carries nothing that is used here.
        articleTracker.trackCopy(currentMetadata)
    }

    private fun trackAppShareClick(event: ShareDialogEvent.AppClick) {
        // The application chosen in the share dialog is reported together with the current
        // metadata.
        articleTracker.trackShare(
            event.applicationName,
            currentMetadata
        )
    }

    /**
     * The value is not cached. Every access calls getMetadata, so filters and trackers see the
     * provider's state at the time they run.
     */
    private val currentMetadata: Metadata? get() = metadataProvider.getMetadata()

    /**
     * Plain string equality, so any other source, including null, gives false.
     */
    private val ShareDialogEvent.CopyClick.isArticleSharingCopyClick: Boolean
        get() = source == "ARTICLE_SHARING"

    private val ShareDialogEvent.AppClick.isArticleSharingAppClick: Boolean
        get() = source == "ARTICLE_SHARING"

    /**
     * The event's own fields are ignored. Only whether the provider currently has metadata
     * decides.
     */
    private fun ArticleShownEvent.isArticleShownTracked(): Boolean {
        return currentMetadata != null
    }

    /**
     * Like the article-shown check, this depends only on the provider, not on the resume event.
     */
    private fun LifecycleEvent.ViewResumed.isViewResumedWithMetadata(): Boolean {
        return currentMetadata != null
    }
}
