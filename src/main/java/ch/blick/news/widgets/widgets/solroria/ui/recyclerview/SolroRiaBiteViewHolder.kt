/*
 * Holds a SolroRiaBiteView so the adapter can bind it without casting itemView.
 */
package ch.blick.news.widgets.widgets.solroria.ui.recyclerview

import androidx.recyclerview.widget.RecyclerView

import ch.blick.news.widgets.widgets.solroria.ui.bite.SolroRiaBiteView

internal class SolroRiaBiteViewHolder(val biteView: SolroRiaBiteView) : RecyclerView.ViewHolder(biteView)
