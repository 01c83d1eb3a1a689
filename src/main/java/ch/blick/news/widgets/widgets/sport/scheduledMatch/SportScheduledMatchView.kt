/*
 * Binds a scheduled-match view model to its row. bind stores the model, then applies the model's
 * layout and click handling to the match view.
 */
package ch.blick.news.widgets.widgets.sport.scheduledMatch

import ch.blick.news.sport.ui.match.SportMatchView
import ch.blick.news.widgets.databinding.SportScheduledMatchBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

internal class SportScheduledMatchView(
    private val binding: SportScheduledMatchBinding,
) : WidgetView(binding.root) {

    override lateinit var viewModel: SportScheduledMatchViewModel

    private fun applyLayout(layout: SportMatchView.Layout) {
        binding.awayMatch.apply {
            setLayout(layout)

            setOnMatchClickListenerWithThrottling(viewModel::onClick)
        }
    }

    override fun bind(viewModel: WidgetViewModel) {
        // The cast throws if another view model type is passed. It must come before applyLayout,
        // which reads the lateinit viewModel.
        this.viewModel = viewModel as SportScheduledMatchViewModel

        applyLayout(this.viewModel.layout)
    }

}
