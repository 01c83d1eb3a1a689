/*
 * Listens to an app event stream on a computation scheduler and forwards selected Piano events to
 * PianoTracker, each paired with the page metadata read at that moment. Experience events are
 * split into non-site events from "track_" modules and modal show-template events; overlay
 * template events are split by key into closes and clicks. All subscriptions share one
 * CompositeDisposable, which subscribeToCurrentEvents and resubscribe fill and dispose ends.
 */
package ch.blick.news.news.piano.tracking

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.model.PianoTemplateEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.piano.domain.PianoExperienceEvent
import ch.blick.news.news.piano.ui.PianoOverlayTemplateEvent
import io.piano.android.composer.model.DisplayMode
import io.piano.android.composer.model.events.NonSite
import io.piano.android.composer.model.events.ShowTemplate
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import io.piano.android.composer.model.Event as PianoEvent

class PianoTrackingEventDispatcher(
	private val computationScheduler: Scheduler,
	private val events: Observable<Event>,
	private val metadataProvider: MetadataProvider,
	private val pianoTracker: PianoTracker
) {
	private val disposables = CompositeDisposable()
	/**
	 * Lazy, so observeOn is applied once and the same observable is reused on every resubscribe.
	 */
	private val lazyEvents by lazy { events.observeOn(computationScheduler) }

	/**
	 * Read on each tracking call rather than cached, so it may be null or change between events.
	 */
	private val metadata: Metadata? get() = metadataProvider.getMetadata()

	fun subscribeToCurrentEvents() {
		subscribeToEvents(lazyEvents)
	}

	/**
	 * Once disposed, the composite disposes anything added later, so resubscribe no longer tracks
	 * anything after this.
	 */
	fun dispose() {
		disposables.dispose()
	}

	fun resubscribe() {
		// Clearing drops the old subscriptions first; without it each event would be tracked
		// twice.
		disposables.clear()
		subscribeToEvents(lazyEvents)
	}

	private fun subscribeToEvents(events: Observable<Event>) {
		subscribeToPianoExperienceEvents(events.ofType(PianoExperienceEvent::class.java))
			.addTo(disposables)
		subscribeToOverlayTemplateEvents(events.ofType(PianoOverlayTemplateEvent::class.java))
			.addTo(disposables)
	}

	@VisibleForTesting
	@Suppress("UNCHECKED_CAST")
	fun subscribeToPianoExperienceEvents(events: Observable<PianoExperienceEvent>): Disposable {
		val disposable = CompositeDisposable()

		// The type check before the unchecked cast keeps other payloads out of trackNonSiteEvent.
		events.map { it.pianoEvent }
			.filter { it.eventData is NonSite }
			.map { it as PianoEvent<NonSite> }
			.filter { isTrackingEvent(it) }
			.subscribe(::trackNonSiteEvent, Timber::e)
			.addTo(disposable)

		// A separate subscription to the same source; show-template events in any mode other than
		// MODAL are dropped.
		events.map { it.pianoEvent }
			.filter { it.eventData is ShowTemplate }
			.map { it as PianoEvent<ShowTemplate> }
			.filter { it.eventData.displayMode == DisplayMode.MODAL }
			.subscribe(::trackOverlayShown, Timber::e)
			.addTo(disposable)

		return disposable
	}

	@VisibleForTesting
	fun subscribeToOverlayTemplateEvents(events: Observable<PianoOverlayTemplateEvent>): Disposable {
		val disposable = CompositeDisposable()

		// Keys must match exactly, and any other key is ignored; an error is logged and ends only
		// that branch.
		events.filter { it.pianoTemplateEvent.eventKey == "piano_click_close" }
			.subscribe({ trackTemplateEvent(it.moduleName, it.pianoTemplateEvent) }, Timber::e)
			.addTo(disposable)

		events.filter { it.pianoTemplateEvent.eventKey == "piano_click" }
			.subscribe({ trackTemplateClick(it.moduleName, it.pianoTemplateEvent) }, Timber::e)
			.addTo(disposable)

		return disposable
	}

	// Only non-site events whose module is prefixed with "track_" are tracked.
	@VisibleForTesting
	fun isTrackingEvent(event: PianoEvent<NonSite>): Boolean =
		event.eventModuleParams.moduleName.startsWith("track_")

	private fun trackTemplateEvent(moduleName: String, pianoTemplateEvent: PianoTemplateEvent) {
		pianoTracker.trackClose(metadata, moduleName, pianoTemplateEvent)
	}

	private fun trackTemplateClick(moduleName: String, pianoTemplateEvent: PianoTemplateEvent) {
		pianoTracker.trackClick(metadata, moduleName, pianoTemplateEvent)
	}

	private fun trackNonSiteEvent(nonSiteEvent: PianoEvent<NonSite>) {
		pianoTracker.trackNonSiteEvent(metadata, nonSiteEvent)
	}

	private fun trackOverlayShown(showTemplateEvent: PianoEvent<ShowTemplate>) {
		pianoTracker.trackShowTemplate(metadata, showTemplateEvent)
	}

	companion object {
		object NonSiteEvent
	}
}
