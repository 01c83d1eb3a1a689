/*
 * Renders a recipe source's HTML text into a text view with tappable links. On bind, the view
 * reads the view model's cached layout and hands the text and click callback to the HTML text
 * extension. Taps then flow back through that callback into the view model.
 */
package ch.blick.news.widgets.widgets.recipe.source.ui

import android.text.method.LinkMovementMethod
import ch.blick.news.widgets.databinding.RecipeSourceBinding
import ch.blick.news.widgets.extensions.TextViewExtensions
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class RecipeSourceView(private val binding: RecipeSourceBinding) : WidgetView(binding.root) {
    override lateinit var viewModel: RecipeSourceViewModel

    private fun bindLayout(layout: Layout) {
        with(binding.sourceText) {
            with(TextViewExtensions) {
                setHtmlText(
                    layout.htmlText,
                    layout.onLinkClick,
                    null
                )
            }
            // Without this movement method, the link spans in the text do not react to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun bind(viewModel: WidgetViewModel) {
        // A view model of any other type makes this cast throw ClassCastException.
        this.viewModel = viewModel as RecipeSourceViewModel
        bindLayout(this.viewModel.layout)
    }

    data class Layout(
        val htmlText: String,
        val onLinkClick: (String) -> Unit
    )
}
