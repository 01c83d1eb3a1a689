/*
 * Holds a playlist title widget's formatted title and announces each change. setTitle runs the
 * text through the HTML formatter, emits the result to views, then publishes a title-set event on
 * the shared widget event subject.
 */
package ch.blick.news.widgets.widgets.video.playlisttitle.ui

import ch.blick.news.widgets.blu.formatter.HtmlTextFormatter
import ch.blick.news.widgets.domain.entity.video.VideoPlaylistTitleModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class VideoPlaylistTitleViewModel(
    private val htmlTextFormatter: HtmlTextFormatter,
    override val model: VideoPlaylistTitleModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * The BehaviorSubject replays the latest title, so a view that binds after setTitle still
     * receives it.
     */
    private val titleSubject: BehaviorSubject<String> by lazy { BehaviorSubject.create<String>() }

    val titleObservable: Observable<String>
        get() = titleSubject

    fun setTitle(title: String) {
        htmlTextFormatter.format(title).let {
            titleSubject.onNext(it)
            publishTitleEvent(it)
        }
    }

    private fun publishTitleEvent(title: String) {
        widgetEventSubject.onNext(VideoPlaylistTitleIsSetEvent(title, this))
    }
}
