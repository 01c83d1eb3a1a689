/*
 * Turns Piano inline widget events from a shared event stream into login requests, link navigation
 * and tracking calls, and hands Piano inline ShowTemplate events to the matching inline view
 * models on screen. start() builds two Rx subscriptions and keeps them in one CompositeDisposable:
 * one handles clicks and shown templates, the other combines experience events with the latest
 * screen view models. reset() clears that container and rebuilds both subscriptions. stop()
 * disposes the container, and RxJava then disposes anything added to it right away. A size check
 * keeps only one set of subscriptions active at a time.
 */
package ch.blick.news.news.blu.controller.pianoInline

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.isPremium
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.interfaces.WidgetControllerAction
import ch.blick.news.news.piano.domain.PianoExperienceEvent
import ch.blick.news.news.piano.tracking.PianoTracker
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.pianoinline.ui.PianoInlineEvent
import ch.blick.news.widgets.widgets.pianoinline.ui.PianoInlineTemplateEvent
import ch.blick.news.widgets.widgets.pianoinline.ui.PianoInlineTemplateShownEvent
import ch.blick.news.widgets.widgets.pianoinline.ui.PianoInlineViewModel
import io.piano.android.composer.model.DisplayMode
import io.piano.android.composer.model.events.ShowTemplate
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.Subject
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.util.concurrent.TimeUnit

