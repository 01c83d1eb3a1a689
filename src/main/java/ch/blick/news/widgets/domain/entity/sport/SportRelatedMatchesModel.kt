/*
 * Widget data for related matches, each referenced by event id, sport and link, with an optional
 * call-to-action and an accent colour.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.base.interfaces.Link
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class SportRelatedMatchesModel(
    val accentColorHex: String?,
    override val block: Block?,
    val cta: Cta?,
    override val isSubscriptionRequired: Boolean?,
    val items: List<Item>,
    val title: String?,
) : WidgetModel() {
    /**
     * When present, the button needs a link and text, but its background colour hex may be null.
     */
    data class Cta(
        val backgroundColorHex: String?,
        val link: Link,
        val text: String,
    )

    data class Item(
        val eventId: String,
        val link: Link,
        val sportType: SportType,
    )
}
