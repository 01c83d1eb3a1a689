package ch.blick.news.widgets.widgets.recipe.stepstitle.ui

import ch.blick.news.widgets.databinding.RecipeStepsTitleBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

/**
 * The title text comes from the layout; the model carries no data to show.
 */
class RecipeStepsTitleView(binding: RecipeStepsTitleBinding) : WidgetView(binding.root) {
    override lateinit var viewModel: RecipeStepsTitleViewModel

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException if this view is bound to any other view model type.
        this.viewModel = viewModel as RecipeStepsTitleViewModel
    }
}
