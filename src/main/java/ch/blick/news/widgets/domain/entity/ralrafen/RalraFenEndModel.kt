/*
 * Models a widget with a required ralraFenId and text color, plus the inherited block and
 * subscription flag. equals and hashCode walk the same four fields in the same order, so equal
 * instances always produce equal hashes.
 */
package ch.blick.news.widgets.domain.entity.ralrafen

import ch.blick.news.base.ui.Color
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

class RalraFenEndModel(
    override val block: Block?,
    val ralraFenId: String,
    override val isSubscriptionRequired: Boolean?,
    val textColor: Color
) : WidgetModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RalraFenEndModel) return false

        // Comparison returns at the first differing field, and the fields below are never read
        // once one differs.
        if (block != other.block) return false
        if (ralraFenId != other.ralraFenId) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (textColor != other.textColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = block?.hashCode() ?: 0
        result = 31 * result + ralraFenId.hashCode()
        result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
        // This field order matches equals; reordering it changes every hash value but not which
        // instances count as equal.
        result = 31 * result + textColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "RalraFenEndModel(" +
                "block=$block, " +
                "ralraFenId=$ralraFenId, " +
                "isSubscriptionRequired=$isSubscriptionRequired, " +
                "textColor=$textColor" +
                ")"
    }
}
