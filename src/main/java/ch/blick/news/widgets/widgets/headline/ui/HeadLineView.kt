/*
 * Renders a two-line headline widget: bind casts the generic view model to HeadLineViewModel,
 * stores it, and copies its precomputed Layout into two views. The catchword goes to the headline
 * view and the title goes to the subheadline view, each with its own text and visibility.
 */
package ch.blick.news.widgets.widgets.headline.ui

import androidx.core.view.isVisible
import ch.blick.news.widgets.databinding.HeadLineBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class HeadLineView(
    private val binding: HeadLineBinding
) : WidgetView(binding.root) {

    override fun bind(viewModel: WidgetViewModel) {
        // Any other WidgetViewModel makes this cast throw ClassCastException. After the cast,
        // viewModel is smart-cast for the following lines.
        viewModel as HeadLineViewModel
        this.viewModel = viewModel

        bindLayout(viewModel.layout)
    }

    private fun bindLayout(layout: Layout) {
        bindCatchword(layout.catchword)
        bindTitle(layout.title)
    }

    private fun bindCatchword(layout: Layout.Catchword) {
        binding.headline.apply {
            text = layout.text
            isVisible = layout.isVisible
        }
    }

    private fun bindTitle(layout: Layout.Title) {
        binding.subheadline.apply {
            text = layout.text
            isVisible = layout.isVisible
        }
    }

    /**
     * Assigned only in bind, so reading it before bind throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: HeadLineViewModel

    data class Layout(
        val catchword: Catchword,
        val title: Title,
    ) {
        data class Catchword(
            val isVisible: Boolean,
            val text: String?,
        )

        data class Title(
            val isVisible: Boolean,
            val text: String?,
        )
    }
}
