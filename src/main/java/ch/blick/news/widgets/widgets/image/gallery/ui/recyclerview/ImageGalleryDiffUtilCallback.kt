/*
 * Tells ListAdapter which gallery items are the same entry, matching them by type and then by the
 * id of their model.
 */
package ch.blick.news.widgets.widgets.image.gallery.ui.recyclerview

import androidx.recyclerview.widget.DiffUtil
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryItemViewModel
import ch.blick.news.widgets.widgets.image.gallery.ui.ad.ImageGalleryAdViewModel
import ch.blick.news.widgets.widgets.image.gallery.ui.image.ImageGalleryImageViewModel

class ImageGalleryDiffUtilCallback : DiffUtil.ItemCallback<ImageGalleryItemViewModel>() {
	override fun areContentsTheSame(
		oldItem: ImageGalleryItemViewModel,
		newItem: ImageGalleryItemViewModel
	): Boolean {
		// Always true, so a pair matched by id is never reported as changed and its holder is not
		// rebound on the update.
		return true
	}

	override fun areItemsTheSame(
		oldItem: ImageGalleryItemViewModel,
		newItem: ImageGalleryItemViewModel
	): Boolean {
		// An ad and an image never match, even when their ids are equal.
		return when {
			oldItem is ImageGalleryAdViewModel && newItem is ImageGalleryAdViewModel -> oldItem.adModel.id == newItem.adModel.id
			oldItem is ImageGalleryImageViewModel && newItem is ImageGalleryImageViewModel -> oldItem.model.id == newItem.model.id
			else -> false
		}
	}
}
