/*
 * Renders a bundle header from a Layout that its view model has already prepared, and sends
 * call-to-action taps back to that view model. bind must run before anything reads viewModel. It
 * sets the background, the title and the call-to-action state, then attaches the click handler.
 */
package ch.blick.news.widgets.widgets.bundleHeader

import androidx.core.view.isVisible
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.Color
import ch.blick.news.widgets.databinding.BundleHeaderBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

/**
 * Render-only View of the BundleHeader widget.
 */
class BundleHeaderView(private val binding: BundleHeaderBinding) : WidgetView(binding.root) {
    override lateinit var viewModel: BundleHeaderViewModel

    override fun bind(viewModel: WidgetViewModel) {
        // Any other WidgetViewModel makes this cast throw ClassCastException, so this view can
        // only be bound to a BundleHeaderViewModel.
        viewModel as BundleHeaderViewModel
        this.viewModel = viewModel
        bindLayout(viewModel.layout)
        binding.bundleHeaderCtaText.setThrottledClickHandler { viewModel.onCtaClicked() }
    }

    private fun bindLayout(layout: Layout) {
        applyBackground(layout.backgroundColor)
        binding.subtitleText.text = layout.title
        binding.bundleHeaderCtaText.isVisible = layout.isCtaVisible
        binding.bundleHeaderCtaText.text = layout.ctaText
    }

    private fun applyBackground(backgroundColor: Color) {
        // If the colour resolves to null, the root background is not touched and keeps whatever it
        // had before.
        backgroundColor
            .resolve(binding.root.context)
            ?.let(binding.root::setBackgroundColor)
    }

    data class Layout(
        val backgroundColor: Color,
        val ctaText: String?,
        val isCtaVisible: Boolean,
        val title: String?,
    )
}
