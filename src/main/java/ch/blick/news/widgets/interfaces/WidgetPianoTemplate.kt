/*
 * Declares how widgets show Piano composer templates and publish resulting template events as an
 * RxJava Observable.
 */
package ch.blick.news.widgets.interfaces

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import ch.blick.news.base.model.PianoTemplateEvent
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate
import io.reactivex.Observable

interface WidgetPianoTemplate {

    val templateEvents: Observable<PianoTemplateEvent>

    /**
     * inlineWebViewProvider may be null; it maps the activity and a String to a WebView.
     */
    fun showTemplate(
        activity: FragmentActivity,
        event: Event<ShowTemplate>,
        inlineWebViewProvider: ((FragmentActivity, String) -> WebView)?
    )
}
