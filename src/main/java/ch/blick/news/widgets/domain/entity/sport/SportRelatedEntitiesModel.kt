/*
 * Widget data listing related entities, each shown as text with an optional image and a link.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class SportRelatedEntitiesModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val items: List<Item>,
    val title: String?,
) : WidgetModel() {
    /**
     * One entry where only the image may be missing, so text and link must always be supplied.
     */
    data class Item(
        val imageModel: ImageModel?,
        val link: Link,
        val text: String,
    )
}
