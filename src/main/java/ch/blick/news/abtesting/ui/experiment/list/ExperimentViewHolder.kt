/*
 * Binds one experiment row: the name, an optional state line, and a throttled click that passes
 * the feature id to onItemSelected. A null state hides the state text. Default shows a fixed
 * label, and Forced lists each forced rule on its own line. The text is coloured with the resource
 * that the state carries.
 */
package ch.blick.news.abtesting.ui.experiment.list

import androidx.annotation.ColorRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.abtesting.ui.R
import ch.blick.news.abtesting.ui.databinding.ListExperimentsItemBinding
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.setThrottledClickHandler

class ExperimentViewHolder(
    private val binding: ListExperimentsItemBinding,
    private val onItemSelected: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    data class Layout(
        val featureId: String,
        val name: String,
        val state: State?,
    ) {
        sealed class State(@param:ColorRes val colorResId: Int) {
            data object Default : State(R.color.success)
            data class Forced(val forcedRuleVariants: Map<String, Int?>) : State(R.color.warning)
        }
    }

    /**
     * Example: {checkout: 1, banner: null} gives "Forced [checkout]: 1" and "Forced [banner]:
     * Default" on two lines, in the map's iteration order.
     */
    private fun formatForcedRules(state: Layout.State.Forced): String =
        state.forcedRuleVariants.map { (rule, variant) ->
            "Forced [$rule]: ${variant ?: "Default"}"
        }.joinToString("\n")

    private fun describeState(state: Layout.State): String = when (state) {
        is Layout.State.Default -> "Default Value"
        is Layout.State.Forced -> formatForcedRules(state)
    }

    private fun bindState(state: Layout.State?) {
        binding.experimentState.apply {
            isVisible = state != null
            // Visibility is set before this early return so a reused holder hides text from an
            // earlier bind; while the line is hidden, its text and colour keep their old values.
            state ?: return@apply
            text = describeState(state)
            context.getColorOrNull(state.colorResId)?.let { setTextColor(it) }
        }
    }

    fun bind(layout: Layout) {
        binding.experimentName.text = layout.name
        bindState(layout.state)
        binding.root.setThrottledClickHandler {
            onItemSelected(layout.featureId)
        }
    }
}
