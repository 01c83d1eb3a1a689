package ch.blick.news.widgets.widgets.recipe.tags.ui

import ch.blick.news.widgets.domain.entity.recipe.RecipeTagsModel
import ch.blick.news.widgets.interfaces.WidgetViewModel

class RecipeTagsViewModel(override val model: RecipeTagsModel) : WidgetViewModel {

    val tags: List<String>
        get() = model.tags
}
