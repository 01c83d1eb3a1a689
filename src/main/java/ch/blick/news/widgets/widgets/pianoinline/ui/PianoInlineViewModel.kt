/*
 * Keeps the show-template event of an inline piano widget and forwards template events as widget
 * events. publishEvent records the event and replays it to the view through a BehaviorSubject. The
 * view then calls observeTemplateEvents, which tags each template event with the current module
 * name and pushes it into the shared widget event subject. refresh clears the current event and
 * stops forwarding.
 */
package ch.blick.news.widgets.widgets.pianoinline.ui

import ch.blick.news.base.model.PianoTemplateEvent
import ch.blick.news.widgets.domain.entity.PianoInlineModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate
import io.reactivex.Observable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class PianoInlineViewModel(
    override val model: PianoInlineModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    private val showTemplateSubject = BehaviorSubject.create<Event<ShowTemplate>>()
    /**
     * Holds at most one template-event subscription: setting a new one disposes the previous one.
     */
    private var modelDisposable = SerialDisposable()

    var currentEvent: Event<ShowTemplate>? = null
        private set

    val modelId: String get() = model.selector

    val showTemplateObservable
        get(): Observable<Event<ShowTemplate>> = showTemplateSubject

    fun observeTemplateEvents(events: Observable<PianoTemplateEvent>) {
        events.map { createTemplateEvent(it) }.subscribe(
            { widgetEventSubject.onNext(it) },
            { Timber.e(it) }
        ).also { modelDisposable.set(it) }

        // Reports an event published before observation began; with no current event nothing is
        // sent.
        currentEvent?.let { widgetEventSubject.onNext(PianoInlineTemplateShownEvent(it, this)) }
    }

    fun publishEvent(event: Event<ShowTemplate>) {
        currentEvent = event
        showTemplateSubject.onNext(event)
    }

    private fun createTemplateEvent(pianoTemplateEvent: PianoTemplateEvent): PianoInlineTemplateEvent {
        return PianoInlineTemplateEvent(
            currentEvent?.eventModuleParams?.moduleName,
            pianoTemplateEvent,
            this
        )
    }

    override fun refresh() {
        currentEvent = null
        // Once disposed, a SerialDisposable also disposes any subscription set into it later.
        modelDisposable.dispose()
    }
}
