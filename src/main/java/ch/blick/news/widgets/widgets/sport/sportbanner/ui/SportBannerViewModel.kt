/*
 * Turns a sport banner model into display data and reports taps. The layout is derived once and
 * cached, and each click goes out as a click event on the shared widget event subject.
 */
package ch.blick.news.widgets.widgets.sport.sportbanner.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.widgets.domain.entity.sport.SportBannerModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.subjects.Subject

class SportBannerViewModel(
    override val model: SportBannerModel,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetViewModel {
    /**
     * Built on first read and reused afterwards, so each bind of this view model gets the same
     * layout.
     */
    val layout: SportBannerView.Layout by lazy { createLayout(model) }

    private fun createLayout(model: SportBannerModel): SportBannerView.Layout {
        val title = getTitle(model)
        return SportBannerView.Layout(getImageSource(model.imageModel), isTitleVisible(title), title)
    }

    private fun getTitle(model: SportBannerModel) = model.title

    @VisibleForTesting
    fun getImageSource(imageModel: ImageModel): ImageSource =
        imageModel.toImageSource(ImageRatio.FREE, ImageWidth.LOGO_BIG)

    @VisibleForTesting
    fun isTitleVisible(title: String?): Boolean = !title.isNullOrBlank()

    /**
     * Called by the view's throttled click handler.
     */
    fun onClick() {
        emit(SportBannerClickEvent(this))
    }
    private fun emit(event: WidgetEvent) {
        widgetEventSubject.onNext(event)
    }
}
