/*
 * Holder for PODCAST_PODIGEE widgets; all widget handling is inherited from
 * NonRecyclableWidgetViewHolder.
 */
package ch.blick.news.news.ui.recyclerview.adapter

import ch.blick.news.news.databinding.NonRecyclableWidgetViewHolderBinding

class PodcastPodigeeWidgetViewHolder(binding: NonRecyclableWidgetViewHolderBinding) :
    NonRecyclableWidgetViewHolder(binding)
