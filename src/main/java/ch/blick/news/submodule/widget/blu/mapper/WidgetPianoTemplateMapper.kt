/*
 * Adapts PianoTemplate to the widget module's WidgetPianoTemplate contract by exposing its event
 * stream and forwarding template display, with nothing cached in the wrapper.
 */
package ch.blick.news.submodule.widget.blu.mapper

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import ch.blick.news.base.model.PianoTemplateEvent
import ch.blick.news.news.piano.ui.PianoTemplate
import ch.blick.news.widgets.interfaces.WidgetPianoTemplate
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate
import io.reactivex.Observable

class WidgetPianoTemplateMapper {

    fun getWidgetPianoTemplate(pianoTemplate: PianoTemplate) =
        object : WidgetPianoTemplate {
            // This is a getter, so each read calls observeEvents again rather than reusing one
            // Observable.
            override val templateEvents: Observable<PianoTemplateEvent>
                get() = pianoTemplate.observeEvents()

            // The activity, the ShowTemplate event and the optional inline WebView factory are
            // passed through unchanged; when the factory is null, PianoTemplate decides how the
            // template is shown.
            override fun showTemplate(
                activity: FragmentActivity,
                event: Event<ShowTemplate>,
                inlineWebViewProvider: ((activity: FragmentActivity, url: String) -> WebView)?,
            ) = pianoTemplate.show(activity, event, inlineWebViewProvider)
        }
}
