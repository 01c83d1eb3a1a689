/*
 * Subclass with no own members; all holder behavior comes from NonRecyclableWidgetViewHolder.
 */
package ch.blick.news.news.ui.recyclerview.adapter

import ch.blick.news.news.databinding.NonRecyclableWidgetViewHolderBinding

internal class VideoYoutubeWidgetViewHolder(
    binding: NonRecyclableWidgetViewHolderBinding,
) : NonRecyclableWidgetViewHolder(binding)
