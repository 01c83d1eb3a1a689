package ch.blick.news.widgets.widgets.recipe.tags.ui

import android.widget.TextView
import ch.blick.news.widgets.databinding.RecipeTagsBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class RecipeTagsView(private val binding: RecipeTagsBinding) : WidgetView(binding.root) {
    override lateinit var viewModel: RecipeTagsViewModel

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException if this view is bound to any other view model type.
        this.viewModel = viewModel as RecipeTagsViewModel
        addTags(this.viewModel.tags)
    }

    /**
     * bind only appends, so a reused view is emptied here.
     */
    override fun onRecycled() {
        binding.tagContainer.removeAllViews()
    }

    private fun addTags(tags: List<String>) {
        tags.forEach { tag ->
            binding.tagContainer.addView(TextView(binding.root.context).apply { text = tag })
        }
    }
}
