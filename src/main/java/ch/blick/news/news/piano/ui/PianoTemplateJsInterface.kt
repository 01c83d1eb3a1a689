package ch.blick.news.news.piano.ui

import android.webkit.JavascriptInterface
import ch.blick.news.base.model.PianoTemplateEvent
import ch.blick.news.news.piano.ui.blu.PianoTemplateEventParser
import io.piano.android.composer.showtemplate.ComposerJs
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Class defining the behaviour of the JS available by the pianoTemplate
 * It inherits from [ComposerJs] to override events.
 * Any event received is parsed and dispatch to user of [PianoTemplate] to handle Piano Events
 */
class PianoTemplateJsInterface(
    private val pianoTemplateEventParser: PianoTemplateEventParser
) : ComposerJs() {
    /**
     * PublishSubject does not replay, so subscribers only receive events emitted after they
     * subscribe.
     */
    private val eventSubject = PublishSubject.create<PianoTemplateEvent>()
    /**
     * Exposed through hide() so callers cannot cast back to the subject and emit events
     * themselves.
     */
    private val eventObservable: Observable<PianoTemplateEvent> = eventSubject.hide()

    fun observeEvents(): Observable<PianoTemplateEvent> {
        return eventObservable
    }

    fun dismiss() {
        close("")
    }

    /**
     * This annotation is required for the WebView's JavaScript to be able to call the method.
     */
    @JavascriptInterface
    override fun customEvent(eventData: String) {
        // The base ComposerJs handling runs first, so the override only adds parsing and emitting.
        super.customEvent(eventData)
        // Data that cannot be parsed is logged and never emitted.
        pianoTemplateEventParser.parseEvent(eventData)?.also {
            Timber.d("Piano Template Event: $it")
            eventSubject.onNext(it)
        } ?: Timber.e("Unable to parse piano js event data: $eventData")
    }

    companion object
}
