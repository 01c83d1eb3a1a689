/*
 * Turns a Bite domain model into display values for SolroRiaBiteView and forwards clicks as
 * events. The layout is built lazily on first access and then reused. Clicks are pushed into the
 * subject supplied by whoever creates this view model.
 */
package ch.blick.news.widgets.widgets.solroria.ui.bite

import androidx.annotation.VisibleForTesting

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.widgets.blu.provider.VideoDurationLabelLayoutProvider
import ch.blick.news.widgets.domain.entity.SolroRiaModel.Bite

import io.reactivex.subjects.Subject

import java.util.UUID

class SolroRiaBiteViewModel(
    private val eventSubject: Subject<in SolroRiaBiteEvent>,
    private val model: Bite,
    private val videoDurationLabelLayoutProvider: VideoDurationLabelLayoutProvider,
) {
    /**
     * Computed once per view model, so rebinding the same instance to a recycled view does no
     * rework.
     */
    val layout: SolroRiaBiteView.Layout by lazy { toLayout(model) }

    /**
     * A random UUID string created on first read and then fixed for this instance; separate
     * instances get different values.
     */
    val default: String by lazy { UUID.randomUUID().toString() }

    fun getBite(): Bite = model

    @VisibleForTesting
    fun toLayout(bite: Bite): SolroRiaBiteView.Layout {
        val imageSource = toImageSource(bite.image)
        return SolroRiaBiteView.Layout(
            imageSource = imageSource,
            title = bite.title,
            videoDurationLabelLayout = createVideoDurationLabelLayout(bite),
        )
    }

    @VisibleForTesting
    fun createVideoDurationLabelLayout(bite: Bite): VideoDurationLabelTextView.Layout = videoDurationLabelLayoutProvider.createDurationLayout(true, bite.video.duration)

    /**
     * A missing image yields null, which the view turns into a cleared image; otherwise the source
     * asks for a medium width image at the NINE_SIXTEEN ratio.
     */
    @VisibleForTesting
    fun toImageSource(imageModel: ImageModel?): ImageSource? = imageModel?.toImageSource(
        ratio = ImageRatio.NINE_SIXTEEN,
        width = ImageWidth.IMAGE_MEDIUM,
    )

    /**
     * Subscribers receive an event carrying this instance, and getBite on it gives the clicked
     * model.
     */
    fun emitClick() {
        eventSubject.onNext(SolroRiaBiteClickEvent(this))
    }

    companion object
}
