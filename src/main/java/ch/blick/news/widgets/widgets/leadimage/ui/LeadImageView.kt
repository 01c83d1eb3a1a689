/*
 * Renders a lead image widget from a LeadImageViewModel. bind casts the given model and reads its
 * lazily built Layout, then fills the catchword, title, image and credit views in that order. The
 * view model has already decided every value in Layout, so the view only copies flags and text
 * onto widgets. Credit clicks go back to the view model, which emits them as events.
 */
package ch.blick.news.widgets.widgets.leadimage.ui

import androidx.annotation.ColorRes
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.blickUiComponents.image.ImageCreditTextView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.LeadImageBinding
import ch.blick.news.widgets.extensions.TextViewExtensions
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class LeadImageView(private val binding: LeadImageBinding) :
    WidgetView(binding.root) {

    /**
     * Fully derived display state. When the credit layout is null, setLayout is skipped and the
     * view keeps whatever layout it already had.
     */
    data class Layout(
        val catchword: Catchword,
        val credit: Credit,
        val imageSource: ImageSource?,
        val isImageVisible: Boolean,
        val title: String,
        ) {

        data class Credit(
            val isVisible: Boolean,
            val layout: ImageCreditTextView.Layout?
            )

        data class Catchword(
            val isTextUppercased: Boolean,
            val isVisible: Boolean,
            val text: String?,
            @ColorRes val textColorResId: Int,
        )
    }

    override lateinit var viewModel: LeadImageViewModel

    override fun bind(viewModel: WidgetViewModel) {
        // Any other WidgetViewModel throws ClassCastException here. The field must be set before a
        // credit click, because the click handler reads it.
        this.viewModel = viewModel as LeadImageViewModel
        val layout = this.viewModel.layout
        bindCatchword(layout.catchword)
        bindTitle(layout)
        bindImage(layout)
        bindCredit(layout.credit)
    }

    private fun bindCatchword(catchword: Layout.Catchword) {
        // The catchword goes into the view named title, while the title goes into caption.
        with(binding.title) {
            text = catchword.text
            // When no color comes back, setTextColor is skipped and the view keeps its current
            // color.
            context.getColorOrNull(catchword.textColorResId)
                ?.let { setTextColor(it) }
            isAllCaps = catchword.isTextUppercased

            isVisible = catchword.isVisible
        }
    }

    private fun bindCredit(credit: Layout.Credit) {
        binding.leadImageTextCredit.isVisible = credit.isVisible

        applyCreditLayout(credit)

        // The rotation is queued on the view's message queue, so it runs after this bind returns
        // instead of immediately.
        binding.leadImageTextCredit.post {
            with(TextViewExtensions) { binding.leadImageTextCredit.rotateVertical() }
        }
    }
    private fun applyCreditLayout(credit: Layout.Credit) {
        with(binding.leadImageTextCredit) {
            credit.layout?.let { setLayout(it) }

            isVisible = credit.isVisible

            setThrottledClickHandler { viewModel.emitCreditClick() }
        }
    }

    private fun bindImage(layout: Layout) {
        with(binding.image) {
            isVisible = layout.isImageVisible
            // Same drawable as placeholder and as error image
            with(ImageViewExtensions) {
                loadImage(layout.imageSource, R.drawable.image_placeholder_default, R.drawable.image_placeholder_default)
            }
        }
    }

    private fun bindTitle(layout: Layout) {
        binding.caption.text = layout.title
    }
}
