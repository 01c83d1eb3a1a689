/*
 * Shows picked media as a list, where each item is a layout holding a URI link. ListAdapter diffs
 * each submitted list against the previous one and matches items by link, so the same URI in both
 * lists counts as the same item. Each holder wires its cancel button to report the holder's
 * current adapter position to the listener passed to the constructor, and the caller can use that
 * position to remove the item.
 */
package ch.blick.news.tallelin.ui.content.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.interfaces.Link
import ch.blick.news.tallelin.ui.databinding.TallelinItemMediaItemBinding

class MediaItemsAdapter(private val cancelClickListener: (Int) -> Unit): ListAdapter<MediaItemsAdapter.MediaItemViewHolder.Layout, MediaItemsAdapter.MediaItemViewHolder>(MediaDiffUtil()) {

	override fun onBindViewHolder(holder: MediaItemViewHolder, position: Int) {
		// Looks up the item by the holder's current binding position rather than the passed
		// position.
		holder.bind(getItem(holder.bindingAdapterPosition), cancelClickListener)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaItemViewHolder {
		val binding = TallelinItemMediaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return MediaItemViewHolder(binding)
	}

	class MediaItemViewHolder(private val binding: TallelinItemMediaItemBinding): RecyclerView.ViewHolder(binding.root) {
		data class Layout(val mediaLink: Link.Uri)

		fun bind(layout: Layout, cancelClickListener: (Int) -> Unit) {
			binding.mediaItemView.setMediaLink(mediaLink = layout.mediaLink)
			binding.mediaItemView.setOnCancelButtonClickListener {
				// The position is read at click time, so it reflects any moves since the holder
				// was bound.
				cancelClickListener(this.bindingAdapterPosition)
			}
		}
	}

	class MediaDiffUtil: DiffUtil.ItemCallback<MediaItemViewHolder.Layout>() {
		override fun areItemsTheSame(oldItem: MediaItemViewHolder.Layout, newItem: MediaItemViewHolder.Layout) = oldItem.mediaLink == newItem.mediaLink
		/**
		 * Layout is a data class that holds only the link, so its contents match whenever
		 * areItemsTheSame does.
		 */
		override fun areContentsTheSame(oldItem: MediaItemViewHolder.Layout, newItem: MediaItemViewHolder.Layout) = oldItem == newItem
	}
}
