/*
 * Describes an image gallery widget whose items list interleaves image and ad entries.
 */
package ch.blick.news.widgets.domain.entity

import ch.blick.news.ads.domain.GalviLin
import ch.blick.news.image.model.ImageModel

data class ImageGalleryModel(
    override val block: Block?,
    val id: String?,
    val infoSpacing: InfoSpacing?,
    override val isSubscriptionRequired: Boolean?,
    val items: List<Item>,
    val title: String?,
) : WidgetModel() {
    enum class InfoSpacing { INDENTED }

    /**
     * Sealed, so a when over Item covers Ad and Image exhaustively without an else branch.
     */
    sealed interface Item {
        data class Ad(val id: String, val galviLin: GalviLin) : Item
        data class Image(val id: String, val image: ImageModel) : Item
    }
}
