/*
 * Swaps piano container widgets on a screen for piano inline widgets when Piano reports an inline
 * custom template whose container selector equals the container's model name.
 * PianoContainerController narrows the shared event stream to PianoExperienceEvent and pairs the
 * latest template map with the latest list of PianoContainerViewModels. For each match it builds
 * an inline view model through the factory and lets the repository do the swap. start must run
 * before any replacement can happen, stop disposes for good, and reset clears and subscribes
 * again.
 */
package ch.blick.news.news.blu.controller.pianoContainer

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.event.Event
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.news.interfaces.WidgetController
import ch.blick.news.news.piano.domain.PianoExperienceEvent
import ch.blick.news.news.piano.extensions.asTypeOf
import ch.blick.news.news.piano.extensions.isCustomTemplate
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.widgets.domain.entity.PianoInlineModel
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.pianocontainer.ui.PianoContainerViewModel

import io.piano.android.composer.model.DisplayMode
import io.piano.android.composer.model.events.ShowTemplate
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.flatMapIterable
import io.reactivex.subjects.Subject

import timber.log.Timber

class PianoContainerController(
    private val events: Observable<Event>,
    private val eventSubject: Subject<Event>,
    private val screenViewModelsObservable: Observable<ScreenViewModels>,
    private val widgetViewModelFactory: WidgetViewModelFactory,
    private val widgetViewModelRepositoryProvider: WidgetViewModelRepository.Provider,
) : WidgetController {

    /**
     * Holds the single piano subscription; while it is non-empty, subscribeToPianoEvents does
     * nothing, and once stop disposes it, anything added later is disposed at once.
     */
    private val disposables = CompositeDisposable()

    private val repository
        get() = widgetViewModelRepositoryProvider.getRepository()

    override fun start() {
        subscribeToPianoEvents()
    }

    override fun stop() {
        disposables.dispose()
    }

    private fun subscribeToPianoEvents() {
        // Guards against a second start or reset stacking duplicate subscriptions that would
        // replace the same containers twice.
        if (disposables.size() > 0) {
            Timber.w("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        val pianoEvents = events.ofType(PianoExperienceEvent::class.java)

        subscribeToInlineViewModels(pianoEvents, screenViewModelsObservable)
            .addTo(disposables)
    }

    private fun createViewModel(model: WidgetModel): WidgetViewModel {
        return widgetViewModelFactory.createViewModel(model, eventSubject)
    }

    private fun replaceWidgetViewModel(
        currentWidgetViewModel: WidgetViewModel,
        newWidgetViewModel: WidgetViewModel,
    ) {
        currentWidgetViewModel.refresh()
        repository?.replaceWidgetViewModel(currentWidgetViewModel, newWidgetViewModel)
    }

    private fun replaceWithPianoInline(pianoContainerViewModel: PianoContainerViewModel) {
        replaceWidgetViewModel(
            pianoContainerViewModel,
            createPianoInlineViewModel(pianoContainerViewModel),
        )
    }

    @VisibleForTesting
    fun createPianoInlineViewModel(
        pianoContainerViewModel: PianoContainerViewModel,
    ): WidgetViewModel {
        // Only subscriptionRequired and the container's modelName carry over; the other four
        // fields are left null.
        return createViewModel(
            PianoInlineModel(
                null,
                null,
                pianoContainerViewModel.model.subscriptionRequired,
                pianoContainerViewModel.modelName,
                null,
                null,
            )
        )
    }

    // Replaces every piano container whose name matches an inline template shown by Piano.
    @VisibleForTesting
    fun subscribeToInlineViewModels(
        pianoExperienceEvents: Observable<PianoExperienceEvent>,
        screenViewModelsObservable: Observable<ScreenViewModels>,
    ): Disposable {
        // Each Piano event becomes a map from containerSelector to its inline custom ShowTemplate;
        // null or blank selectors are filtered out first, so the !! cannot fail, and for a
        // repeated selector associateBy keeps the last event.
        val modelNamesToReplace = pianoExperienceEvents
            .map { pianoEvent ->
                pianoEvent.allEvents
                    .filter { it.eventData is ShowTemplate }
                    .map { it.asTypeOf<ShowTemplate>() }
                    .filter { event -> event.eventData.displayMode == DisplayMode.INLINE }
                    .filter { it.isCustomTemplate() }
                    .filter { !it.eventData.containerSelector.isNullOrBlank() }
                    .associateBy { it.eventData.containerSelector!! }
            }

        val viewModelsToReplace = screenViewModelsObservable
            .map {
                it.widgetViewModels.filterIsInstance<PianoContainerViewModel>()
            }

        // combineLatest emits only after both streams have emitted, then again on every new value
        // from either. With containers named "a" and "b" and a map keyed by "a", only the "a" view
        // model is emitted, one item at a time after flattening.
        val pairs = Observable.combineLatest(
            viewModelsToReplace,
            modelNamesToReplace
        ) { models, events ->
            models.filter { events[it.modelName] != null }
        }.flatMapIterable()

        // An error is logged through Timber and ends the subscription; it is not restarted.
        return pairs.subscribe(
            ::replaceWithPianoInline,
            Timber::e
        )
    }

    override fun reset() {
        // Unlike dispose, clear leaves the composite usable, so the new subscription stays live
        // and the size guard passes.
        disposables.clear()
        subscribeToPianoEvents()
    }
}
