/*
 * Defines the gallery events sent as widget events: an item change with the new index, an item
 * click with its index, and a credit-link click carrying the gallery view model.
 */
package ch.blick.news.widgets.widgets.image.gallery.ui

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.domain.entity.ImageGalleryModel
import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface ImageGalleryEvent : WidgetEvent {
    data class ItemChange(val model: ImageGalleryModel, val newIndex: Int) : ImageGalleryEvent
    data class ItemClick(val index: Int, val model: ImageGalleryModel) : ImageGalleryEvent
    data class CreditClick(val link: Link, val viewModel: ImageGalleryViewModel) :
        ImageGalleryEvent
}
