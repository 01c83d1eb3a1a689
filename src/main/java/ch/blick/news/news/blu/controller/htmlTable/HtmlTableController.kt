/*
 * Sends link clicks from the HtmlTable widget to navigation. The shared event stream is narrowed
 * to HtmlTableEvent and then to HtmlTableLinkClickEvent. The link of each click is passed to the
 * NavigationController together with the metadata the MetadataProvider returns at that moment. The
 * subscription lives in one CompositeDisposable, and start, reset and stop drive it; the size
 * guard keeps at most one subscription in it.
 */
package ch.blick.news.news.blu.controller.htmlTable

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.widgets.widgets.htmltable.event.HtmlTableEvent
import ch.blick.news.widgets.widgets.htmltable.event.HtmlTableLinkClickEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

// BLU controller for HtmlTable widget
class HtmlTableController(
	private val events: Observable<Event>,
	private val metadataProvider: MetadataProvider,
	private val navigationController: NavigationController
) : WidgetController {

	//=============================================================================================
	// Private properties
	//=============================================================================================

	private val subscriptions = CompositeDisposable()

	//=============================================================================================
	// WidgetController
	//=============================================================================================

	override fun start() {
		subscribeToEvents()
	}

	/**
	 * dispose() ends the container itself, unlike clear() in reset(). RxJava disposes anything
	 * later added to a disposed CompositeDisposable at once, so a start() or reset() after this
	 * leaves no live subscription.
	 */
	override fun stop() {
		subscriptions.dispose()
	}

	override fun reset() {
		// clear() disposes the current subscription but keeps the container usable. It also
		// empties the container, so the size guard in subscribeToEvents lets the fresh
		// subscription through.
		subscriptions.clear()
		subscribeToEvents()
	}

	//=============================================================================================
	// Private methods
	//=============================================================================================

	@VisibleForTesting
	fun subscribeToLinkClicks(events: Observable<HtmlTableEvent>): Disposable {
		// An error from the stream, including one thrown inside goToLink, is logged through Timber
		// and ends the subscription, so later clicks are ignored until reset().
		return events.ofType(HtmlTableLinkClickEvent::class.java)
			.map { it.link }
			.subscribe(::goToLink, Timber.Forest::e)
	}

	private fun subscribeToEvents() {
		// Only one active subscription at a time
		if (subscriptions.size() > 0) {
			// This stops a second start() from subscribing again while a subscription is live;
			// without it, each click would navigate once per subscription.
			Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
			return
		}
		// The stream is narrowed to HtmlTableEvent here, so subscribeToLinkClicks can be fed a
		// plain stream of widget events in tests.
		events.ofType(HtmlTableEvent::class.java).let { htmlTableEvents ->
			subscribeToLinkClicks(htmlTableEvents)
		}.addTo(subscriptions)
	}

	private fun getMetadata(): Metadata? {
		return metadataProvider.getMetadata()
	}

	/**
	 * Metadata is read at click time, not at subscription time, so it follows the provider's
	 * current state and may be null.
	 */
	private fun goToLink(link: Link) =
		navigationController.goToLink(
			link = link,
			metadata = getMetadata(),
		)
}
