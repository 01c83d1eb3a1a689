/*
 * Feeds a list of bite view models to a RecyclerView, diffing list updates with
 * SolroRiaDiffUtilCallback, creating one SolroRiaBiteView per holder and binding the item at each
 * position.
 */
package ch.blick.news.widgets.widgets.solroria.ui.recyclerview

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import ch.blick.news.widgets.widgets.solroria.ui.bite.SolroRiaBiteView
import ch.blick.news.widgets.widgets.solroria.ui.bite.SolroRiaBiteViewModel

internal class SolroRiaAdapter : ListAdapter<SolroRiaBiteViewModel, SolroRiaBiteViewHolder>(SolroRiaDiffUtilCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SolroRiaBiteViewHolder {
        // viewType is ignored, so every holder wraps the same kind of view.
        val biteView = SolroRiaBiteView(parent.context)
        return SolroRiaBiteViewHolder(biteView)
    }

    override fun onBindViewHolder(holder: SolroRiaBiteViewHolder, position: Int) {
        val biteViewModel = getItem(position)
        holder.biteView.bind(biteViewModel)
    }
}
