/*
 * Holds a summary widget's optional title and its list of item strings, with equals, hashCode and
 * toString written by hand over all four properties.
 */
package ch.blick.news.widgets.domain.entity.ai

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

class AiArticleSummaryModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val items: List<String>,
    val title: String?,
) : WidgetModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AiArticleSummaryModel) return false

        if (block != other.block) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        // List equality compares elements in order, so the same items in a different order make
        // two models unequal.
        if (items != other.items) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = block?.hashCode() ?: 0
        result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
        // Follows the List hash contract, so an empty items list contributes 1, not 0.
        result = 31 * result + items.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AiArticleSummaryModel(block=$block, isSubscriptionRequired=$isSubscriptionRequired, items=$items, title=$title)"
    }
}
