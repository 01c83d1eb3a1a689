/*
 * Feeds experiment rows to a RecyclerView as a ListAdapter, so each new list is diffed against the
 * current one and only rows that changed are rebound. Every created holder gets the same
 * onItemSelected callback.
 */
package ch.blick.news.abtesting.ui.experiment.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ch.blick.news.abtesting.ui.databinding.ListExperimentsItemBinding

class ExperimentsAdapter(
    private val onItemSelected: (String) -> Unit,
) : ListAdapter<ExperimentViewHolder.Layout, ExperimentViewHolder>(DiffCallback()) {

    override fun onBindViewHolder(holder: ExperimentViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExperimentViewHolder =
        ExperimentViewHolder(
            ListExperimentsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onItemSelected,
        )

    class DiffCallback : DiffUtil.ItemCallback<ExperimentViewHolder.Layout>() {
        // Data class equality compares featureId, name and state, and a Forced state compares its
        // map, so any change in these rebinds the row.
        override fun areContentsTheSame(
            oldItem: ExperimentViewHolder.Layout,
            newItem: ExperimentViewHolder.Layout,
        ): Boolean = oldItem == newItem

        // Matching by featureId keeps a row in place when only its name or state changes.
        override fun areItemsTheSame(
            oldItem: ExperimentViewHolder.Layout,
            newItem: ExperimentViewHolder.Layout,
        ): Boolean = oldItem.featureId == newItem.featureId
    }
}
