/*
 * Widget view for a competitors list that only keeps the view model handed to bind and draws
 * nothing from it.
 */
package ch.blick.news.widgets.widgets.sport.competitorsList.ui

import ch.blick.news.widgets.databinding.SportCompetitorsListBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class SportCompetitorsListView(
    binding: SportCompetitorsListBinding
) : WidgetView(binding.root) {

    override lateinit var viewModel: SportCompetitorsListViewModel

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException if any other WidgetViewModel type is bound.
        this.viewModel = viewModel as SportCompetitorsListViewModel
    }
}
