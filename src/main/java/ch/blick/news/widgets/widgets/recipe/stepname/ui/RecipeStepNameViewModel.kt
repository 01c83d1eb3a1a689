/*
 * Derives the step heading layout from the model: a one-based step number and a slash-prefixed
 * total count, built once and cached.
 */
package ch.blick.news.widgets.widgets.recipe.stepname.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.widgets.domain.entity.recipe.RecipeStepNameModel
import ch.blick.news.widgets.interfaces.WidgetViewModel

class RecipeStepNameViewModel(override val model: RecipeStepNameModel) : WidgetViewModel {

    private fun buildLayout(model: RecipeStepNameModel) =
        RecipeStepNameView.Layout(
            stepIndex = getStepNumber(model),
            totalCountSuffix = getStepPath(model)
        )

    @VisibleForTesting
    fun getStepNumber(model: RecipeStepNameModel): Int {
        // The model index is zero-based, so index 0 shows as step 1.
        return model.index + 1
    }

    @VisibleForTesting
    fun getStepPath(model: RecipeStepNameModel): String {
        // With 5 steps this returns "/5".
        return "/" + model.stepsCount
    }

    private val layoutLazy = lazy { buildLayout(model) }
    val layout: RecipeStepNameView.Layout
        get() = layoutLazy.value

    companion object
}
