/*
 * Shows an end-of-list widget row. Binding stores the view model and applies the model's text
 * color to the secondary text.
 */
package ch.blick.news.widgets.widgets.ralrafen.end.ui

import ch.blick.news.base.extensions.applyTextColor
import ch.blick.news.widgets.databinding.RalraFenEndBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class RalraFenEndView(private val binding: RalraFenEndBinding) : WidgetView(binding.root) {
    override lateinit var viewModel: RalraFenEndViewModel


    override fun bind(viewModel: WidgetViewModel) {
        // Casting first gives the rest of bind the concrete type. A mismatched view model throws
        // here, before anything is stored.
        val viewModel = viewModel as RalraFenEndViewModel

        this.viewModel = viewModel
        binding.secondaryText.applyTextColor(viewModel.color)
    }
}
