/*
 * Base holder for gallery items. Subclasses implement bind, the adapter's lifecycle hooks do
 * nothing unless overridden, and ReleasableView lets the adapter release it.
 */
package ch.blick.news.widgets.widgets.image.gallery.ui.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryItemViewModel

abstract class ImageGalleryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
	ReleasableView {

	abstract fun bind(viewModel: ImageGalleryItemViewModel)

	open fun onAttached() {

	}

	open fun onDetached() {

	}

	open fun onRecycled() {

	}
}
