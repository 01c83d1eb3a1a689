/*
 * Models a carousel widget that holds a list of child widgets, an optional section header and
 * optional personalization. It defines equality, hashing and text output by hand over all five
 * constructor properties, so a carousel equals another only when every child widget matches.
 */
package ch.blick.news.widgets.domain.entity.video

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.Personalization
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import ch.blick.news.widgets.domain.entity.WidgetModel

class VideoCarouselModel constructor(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val items: List<WidgetModel>,
    val personalization: Personalization?,
    val sectionHeader: SectionHeaderModel?,
) : WidgetModel() {
    /**
     * Only another VideoCarouselModel can be equal. items uses List equality: the lists need the
     * same size and pairwise-equal elements in the same order, so the same widgets in another
     * order are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoCarouselModel) return false

        if (block != other.block) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (items != other.items) return false
        if (personalization != other.personalization) return false
        if (sectionHeader != other.sectionHeader) return false

        return true
    }

    /**
     * Same fields as equals; a null block, isSubscriptionRequired, personalization or
     * sectionHeader adds 0, and the items hash depends on element order.
     */
    override fun hashCode(): Int {
        var result = block?.hashCode() ?: 0
        result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + items.hashCode()
        result = 31 * result + (personalization?.hashCode() ?: 0)
        result = 31 * result + (sectionHeader?.hashCode() ?: 0)
        return result
    }

    /**
     * Output includes each child's own toString, so its length grows with the number of items.
     */
    override fun toString(): String {
        return "VideoCarouselModel(block=$block, isSubscriptionRequired=$isSubscriptionRequired, items=$items, personalization=$personalization, sectionHeader=$sectionHeader)"
    }
}
