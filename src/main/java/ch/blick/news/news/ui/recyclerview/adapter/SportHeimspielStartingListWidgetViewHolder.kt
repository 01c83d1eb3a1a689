/*
 * Holder for SPORT_HEIMSPIEL_STARTING_LIST widgets; all its behaviour is inherited from
 * NonRecyclableWidgetViewHolder.
 */
package ch.blick.news.news.ui.recyclerview.adapter

import ch.blick.news.news.databinding.NonRecyclableWidgetViewHolderBinding

class SportHeimspielStartingListWidgetViewHolder(binding: NonRecyclableWidgetViewHolderBinding) :
    NonRecyclableWidgetViewHolder(binding)
