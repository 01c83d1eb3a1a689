package ch.blick.news.widgets.widgets.ads.brandstudio.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.widgets.domain.entity.ad.AdBrandStudioModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.ads.brandstudio.event.AdBrandStudioClickEvent
import io.reactivex.subjects.Subject

/**
 * View model for [AdBrandStudioView] instances.
 *
 * @param model the [AdBrandStudioModel] primarily to be displayed.
 * @param widgetEventSubject used to push [WidgetEvent] elements to the subscriber.
 */
class AdBrandStudioViewModel(
        override val model: AdBrandStudioModel,
        private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * Built once on first access and reused by every later bind of this view model.
     */
    private val layoutLazy = lazy { buildLayout() }

    /**
     * Gets the layout dependant on the given [model].
     */
    val layout: AdBrandStudioView.Layout
        get() = layoutLazy.value

    /**
     * Builds a layout depending on the given [model].
     */
    private fun buildLayout(): AdBrandStudioView.Layout = model.image.let {
        // The FREE crop may be absent, then both sizes are null and the view falls back to wrap
        // content.
        val crop = it.crops[ImageRatio.FREE]

        // Height and width come from the same crop so the ratio matches the loaded FREE image.
        AdBrandStudioView.Layout(
                imageHeight = crop?.imageHeight,
                imageSource = getImageSource(it),
                imageWidth = crop?.imageWidth
        )
    }

    /**
     * Creates an [ImageSource] from the given [ImageModel]
     *
     * @param imageModel the [ImageModel] to use for the conversion.
     */
    @VisibleForTesting()
    fun getImageSource(imageModel: ImageModel): ImageSource = imageModel.toImageSource(ImageRatio.FREE, ImageWidth.IMAGE_BIG)


    /**
     * Publish a [AdBrandStudioClickEvent] to the subscriber of the [widgetEventSubject].
     */
    fun publishClick() {
        // The event carries this view model so subscribers can tell which ad was clicked.
        widgetEventSubject.onNext(AdBrandStudioClickEvent(this))
    }
}
