/*
 * Shows a recipe widget with four info rows and a list of ingredients. Each info row gets its
 * visibility, a title string resource and a value from the lazily built layout. Then one inflated
 * row per ingredient is appended to ingredientList, with divider views between them. bind only
 * appends, so onRecycled has to clear ingredientList before the view is bound again. Otherwise the
 * rows from the earlier bind stay in place.
 */
package ch.blick.news.widgets.widgets.recipe.ingredients.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.RecipeIngredientsBinding
import ch.blick.news.widgets.extensions.TextViewExtensions
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.base.R as BaseR

class RecipeIngredientsView(private val binding: RecipeIngredientsBinding) : WidgetView(binding.root) {

    override lateinit var viewModel: RecipeIngredientsViewModel

    /**
     * Read once from the default_space dimension. If that lookup gives null, it falls back to 0,
     * and the dividers then take no height.
     */
    private val dividerHeight: Int by lazy {
        requireContext.getDimensionPixelSizeOrNull(BaseR.dimen.default_space).orZero()
    }

    data class Layout(
        val cookTime: RecipeInfo,
        val nutrition: RecipeInfo,
        val portions: RecipeInfo,
        val prepTime: RecipeInfo,
        val recipeIngredients: List<RecipeIngredient>
    ) {
        data class RecipeInfo(
            val isVisible: Boolean,
            @StringRes val titleResId: Int,
            val value: String
        )

        data class RecipeIngredient(val amount: String, val name: String)
    }

    private val requireContext: Context
        get() = binding.root.context

    override fun bind(viewModel: WidgetViewModel) {
        this.viewModel = viewModel as RecipeIngredientsViewModel
        val layout: Layout = this.viewModel.layout

        bindPortions(layout.portions)
        bindNutrition(layout.nutrition)
        bindPrepTime(layout.prepTime)
        bindCookTime(layout.cookTime)
        bindIngredients(layout.recipeIngredients)
    }

    /**
     * Each info row has a container whose visibility follows isVisible, a title set from a string
     * resource and a value text. The binding field names do not match the row they belong to.
     */
    private fun bindPortions(layout: Layout.RecipeInfo) {
        with(binding) {
            recipePortionsContainerLinearLayout.isVisible = layout.isVisible
            nameText.setText(layout.titleResId)
            noteText.text = layout.value
        }
    }

    private fun bindNutrition(layout: Layout.RecipeInfo) {
        with(binding) {
            recipeNutritionContainerLinearLayout.isVisible = layout.isVisible
            amountText.setText(layout.titleResId)
            unitText.text = layout.value
        }
    }

    private fun bindPrepTime(layout: Layout.RecipeInfo) {
        with(binding) {
            recipePrepTimeContainerLinearLayout.isVisible = layout.isVisible
            extraText.setText(layout.titleResId)
            priceText.text = layout.value
        }
    }

    private fun bindCookTime(layout: Layout.RecipeInfo) {
        with(binding) {
            recipeCookTimeContainerLinearLayout.isVisible = layout.isVisible
            titleText.setText(layout.titleResId)
            servingsText.text = layout.value
        }
    }

    private fun bindIngredients(layouts: List<Layout.RecipeIngredient>) {
        val ingredientList = binding.ingredientList
        // With three ingredients the children are ingredient, divider, ingredient, divider,
        // ingredient, five views in all. An empty list adds nothing.
        layouts.map(::createIngredientView).forEachIndexed { position: Int, view: View ->
            ingredientList.addView(view, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            // Dividers go only between ingredients, not after the last one.
            if (position != layouts.lastIndex) {
                ingredientList.addView(
                    createDivider(ingredientList.context),
                    ViewGroup.LayoutParams(MATCH_PARENT, dividerHeight)
                )
            }
        }
    }

    /**
     * Removes both the ingredient rows and the dividers, so the next bind starts from an empty
     * list.
     */
    override fun onRecycled() {
        binding.ingredientList.removeAllViews()
    }

    /**
     * The four-argument View constructor passes the divider style as defStyleRes, so the style
     * gives the look and bindIngredients gives the height.
     */
    private fun createDivider(context: Context) = View(
        context,
        null,
        0,
        R.style.NewsWidgets_Divider_Horizontal
    )

    /**
     * Inflates recipe_ingredient against ingredientList for its layout params but does not attach
     * it. The caller adds it, and a divider if one is needed.
     */
    private fun createIngredientView(recipeIngredientLayout: Layout.RecipeIngredient): View {
        val ingredientView = LayoutInflater
            .from(requireContext)
            .inflate(R.layout.recipe_ingredient, binding.ingredientList, false)
        // missingId holds the ID of the first required child that could not be found. It is used
        // only to build the exception message.
        var missingId = R.id.recipe_ingredient_amount_text
        val recipeIngredientAmountText = ViewBindings.findChildViewById<TextView>(ingredientView, missingId)
        if (recipeIngredientAmountText != null) {
            // This cast needs the root of recipe_ingredient to be a ConstraintLayout; any other
            // root type throws ClassCastException.
            val root = ingredientView as ConstraintLayout
            val nameText = ViewBindings.findChildViewById<TextView>(ingredientView, R.id.name_text)
            if (nameText != null) {
                nameText.setText(recipeIngredientLayout.name)
                with(TextViewExtensions) {
                    // The amount goes through setHtmlText, so markup in the amount string is
                    // rendered instead of shown as literal text.
                    recipeIngredientAmountText.setHtmlText(recipeIngredientLayout.amount, null, null)
                }
                return root
            }
            // Reached only when the amount view exists but name_text does not.
            missingId = R.id.name_text
        }
        val resourceName = ingredientView.resources.getResourceName(missingId)
        // For example, a missing name view gives "Missing required view with ID: " followed by the
        // full resource name of name_text.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
