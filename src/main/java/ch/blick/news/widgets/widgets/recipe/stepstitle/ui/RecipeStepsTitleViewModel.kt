package ch.blick.news.widgets.widgets.recipe.stepstitle.ui

import ch.blick.news.widgets.domain.entity.recipe.RecipeStepsTitleModel
import ch.blick.news.widgets.interfaces.WidgetViewModel

class RecipeStepsTitleViewModel(override val model: RecipeStepsTitleModel) : WidgetViewModel
