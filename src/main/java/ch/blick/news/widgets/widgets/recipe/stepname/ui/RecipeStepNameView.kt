/*
 * Shows a recipe step heading as a formatted step name followed by a total-count suffix. On bind,
 * the view stores the view model and reads its layout. The text is rebuilt as a spannable in which
 * only the suffix gets its own text appearance.
 */
package ch.blick.news.widgets.widgets.recipe.stepname.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.RecipeStepNameBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class RecipeStepNameView(private val binding: RecipeStepNameBinding) : WidgetView(binding.root) {
    override lateinit var viewModel: RecipeStepNameViewModel

    private fun buildStepName(context: Context, layout: Layout): SpannableString {
        // If the format lookup yields null, the name is empty and the whole text becomes the
        // styled suffix.
        val stepName = context.getStringOrNull(
            R.string.recipe_step_name_fragment_step_name_format,
            layout.stepIndex
        ).orEmpty()
        val text = stepName + layout.totalCountSuffix

        // The suffix after the step name gets its own text appearance
        return SpannableString(text).apply {
            // The span covers only the suffix: with a 7-character name and the suffix "/5", it
            // runs from 7 to 9.
            setSpan(
                TextAppearanceSpan(context, R.style.text_appearance_recipe_step_name_suffix),
                stepName.length,
                text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun bindText(layout: Layout) {
        binding.nameText.run {
            text = buildStepName(context, layout)
        }
    }

    override fun bind(viewModel: WidgetViewModel) {
        this.viewModel = viewModel as RecipeStepNameViewModel
        bindText(this.viewModel.layout)
    }

    data class Layout(
        val stepIndex: Int,
        val totalCountSuffix: String
    )
}
