/*
 * Turns a vertical-video teaser domain model into the view's Layout and publishes click events.
 * buildLayout formats the catchword and title through the HTML formatter and picks a plus badge.
 * It also builds a 16:9 medium image source and asks the label provider for a duration label
 * layout. The public create and check helpers are the single steps of that build, exposed for
 * tests. emitClick pushes a click event holding this view model into the injected event subject.
 */
package ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.model.VideoDuration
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
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalVideoModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoView.Layout
import io.reactivex.subjects.Subject

class TeaserStandardVerticalVideoViewModel(
    private val htmlTextFormatter: HtmlTextFormatter,
    override val model: TeaserStandardVerticalVideoModel,
    private val videoDurationLabelLayoutProvider: VideoDurationLabelLayoutProvider,
    private val widgetEventSubject: Subject<in WidgetEvent>
) :
    WidgetViewModel {

    /**
     * Computed on first access and then cached, so every later bind of this view model reuses the
     * same Layout.
     */
    val layout: Layout by lazy { buildLayout() }

    val kicker: String? get() = model.articleId

    val headline: String? get() = model.aureusOfferId

    private fun buildLayout() = with(model) {
        Layout(
            catchword = buildCatchword(),
            image = buildImage(),
            title = createTitle(this)
        )
    }

    private fun TeaserStandardVerticalVideoModel.buildImage(): Layout.Image =
        Layout.Image(
            source = createImageSource(imageModel),
            videoDurationLabel = buildVideoDurationLabel()
        )

    private fun TeaserStandardVerticalVideoModel.buildVideoDurationLabel() =
        createVideoDurationLabelLayout(this).let { videoDurationLabelLayout ->
            Layout.Image.VideoDurationLabel(
                isVisible = videoDurationLabelLayout.isVisible(),
                layout = videoDurationLabelLayout
            )
        }

    @VisibleForTesting
    fun createVideoDurationLabelLayout(model: TeaserStandardVerticalVideoModel): VideoDurationLabelTextView.Layout {
        val videoDuration: VideoDuration = model.video.videoDuration
        // The label depends on the target content type as well as on the duration.
        return videoDurationLabelLayoutProvider.createLabelLayout(model.targetContentType, videoDuration)
    }

    @VisibleForTesting
    fun createImageSource(imageModel: ImageModel): ImageSource = imageModel.toImageSource(
        ImageRatio.SIXTEEN_NINE,
        ImageWidth.IMAGE_MEDIUM
    )

    private fun TeaserStandardVerticalVideoModel.buildCatchword(): Layout.Catchword {
        val catchwordText = createCatchwordText(this)
        val catchwordLogo = createLogo(this)
        return Layout.Catchword(
            isVisible = hasCatchwordContent(catchwordLogo, catchwordText),
            logo = catchwordLogo,
            text = catchwordText
        )
    }

    /**
     * A null catchword stays null, and the formatter is not called.
     */
    @VisibleForTesting
    fun createCatchwordText(model: TeaserStandardVerticalVideoModel): String? =
        model.catchword?.let { htmlTextFormatter.format(it) }

    @VisibleForTesting
    fun createTitle(model: TeaserStandardVerticalVideoModel): String =
        htmlTextFormatter.format(model.title)

    // The plus badge is only shown for plus content while subscriptions are enabled.
    @VisibleForTesting
    fun createLogo(model: TeaserStandardVerticalVideoModel): Layout.Catchword.Logo? = when {
        // Both conditions are read when the layout is built, so a later change of
        // SubscriptionDomainConfiguration.isEnabled does not alter an already cached Layout.
        model.isPlus && SubscriptionDomainConfiguration.isEnabled -> Layout.Catchword.Logo(
            R.drawable.badge_plus,
            R.dimen.icon_height_small
        )
        else -> null
    }

    /**
     * True when the text has a non-blank character or a logo exists: null or "  " text with no
     * logo gives false, while the same text with the plus badge gives true.
     */
    @VisibleForTesting
    fun hasCatchwordContent(logo: Layout.Catchword.Logo?, text: String?) =
        (text?.isNotBlank() ?: false) || logo != null

    /**
     * A duration label is visible exactly when the provider returned a layout for it.
     */
    @VisibleForTesting
    fun VideoDurationLabelTextView.Layout?.isVisible() = this != null

    /**
     * Each call emits one new event holding this view model to the subject's subscribers.
     */
    fun emitClick() {
        widgetEventSubject.onNext(TeaserStandardVerticalVideoClickEvent(this))
    }
}
