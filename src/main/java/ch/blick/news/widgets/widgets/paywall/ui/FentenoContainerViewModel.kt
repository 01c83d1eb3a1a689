/*
 * Holds the latest paywall presentation for a container widget and relays events from the embedded
 * view to the shared widget event stream. publishPresentation wraps its arguments and pushes them
 * into a BehaviorSubject, which the view reads through presentations, so a view that subscribes
 * later still receives the latest one. The view calls notifyUiEvent, and the pipeline set up in
 * init turns each FentenoEvent into a FentenoContainerEvent.FentenoView that carries this view
 * model.
 */
package ch.blick.news.widgets.widgets.paywall.ui

import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.subscription.ui.fenteno.FentenoPresentation
import ch.blick.news.subscription.ui.fenteno.entity.Presentation
import ch.blick.news.subscription.ui.fenteno.ui.FentenoEvent
import ch.blick.news.widgets.domain.entity.FentenoContainerModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class FentenoContainerViewModel(

    override val model: FentenoContainerModel,

    private val widgetEventSubject: Subject<in WidgetEvent>,

    ) : WidgetViewModel {

    private val disposables = CompositeDisposable()
    private val presentationSubject: BehaviorSubject<FentenoPresentation> = BehaviorSubject.create()
    /**
     * Events sent while nothing is subscribed are dropped. Only FentenoEvent instances pass the
     * filter in init.
     */
    private val uiEventSubject: Subject<UiEvent> = PublishSubject.create()

    init {
        uiEventSubject.ofType<FentenoEvent>().let { events ->
            bindEvents(events)
        }
    }

    override fun refresh() {
        // Disposing ends the event forwarding set up in init; the presentation subject is not
        // affected.
        disposables.dispose()
    }

    val presentations: Observable<FentenoPresentation>
        get() = presentationSubject

    /**
     * This is true once publishPresentation has run at least once, because the behavior subject
     * keeps its latest value.
     */
    fun hasPresentation() = presentationSubject.value != null

    internal fun notifyUiEvent(event: FentenoEvent) {
        uiEventSubject.onNext(event)
    }

    fun publishPresentation(
        pianoExperienceId: String?,
        presentation: Presentation,
        metadata: Metadata?
    ) {
        FentenoPresentation(
            metadata = metadata,
            pianoExperienceId = pianoExperienceId,
            presentation = presentation
        ).let { presentation ->
            presentationSubject.onNext(presentation)
        }
    }

    private fun bindEvents(events: Observable<FentenoEvent>) {
        // Each event is tagged with this view model so that receivers of the shared subject can
        // tell which container sent it.
        events.map {
            FentenoContainerEvent.FentenoView(
                event = it,
                viewModel = this
            )
        }.subscribe({
            widgetEventSubject.onNext(it)
        }, {
            Timber.e(it)
        }).addTo(disposables)
    }
}
