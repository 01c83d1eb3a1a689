package ch.blick.news.widgets.widgets.solroria.ui.recyclerview

import androidx.recyclerview.widget.DiffUtil
import ch.blick.news.widgets.widgets.solroria.ui.bite.SolroRiaBiteViewModel

/**
 * A bite view model keeps its model private, so items are the same only when they are the same
 * instance; contents compare the layouts.
 */
internal class SolroRiaDiffUtilCallback : DiffUtil.ItemCallback<SolroRiaBiteViewModel>() {

    override fun areItemsTheSame(oldItem: SolroRiaBiteViewModel, newItem: SolroRiaBiteViewModel): Boolean = oldItem === newItem

    override fun areContentsTheSame(oldItem: SolroRiaBiteViewModel, newItem: SolroRiaBiteViewModel): Boolean = oldItem.layout == newItem.layout
}
