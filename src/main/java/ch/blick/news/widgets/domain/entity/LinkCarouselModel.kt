/*
 * Describes a carousel of linked image tiles with an optional title and a separately linked label.
 */
package ch.blick.news.widgets.domain.entity

import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.model.ImageModel

import java.util.UUID

data class LinkCarouselModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val isTitleVisible: Boolean?,
    val label: String?,
    val labelLink: Link?,
    val tiles: List<Tile>,
    val title: String?
) : WidgetModel() {
    /**
     * Each construction, copy() included, runs the body initializer and so draws a new random id.
     */
    data class Tile(
        val image: ImageModel,
        val link: Link,
        val title: String?
    ) {
        // Generated per instance; not part of equality
        val id: String = UUID.randomUUID().toString()
    }
}
