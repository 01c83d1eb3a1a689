/*
 * Shows an empty-state widget row; nothing on screen depends on data, so bind only keeps the view
 * model.
 */
package ch.blick.news.widgets.widgets.ralrafen.empty.ui

import ch.blick.news.widgets.databinding.RalraFenEmptyBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class RalraFenEmptyView(binding: RalraFenEmptyBinding) : WidgetView(binding.root) {
    override lateinit var viewModel: RalraFenEmptyViewModel


    override fun bind(viewModel: WidgetViewModel) {
        // The cast throws ClassCastException if any other view model type is passed in.
        this.viewModel = viewModel as RalraFenEmptyViewModel
    }
}
