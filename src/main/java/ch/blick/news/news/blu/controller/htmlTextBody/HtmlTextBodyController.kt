/*
 * Sends link clicks from the HtmlTextBody widget to navigation and tracks inline links. Link click
 * events are picked out of the shared event stream. Every link is navigated to first, and only
 * Link.Path links then reach HtmlTextBodyTracker; each call reads the provider's metadata at that
 * moment. One CompositeDisposable holds the single subscription, driven by start, reset and stop.
 */
package ch.blick.news.news.blu.controller.htmlTextBody

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.tracking.HtmlTextBodyTracker
import ch.blick.news.widgets.widgets.htmltextbody.event.HtmlTextBodyEvent
import ch.blick.news.widgets.widgets.htmltextbody.event.HtmlTextBodyLinkClickEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.java.KoinJavaComponent
import timber.log.Timber

// BLU controller for HtmlTextBody widget
class HtmlTextBodyController(
	private val events: Observable<Event>,
	private val metadataProvider: MetadataProvider,
	private val navigationController: NavigationController
) : WidgetController {

	//=============================================================================================
	// Private properties
	//=============================================================================================

	private val subscriptions = CompositeDisposable()
	/**
	 * This is resolved lazily from Koin on first access, which is the first Link.Path click that
	 * passes the filter.
	 */
	private val tracker: HtmlTextBodyTracker by KoinJavaComponent.inject(HtmlTextBodyTracker::class.java)

	//=============================================================================================
	// WidgetController
	//=============================================================================================

	override fun start() {
		subscribeToEvents()
	}

	override fun stop() {
		// The container itself is disposed here, so RxJava disposes any subscription a later
		// start() or reset() adds straight away.
		subscriptions.dispose()
	}

	override fun reset() {
		// clear() empties the container but leaves it usable, so the size guard passes and a new
		// subscription is made.
		subscriptions.clear()
		subscribeToEvents()
	}

	//=============================================================================================
	// Private methods
	//=============================================================================================

	@VisibleForTesting
	fun subscribeToLinkClicks(events: Observable<HtmlTextBodyEvent>): Disposable {
		// Navigation runs in doOnNext, before the filter. A Link.Path click therefore both
		// navigates and is tracked, while any other Link kind navigates and is then dropped. An
		// exception in either step is logged and ends the stream until reset().
		return events.ofType(HtmlTextBodyLinkClickEvent::class.java)
			.map { it.link }
			.doOnNext(::goToLink)
			.filter { it is Link.Path }
			.map { it as Link.Path }
			.subscribe(::trackHtmlTextBodyLinkClickEvent, Timber.Forest::e)
	}

	private fun subscribeToEvents() {
		// Only one active subscription at a time
		if (subscriptions.size() > 0) {
			// A repeated start() returns here, because a second subscription would navigate and
			// track each click twice.
			Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
			return
		}
		events.ofType(HtmlTextBodyEvent::class.java).let { htmlTextBodyEvents ->
			subscribeToLinkClicks(htmlTextBodyEvents)
		}.addTo(subscriptions)
	}

	private fun getMetadata(): Metadata? {
		return metadataProvider.getMetadata()
	}

	/**
	 * This is called for every link kind, before the Link.Path filter.
	 */
	private fun goToLink(link: Link) =
		navigationController.goToLink(
			link = link,
			metadata = getMetadata(),
		)

	private fun trackHtmlTextBodyLinkClickEvent(link: Link.Path) {
		// getMetadata is read again here rather than shared with goToLink, so tracking gets the
		// provider's value at this moment, which may be null.
		tracker.trackInlineArticleClick(
			link = link,
			metadata = getMetadata(),
		)
	}
}
