/*
 * Shows a gallery of ad and image view models in a RecyclerView. Each item gets a layout-based
 * view type, and the injected factory builds its holder. ListAdapter diffs the submitted lists
 * with ImageGalleryDiffUtilCallback. The attach, detach and recycle callbacks are passed on to the
 * holder.
 */
package ch.blick.news.widgets.widgets.image.gallery.ui.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.R
import ch.blick.news.widgets.widgets.image.gallery.domain.factory.ImageGalleryItemViewFactory
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryItemViewModel
import ch.blick.news.widgets.widgets.image.gallery.ui.ad.ImageGalleryAdViewModel
import ch.blick.news.widgets.widgets.image.gallery.ui.image.ImageGalleryImageViewModel

class ImageGalleryAdapter(
	private val itemViewFactory: ImageGalleryItemViewFactory
) : ListAdapter<ImageGalleryItemViewModel, ImageGalleryItemViewHolder>(
	ImageGalleryDiffUtilCallback()
) {
	companion object {
		/**
		 * Layout resource IDs serve as the view type ints, so the factory always receives one of
		 * these two values in onCreateViewHolder.
		 */
		val imageViewType = R.layout.image_gallery_image_item
		val adViewType = R.layout.image_gallery_ad_item
	}

	// every created holder is kept so it can be released in releaseViews
	private val releasableViews = arrayListOf<ReleasableView>()

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): ImageGalleryItemViewHolder {
		return itemViewFactory.createViewHolder(parent, viewType).also {
			releasableViews.add(it)
		}
	}

	override fun getItemViewType(position: Int): Int {
		// Any item that is neither an ad nor an image throws, so submitted lists may hold only
		// those two kinds.
		return when(val model = getItem(position)) {
			is ImageGalleryAdViewModel -> adViewType
			is ImageGalleryImageViewModel -> imageViewType
			else -> throw IllegalArgumentException("Unknown view type on position: $position")
		}
	}

	override fun onBindViewHolder(holder: ImageGalleryItemViewHolder, position: Int) {
		holder.bind(getItem(position))
	}

	override fun onViewAttachedToWindow(holder: ImageGalleryItemViewHolder) {
		holder.onAttached()
	}

	override fun onViewDetachedFromWindow(holder: ImageGalleryItemViewHolder) {
		holder.onDetached()
	}

	override fun onViewRecycled(holder: ImageGalleryItemViewHolder) {
		holder.onRecycled()
	}

	fun releaseViews() {
		releasableViews.forEach {
			it.release()
		}
		// Clearing means a second call does not release the same holders again; holders created
		// later are tracked anew.
		releasableViews.clear()
	}
}