class PianoInlineController(
    private val computationScheduler: Scheduler,
    private val events: Observable<Event>,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
    private val screenViewModelsObservable: Observable<ScreenViewModels>,
    private val widgetControllerActionSubject: Subject<WidgetControllerAction>
) : WidgetController {

    /**
     * Holds the two top-level subscriptions, and its size is the guard checked before subscribing.
     * clear() in reset leaves it reusable, while dispose() in stop does not.
     */
    private val disposables = CompositeDisposable()

    /**
     * Resolved through Koin on the first getTracker call, so the tracker is only looked up once a
     * click or shown event is tracked.
     */
    private val tracker: Lazy<PianoTracker> = KoinJavaComponent.inject(PianoTracker::class.java)

    override fun start() {
        subscribeToPianoInlineEvents()
    }

    override fun stop() = disposables.dispose()

    override fun reset() {
        // Clearing must come first, because otherwise the size guard still sees the old
        // subscriptions and refuses to subscribe again.
        disposables.clear()
        subscribeToPianoInlineEvents()
    }

    private fun subscribeToPianoInlineEvents() {
        // A second start() without reset logs an error and keeps the existing subscriptions, so
        // click handlers never run twice per event.
        if (disposables.size() > 0) {
            Timber.Forest.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        // All three typed streams come from the same events Observable, and each downstream
        // subscribe attaches its own observer to it.
        val inlineEvents = events.ofType(PianoInlineEvent::class.java)
        val recyclerViewEvents = events.ofType(RecyclerViewEvent::class.java)
        createInlineEventsSubscription(inlineEvents, recyclerViewEvents).addTo(disposables)

        val pianoExperienceEvents = events.ofType(PianoExperienceEvent::class.java)
        createExperienceSubscription(pianoExperienceEvents, screenViewModelsObservable).addTo(disposables)
    }

    private fun currentMetadata(): Metadata? {
        return metadataProvider.getMetadata()
    }

    private fun getTracker(): PianoTracker {
        return tracker.value
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = currentMetadata())
    }

    private fun goToLoginFromPianoInline(pianoInlineTemplateEvent: PianoInlineTemplateEvent) {
        widgetControllerActionSubject.onNext(
            PianoInlineControllerAction.GoToLoginFromPianoInline(
                pianoInlineTemplateEvent.moduleName, pianoInlineTemplateEvent.pianoTemplateEvent
            )
        )
    }

    private fun goBack() {
        navigationController.navigateHome()
    }

    private fun hasMetadataAccess(): Boolean {
        // Null metadata counts as no access, because only an explicit premium result gives true.
        return currentMetadata()?.isPremium() == true
    }

    private fun goBackIfAccessible(link: Link) {
        // This runs in doOnNext before goToLink, so for premium metadata the user is sent home
        // first and then to the link.
        if (hasMetadataAccess()) {
            goBack()
        }
    }

    private fun trackClickEvent(event: PianoInlineTemplateEvent) {
        getTracker().trackClick(currentMetadata(), event.moduleName, event.pianoTemplateEvent)
    }

    private fun trackInlineShown(event: io.piano.android.composer.model.Event<ShowTemplate>) {
        getTracker().trackShow(currentMetadata(), event)
    }

    /**
     * Creates a subscription for handling inline events.
     *
     * Only "piano_click" template events are handled:
     *  - "login" starts the login flow
     *  - "content" with a non-blank url navigates to the link (going back first when the current metadata is premium)
     *  - "external_link" with a non-blank url navigates to the link
     *  - every such event is tracked as a click
     *
     * Additionally, the first shown template of an inline that stayed attached for at least 250ms
     * is tracked as shown.
     */
    @VisibleForTesting
    fun createInlineEventsSubscription(
        events: Observable<PianoInlineEvent>,
        recyclerViewEvents: Observable<RecyclerViewEvent>
    ): Disposable {
        // Collects the five chains below so the caller gets a single Disposable, and disposing it
        // cancels every branch at once.
        val subscriptions = CompositeDisposable()

        // Each branch below subscribes separately, so one click can reach two handlers. For
        // example, a "login" click starts the login flow and is also tracked by the last branch.
        val clickEvents = events
            .ofType(PianoInlineTemplateEvent::class.java)
            .filter(::isPianoClickType)

        // Login events
        clickEvents.filter(::isLoginType)
            .subscribe(::goToLoginFromPianoInline, Timber.Forest::e).addTo(subscriptions)

        // Content links
        clickEvents.filter(::isContentType).filter(::hasNonBlankUrl).map(::parseLinkUrl)
            .doOnNext(::goBackIfAccessible)
            .subscribe(::goToLink, Timber.Forest::e).addTo(subscriptions)

        // External links
        clickEvents.filter(::isExternalLinkType).filter(::hasNonBlankLink).map(::parseLinkTarget)
            .subscribe(::goToLink, Timber.Forest::e).addTo(subscriptions)

        // Every click is tracked
        clickEvents.subscribe(::trackClickEvent, Timber.Forest::e).addTo(subscriptions)

        // Inlines that stay attached for at least 250ms
        val visibleInlines = recyclerViewEvents.filter {
            // groupBy keeps one group per distinct item, and the 250ms debounce runs per group.
            // Example: attach at 0ms and detach at 100ms gives only the detach event at 350ms,
            // which the isAttached filter drops. Attach at 0ms with no later change emits the item
            // at 250ms.
            it is AttachStateChangedEvent<*> && it.item is PianoInlineViewModel
        }.map {
            // filter() guarantees this is the right type
            @Suppress("UNCHECKED_CAST")
            it as AttachStateChangedEvent<PianoInlineViewModel>
        }.groupBy { it.item }
            .flatMap { group ->
                group.debounce(250L, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter { it.isAttached }
                    .map { it.item }
            }

        // zipWith pairs the nth visible inline with the nth shown event by arrival order, not by
        // identity, and extractShownEvent ignores the model. firstElement takes the first pair and
        // ends the chain, so at most one shown event is tracked until reset rebuilds this
        // subscription.
        visibleInlines.zipWith(events.ofType(PianoInlineTemplateShownEvent::class.java)) { model, shownEvent ->
            extractShownEvent(model, shownEvent)
        }.firstElement().subscribe(::trackInlineShown, Timber.Forest::e).addTo(subscriptions)

        return subscriptions
    }

    /**
     * Pairs a ShowTemplate event with the inline view model that should receive it, so the
     * combined stream can be flattened into individual sends.
     */
    data class PianoInlineWithShowTemplateEvent(
        val event: io.piano.android.composer.model.Event<ShowTemplate>,
        val viewModel: PianoInlineViewModel
    )

    /**
     * This subscription subscribes to the [pianoExperienceEvents] Observable
     * and when a [PianoExperienceEvent] is received
     * maps its inline [ShowTemplate] events by their key
     * and finds the [PianoInlineViewModel]s (from [screenViewModelsObservable]) whose modelId matches a key
     * and sends them the matching [ShowTemplate] event
     */
    @VisibleForTesting
    fun createExperienceSubscription(
        pianoExperienceEvents: Observable<PianoExperienceEvent>,
        screenViewModelsObservable: Observable<ScreenViewModels>
    ): Disposable {
        val showTemplatesById: Observable<Map<String, io.piano.android.composer.model.Event<ShowTemplate>>> =
            pianoExperienceEvents.map(::mapInlineTemplatesById)

        val visiblePianos: Observable<List<PianoInlineViewModel>> =
            screenViewModelsObservable.map(::filterPianoViewModels)

        /**
         * combineLatest emits only after both sources have emitted once, then again whenever
         * either changes. A new screen model list therefore re-runs the matching against the last
         * experience event.
         */
        val showTemplateToPiano: Observable<List<PianoInlineWithShowTemplateEvent>> =
            Observable.combineLatest(
                visiblePianos,
                showTemplatesById,
                BiFunction { viewModels, templates -> buildShowTemplateItems(viewModels, templates) }
            )

        /**
         * Each matched pair is delivered separately, and an error ends this subscription after
         * being logged.
         */
        return showTemplateToPiano
            .flatMapIterable { it }
            .subscribe({ sendShowTemplate(it) }, { Timber.Forest.e(it) })
    }

    private fun filterPianoViewModels(models: ScreenViewModels): List<PianoInlineViewModel> {
        // Keeps only the inline widget models, in their screen order.
        return models.widgetViewModels.filterIsInstance<PianoInlineViewModel>()
    }

    /** Collects all the inline ShowTemplates with a non-blank key and maps them by that key */
    private fun mapInlineTemplatesById(
        event: PianoExperienceEvent
    ): Map<String, io.piano.android.composer.model.Event<ShowTemplate>> {
        // associateBy keeps the last event for a repeated key. With two inline templates that
        // share one container selector, only the later one can reach a view model.
        return event.allEvents.filter { it.eventData is ShowTemplate }
            .map {
                @Suppress("UNCHECKED_CAST")
                it as io.piano.android.composer.model.Event<ShowTemplate>
            }
            .filter { it.eventData.displayMode == DisplayMode.INLINE }
            .filter { !it.eventData.containerSelector.isNullOrBlank() }
            .associateBy { it.eventData.containerSelector!! }
    }

    private fun buildShowTemplateItems(
        viewModels: List<PianoInlineViewModel>,
        events: Map<String, io.piano.android.composer.model.Event<ShowTemplate>>
    ): List<PianoInlineWithShowTemplateEvent> {
        // Models with no matching or no new event are dropped, so the list can be shorter than
        // viewModels and can be empty.
        return viewModels.map { model ->
            val result = model.findShowTemplateEvent(events)
            if (result != null) {
                PianoInlineWithShowTemplateEvent(result, model)
            } else {
                null
            }
        }.filterNotNull()
    }

    private fun sendShowTemplate(event: PianoInlineWithShowTemplateEvent) {
        // The view model receives the event, which then becomes its currentEvent and stops
        // findShowTemplateEvent from resending the same instance.
        event.viewModel.publishEvent(event.event)
    }

    companion object {
        /**
         * Given a [PianoInlineViewModel] and a Map of [ShowTemplate], finds the one matching the
         * [PianoInlineViewModel]'s modelId and returns it if it is not the same instance as the Inline's
         * current event, else returns null
         */
        @VisibleForTesting
        fun PianoInlineViewModel.findShowTemplateEvent(
            events: Map<String, io.piano.android.composer.model.Event<ShowTemplate>>
        ): io.piano.android.composer.model.Event<ShowTemplate>? {
            val templateId = modelId
            val event = events[templateId]
            // The check uses reference identity (!==). An equal but newly created event is still
            // returned and published, while the very same instance already shown is skipped.
            return if (event != null && event !== currentEvent) event else null
        }
    }

    /**
     * Only the shown event is returned, and the model argument plays no part in the result.
     */
    private fun extractShownEvent(model: PianoInlineViewModel, event: PianoInlineTemplateShownEvent) =
        event.showTemplateEvent

    /**
     * These click checks compare exact strings, so a different case or extra spaces match no
     * branch. Such clicks are still tracked as long as the event key is "piano_click".
     */
    private fun isLoginType(it: PianoInlineTemplateEvent) = it.pianoTemplateEvent.clickElement == "login"

    private fun isContentType(it: PianoInlineTemplateEvent) =
        it.pianoTemplateEvent.clickElement == "content"

    private fun isExternalLinkType(it: PianoInlineTemplateEvent) =
        it.pianoTemplateEvent.clickElement == "external_link"

    private fun isPianoClickType(it: PianoInlineTemplateEvent) =
        it.pianoTemplateEvent.eventKey == "piano_click"

    private fun hasNonBlankLink(it: PianoInlineTemplateEvent) =
        !it.pianoTemplateEvent.targetUrl.isNullOrBlank()

    private fun hasNonBlankUrl(it: PianoInlineTemplateEvent) =
        !it.pianoTemplateEvent.targetUrl.isNullOrBlank()

    /**
     * The !! depends on hasNonBlankLink running earlier in the chain. If targetUrl is null this
     * throws, and the subscription's error handler receives the exception.
     */
    private fun parseLinkTarget(it: PianoInlineTemplateEvent) = it.pianoTemplateEvent.targetUrl!!.toLink()

    /**
     * Same as parseLinkTarget, but it depends on hasNonBlankUrl having filtered out null and blank
     * URLs.
     */
    private fun parseLinkUrl(it: PianoInlineTemplateEvent) = it.pianoTemplateEvent.targetUrl!!.toLink()

}
