/*
 * Turns a video teaser model into the display layout for its view and publishes click events.
 * Catchword and title go through the HTML formatter, and the image is requested at a 16:9 ratio
 * and medium width. The plus logo depends on the model flag and the subscription switch, and the
 * duration label layout comes from the injected provider. The layout is built once, on first read,
 * and cached for the life of the instance. Clicks are pushed to the widget event subject with this
 * view model attached.
 */
package ch.blick.news.widgets.widgets.teaser.toivideo.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.widgets.R
import ch.blick.news.widgets.blu.formatter.HtmlTextFormatter
import ch.blick.news.widgets.blu.provider.VideoDurationLabelLayoutProvider
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiVideoModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.subjects.Subject

/**
 * Each instance wraps one teaser model; the event subject is only written to here, never read.
 */
class TeaserToiVideoViewModel(
    private val htmlTextFormatter: HtmlTextFormatter,
    override val model: TeaserToiVideoModel,
    private val videoDurationLabelLayoutProvider: VideoDurationLabelLayoutProvider,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetViewModel {

    /**
     * Built on first access and then reused, so rebinding the same view model never reformats text
     * or calls the provider again.
     */
    val layout: TeaserToiVideoView.Layout by lazy { createLayout(model) }

    private fun createLayout(model: TeaserToiVideoModel) = TeaserToiVideoView.Layout(
        catchword = buildCatchword(model),
        imageSource = createImageSource(model.imageModel),
        title = formatTitle(model),
        videoDurationLabel = buildVideoDurationLabel(model),
    )

    /**
     * Subscribers receive this view model, so they can read the model of the tapped teaser from
     * it.
     */
    fun emitClickEvent() {
        widgetEventSubject.onNext(
            TeaserToiVideoClickEvent(
                viewModel = this,
            ),
        )
    }

    /**
     * Text and logo are computed first because the catchword's visibility depends on both.
     */
    private fun buildCatchword(model: TeaserToiVideoModel): TeaserToiVideoView.Layout.Catchword {
        val text = createCatchwordText(model)
        val logo = createLogo(model)
        return TeaserToiVideoView.Layout.Catchword(
            isVisible = hasCatchword(logo, text),
            logo = logo,
            text = text,
        )
    }

    // The plus logo is only shown for plus content while subscriptions are enabled.
    @VisibleForTesting
    internal fun createLogo(model: TeaserToiVideoModel) = if (model.isPlus && SubscriptionDomainConfiguration.isEnabled) {
        TeaserToiVideoView.Layout.Catchword.Logo(
            drawableResId = R.drawable.ic_logo_plus_mini,
            heightResId = R.dimen.logo_plus_height,
        )
    } else {
        null
    }

    /**
     * A null catchword stays null and the formatter is not called.
     */
    @VisibleForTesting
    internal fun createCatchwordText(model: TeaserToiVideoModel): String? =
        model.catchword?.let { htmlTextFormatter.format(it) }

    @VisibleForTesting
    internal fun createImageSource(imageModel: ImageModel): ImageSource = imageModel.toImageSource(
        ratio = ImageRatio.SIXTEEN_NINE,
        width = ImageWidth.IMAGE_MEDIUM,
    )

    /**
     * Visible when the text has non-whitespace content or a logo exists. For example, blank text
     * with a plus logo shows the logo alone, while blank text and no logo hides the catchword.
     */
    @VisibleForTesting
    internal fun hasCatchword(logo: TeaserToiVideoView.Layout.Catchword.Logo?, text: String?): Boolean = !text.isNullOrBlank() || logo != null

    @VisibleForTesting
    internal fun formatTitle(model: TeaserToiVideoModel): String = htmlTextFormatter.format(model.title)

    private fun buildVideoDurationLabel(model: TeaserToiVideoModel): TeaserToiVideoView.Layout.VideoDurationLabel {
        val layout = createVideoDurationLabelLayout(model)
        return TeaserToiVideoView.Layout.VideoDurationLabel(
            isVisible = layout.hasVideoDurationLabel(),
            layout = layout,
        )
    }

    /**
     * The provider derives the label from the target content type and the video's duration.
     */
    @VisibleForTesting
    internal fun createVideoDurationLabelLayout(model: TeaserToiVideoModel): VideoDurationLabelTextView.Layout {
        return videoDurationLabelLayoutProvider.createLabelLayout(
            targetContentType = model.targetContentType,
            videoDuration = model.video.videoDuration,
        )
    }

    @VisibleForTesting
    internal fun VideoDurationLabelTextView.Layout?.hasVideoDurationLabel() = this != null
}
