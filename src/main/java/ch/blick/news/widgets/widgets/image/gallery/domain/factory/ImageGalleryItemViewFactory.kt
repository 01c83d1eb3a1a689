/*
 * Inflates the row view for a gallery RecyclerView position and wraps its binding in the matching
 * view class. createViewHolder maps the adapter's two view-type constants to one of two private
 * builders, each taking the layout inflater from the parent's context.
 */
package ch.blick.news.widgets.widgets.image.gallery.domain.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import ch.blick.news.widgets.databinding.ImageGalleryAdItemBinding
import ch.blick.news.widgets.databinding.ImageGalleryImageItemBinding
import ch.blick.news.widgets.widgets.image.gallery.ui.ad.ImageGalleryAdView
import ch.blick.news.widgets.widgets.image.gallery.ui.image.ImageGalleryImageView
import ch.blick.news.widgets.widgets.image.gallery.ui.recyclerview.ImageGalleryAdapter
import ch.blick.news.widgets.widgets.image.gallery.ui.recyclerview.ImageGalleryItemViewHolder

class ImageGalleryItemViewFactory {

    /**
     * Inflating with attachToRoot false applies the parent's layout params without adding the row,
     * since the RecyclerView attaches rows itself.
     */
    private fun createAdView(parent: ViewGroup): ImageGalleryAdView =
        ImageGalleryAdItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let(::ImageGalleryAdView)

    private fun createImageView(parent: ViewGroup): ImageGalleryImageView =
        ImageGalleryImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let(::ImageGalleryImageView)

    /**
     * Both view classes are returned as ImageGalleryItemViewHolder; any view type other than the
     * adapter's ad and image constants throws IllegalArgumentException naming that type.
     */
    fun createViewHolder(parent: ViewGroup, viewType: Int): ImageGalleryItemViewHolder =
        when (viewType) {
            ImageGalleryAdapter.adViewType -> createAdView(parent)
            ImageGalleryAdapter.imageViewType -> createImageView(parent)
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
}
