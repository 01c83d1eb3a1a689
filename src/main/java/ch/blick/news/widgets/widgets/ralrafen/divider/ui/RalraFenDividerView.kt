/*
 * Binds the layout computed by RalraFenDividerViewModel onto the divider views. The date goes to
 * the title with its colour, and the icon image and its label go to the icon and subtitle. No
 * formatting or visibility logic lives here.
 */
package ch.blick.news.widgets.widgets.ralrafen.divider.ui

import androidx.core.view.isVisible

import ch.blick.news.base.extensions.applyTextColor
import ch.blick.news.base.ui.Color
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.RalraFenDividerBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel


class RalraFenDividerView(private val binding: RalraFenDividerBinding) : WidgetView(binding.root) {

    override lateinit var viewModel: RalraFenDividerViewModel

    override fun bind(viewModel: WidgetViewModel) {
        // The cast throws ClassCastException for any other view model type.
        this.viewModel = viewModel as RalraFenDividerViewModel
        // The smart-cast parameter is used, so the layout is read from the same object just
        // stored.
        viewModel.layout.run {
            bindDate(date)
            bindIcon(icon)
        }
    }

    private fun bindDate(layout: Layout.Date) {
        binding.title.apply {
            this.isVisible = layout.isVisible
            this.text = layout.text
            applyTextColor(layout.textColor)
        }
    }

    private fun bindIcon(layout: Layout.Icon) {
        binding.icon.apply {
            this.isVisible = layout.isVisible
            // The same placeholder drawable is passed for both drawable arguments of loadImage,
            // and the image source may be null.
            with(ImageViewExtensions) { loadImage(layout.imageSource, R.drawable.placeholder, R.drawable.placeholder) }
        }
        // The subtitle follows the icon's visibility, not its own text, so a label is hidden
        // whenever there is no image.
        binding.subtitle.apply {
            this.isVisible = layout.isVisible
            this.text = layout.text
        }
    }

    /**
     * A plain value holder, with every visibility flag and text already decided by the view model.
     */
    data class Layout(
        val date: Date,
        val icon: Icon
    ) {
        data class Date(
            val isVisible: Boolean,
            val text: String?,
            val textColor: Color,
        )

        data class Icon(
            val imageSource: ImageSource?,
            val isVisible: Boolean,
            val text: String?,
        )
    }
}
