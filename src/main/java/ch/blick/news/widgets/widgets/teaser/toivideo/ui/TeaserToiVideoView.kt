/*
 * Renders a video teaser card from a layout that its view model computes. bind casts the incoming
 * view model and stores it. It then copies catchword, image, title and duration label from that
 * layout onto the child views, draws a fixed dark gradient overlay and sets a throttled click
 * handler on the root that asks the view model to emit a click event. The nested Layout classes
 * are plain data, so the view makes no content decisions of its own.
 */
package ch.blick.news.widgets.widgets.teaser.toivideo.ui

import android.content.Context
import android.graphics.Color
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.setTextWithDrawableRes
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.blickUiComponents.gradient.LinearGradientView
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.TeaserToiVideoBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class TeaserToiVideoView(
    private val binding: TeaserToiVideoBinding,
) : WidgetView(
    binding.root,
) {

    /**
     * Set on each bind; reading it before the first bind throws because it is lateinit.
     */
    override lateinit var viewModel: TeaserToiVideoViewModel

    /**
     * Display data produced by the view model; the view only applies these values.
     */
    data class Layout(
        val catchword: Catchword,
        val imageSource: ImageSource,
        val title: String,
        val videoDurationLabel: VideoDurationLabel,
    ) {

        data class Catchword(
            val isVisible: Boolean,
            val logo: Logo?,
            val text: String?,
        ) {
            data class Logo(
                @DrawableRes val drawableResId: Int,
                @DimenRes val heightResId: Int,
            )
        }

        data class VideoDurationLabel(
            val isVisible: Boolean,
            val layout: VideoDurationLabelTextView.Layout?,
        )
    }

    private val context: Context get() = binding.root.context

    private fun bindCatchword(layout: Layout.Catchword) {
        val catchword = binding.catchword

        // Visibility and content are set separately, so a hidden catchword still receives its text
        // and logo.
        with(catchword) {
            isVisible = layout.isVisible
            // With no logo, both drawable arguments are passed as null.
            setTextWithDrawableRes(
                text = layout.text,
                drawableResId = layout.logo?.drawableResId,
                drawableHeightResId = layout.logo?.heightResId,
            )
        }
    }

    private fun bindGradient(gradient: LinearGradientView.Gradient) {
        binding.gradientView.setGradient(gradient)
    }

    private fun bindImage(imageSource: ImageSource) {
        with(ImageViewExtensions) {
            // The same placeholder serves for loading and for failure, so a broken image looks
            // like one still loading.
            val imageRequest = ImageRequest.Builder(imageSource).apply {
                setPlaceholderResId(R.drawable.placeholder_teaser)
                setErrorResId(R.drawable.placeholder_teaser)
            }.build()
            binding.teaserToiVideoImage.load(imageRequest)
        }
    }

    /**
     * Each step writes to a different child view, so the order of these calls does not matter.
     */
    private fun bindLayout(layout: Layout) {
        bindCatchword(layout.catchword)
        bindImage(layout.imageSource)
        bindTitle(layout)
        bindVideoDurationLabel(layout.videoDurationLabel)
    }

    private fun bindTitle(layout: Layout) {
        binding.title.text = layout.title
    }

    /**
     * Visibility comes from the view model; the label layout is applied even when the label is
     * hidden.
     */
    private fun bindVideoDurationLabel(layout: Layout.VideoDurationLabel) {
        binding.videoDurationLabel.apply {
            isVisible = layout.isVisible
            setLayout(layout.layout)
        }
    }

    /**
     * Any other view model type makes the cast throw a ClassCastException. The first bind reads
     * the lazy layout, which triggers its construction and text formatting.
     */
    override fun bind(viewModel: WidgetViewModel) {
        val teaserToiVideoViewModel = viewModel as TeaserToiVideoViewModel
        this.viewModel = teaserToiVideoViewModel

        bindLayout(teaserToiVideoViewModel.layout)
        bindGradient(createGradient())
        // The handler captures the view model passed to this bind, so clicks are reported for that
        // instance.
        binding.root.setThrottledClickHandler {
            viewModel.emitClickEvent()
        }
    }

    @VisibleForTesting
    internal fun createGradient(): LinearGradientView.Gradient {
        val color = context.getColorOrDefault(R.color.black_at_65_percent)
        return LinearGradientView.Gradient(
            alpha = 0.6F,
            angleDegrees = 2.0,
            stops = listOf(
                LinearGradientView.Gradient.Stop(
                    color = Color.TRANSPARENT,
                    position = 0.0F,
                ),
                LinearGradientView.Gradient.Stop(
                    color = Color.TRANSPARENT,
                    position = 0.1F,
                ),
                LinearGradientView.Gradient.Stop(
                    color = color,
                    position = 0.4F,
                ),
                LinearGradientView.Gradient.Stop(
                    color = color,
                    position = 1.0F,
                ),
            ),
        )
    }
}
