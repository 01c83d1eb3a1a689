/*
 * Supplies the video widget's layout stream and turns its clicks into events. The layout subject
 * is a lazily created BehaviorSubject seeded with a Player layout. That layout's thumbnail is
 * built from model.channel, so each subscriber gets it at once. Click, cookie-accept and more-info
 * actions become VideoZattooEvent values carrying this view model, pushed into the shared widget
 * event subject.
 */
package ch.blick.news.widgets.widgets.video.zattoo.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.toLink
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.domain.entity.video.VideoZattooModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class VideoZattooViewModel(
    override val model: VideoZattooModel,
    widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {
    private val eventSubject: Subject<in WidgetEvent> = widgetEventSubject
    /**
     * Builds the thumbnail at most once, the first time the layout subject is created.
     */
    private val lazyInitialImage: Lazy<ImageSource> = lazy { buildThumbnailImage(model.channel) }
    private val layoutSubject: Lazy<Subject<VideoZattooView.Layout>> = lazy { BehaviorSubject.createDefault<VideoZattooView.Layout>(VideoZattooView.Layout.Player(lazyInitialImage.value)) }

    private fun buildThumbnailImage(cid: String) = "https://thumb.zattic.com/$cid/1024x576.jpg".toLink().toImageSource()
    /**
     * Creates the subject, and with it the thumbnail, on first access only.
     */
    private fun getLayoutSubject(): Subject<VideoZattooView.Layout> = layoutSubject.value

    fun observeLayout(): Observable<VideoZattooView.Layout> = getLayoutSubject()

    fun emitAcceptAllCookiesClick(): Unit = eventSubject.onNext(VideoZattooEvent.AcceptAllCookiesClick(this))

    /**
     * Any id other than the two listed is ignored.
     */
    fun onViewClicked(viewId: Int): Unit = when (viewId) {
        R.id.video_zattoo_image -> emitClick()
        R.id.video_zattoo_play_image -> emitClick()
        else -> Unit
    }

    fun emitCmpMoreInfoClick(): Unit = eventSubject.onNext(VideoZattooEvent.CmpMoreInfoClick(this))

    @VisibleForTesting
    fun emitClick(): Unit = eventSubject.onNext(VideoZattooEvent.Click(this))

    companion object
}
