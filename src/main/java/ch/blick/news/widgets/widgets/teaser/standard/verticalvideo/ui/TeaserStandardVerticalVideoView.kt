/*
 * Renders a vertical-video teaser into its view binding and passes taps on to the view model. bind
 * casts the generic view model and reads its precomputed Layout. From it, bind fills the
 * catchword, title, image and duration label, so this view makes no formatting or visibility
 * choices of its own. A tap calls the view model's emitClick, which publishes a click event to the
 * widget event subject. bind must run before viewModel is read, because the property is lateinit.
 */
package ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.setTextWithDrawableRes
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.TeaserStandardVerticalVideoBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class TeaserStandardVerticalVideoView(private val binding: TeaserStandardVerticalVideoBinding) : WidgetView(binding.root) {

    override lateinit var viewModel: TeaserStandardVerticalVideoViewModel

    override fun bind(viewModel: WidgetViewModel) {
        // Any other WidgetViewModel type fails this cast with a ClassCastException.
        this.viewModel = viewModel as TeaserStandardVerticalVideoViewModel
        bindLayout(viewModel.layout)
        binding.root.setThrottledClickHandler { onClick(viewModel) }
    }

    private fun bindLayout(layout: Layout) {
        bindCatchword(layout.catchword)
        bindTitle(layout)
        bindImage(layout.image)
    }

    private fun bindTitle(layout: Layout) {
        binding.teaserStandardVerticalVideoTitle.text = layout.title
    }

    /**
     * Text and logo may each be null; without a logo, null drawable and height ids are passed
     * along.
     */
    private fun bindCatchword(catchword: Layout.Catchword) {
        with(binding.teaserStandardVerticalVideoCatchword) {
            setTextWithDrawableRes(
                catchword.text,
                catchword.logo?.drawableResId,
                catchword.logo?.heightResId
            )
            isVisible = catchword.isVisible
        }
    }

    private fun bindImage(image: Layout.Image) {
        with(ImageViewExtensions) {
            // The same 16:9 placeholder is shown while the image loads and when loading fails.
            binding.teaserStandardVerticalVideoImage.loadImage(image.source,
                placeholderResId = R.drawable.placeholder_16_9_medium,
                errorResId = R.drawable.placeholder_16_9_medium)
        }

        binding.teaserStandardVerticalVideoDurationLabel.run {
            setLayout(image.videoDurationLabel.layout)
            // The view model sets this flag true only when the label layout is non-null.
            isVisible = image.videoDurationLabel.isVisible
        }
    }

    private fun onClick(viewModel: WidgetViewModel) {
        // Same cast as in bind; the handler passes the view model that bind received.
        val teaser = viewModel as TeaserStandardVerticalVideoViewModel
        teaser.emitClick()
    }

    data class Layout(
        val catchword: Catchword,
        val image: Image,
        val title: String
    ) {
        data class Catchword(
            val isVisible: Boolean,
            val logo: Logo?,
            val text: String?
        ) {
            /**
             * Resource ids for the badge drawable and its height, handed to
             * setTextWithDrawableRes.
             */
            data class Logo(
                @DrawableRes
                val drawableResId: Int,
                @DimenRes
                val heightResId: Int,
            )
        }

        data class Image(
            val source: ImageSource,
            val videoDurationLabel: VideoDurationLabel
        ) {
            data class VideoDurationLabel(
                val isVisible: Boolean,
                val layout: VideoDurationLabelTextView.Layout?
            )
        }
    }
}
