/*
 * Describes a widget showing one required image, with optional width and spacing.
 */
package ch.blick.news.widgets.domain.entity

import ch.blick.news.image.model.ImageModel

data class ImageSingleModel(
    override val block: Block?,
    val image: ImageModel,
    val imageWidth: Width?,
    val infoSpacing: InfoSpacing?,
    override val isSubscriptionRequired: Boolean?,
) : WidgetModel() {
    enum class InfoSpacing { INDENTED }
    /**
     * Null imageWidth selects none of these three values.
     */
    enum class Width { FULL_WIDTH, NARROW, NORMAL }
}
