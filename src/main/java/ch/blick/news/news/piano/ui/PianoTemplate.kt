package ch.blick.news.news.piano.ui

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import ch.blick.news.base.model.PianoTemplateEvent
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate
import io.piano.android.composer.showtemplate.ShowTemplateController
import io.reactivex.Observable

/**
 * Class defining the pianoTemplate
 * It takes a [PianoTemplateJsInterface] to be able to handle click and call provide an [Observable]
 * that let user of [PianoTemplate] able to handle actions
 */
class PianoTemplate(private val pianoTemplateJsInterface: PianoTemplateJsInterface) {

    fun dismiss() {
        pianoTemplateJsInterface.dismiss()
    }

    fun observeEvents(): Observable<PianoTemplateEvent> {
        return pianoTemplateJsInterface.observeEvents()
    }

    /**
     * Shows the template for a Composer event; events from it reach observers of this same JS
     * interface.
     */
    fun show(
        activity: FragmentActivity,
        event: Event<ShowTemplate?>,
        inlineWebViewProvider: ((FragmentActivity, id: String) -> WebView)? = null
    ) {
        // A new controller is built on every call; only the presence of a provider picks which
        // entry point is used.
        if (inlineWebViewProvider != null) {
             ShowTemplateController(event, pianoTemplateJsInterface).show(activity, inlineWebViewProvider)
        } else {
             ShowTemplateController(event, pianoTemplateJsInterface).show(activity)
        }
    }
}
