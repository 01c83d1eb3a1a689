/*
 * Holds a widget model with an accent color, an ad offset, an ad step size, a ralraFenId, and the
 * inherited block and subscription flag. All six fields take part in equals and hashCode, in one
 * shared order.
 */
package ch.blick.news.widgets.domain.entity.ralrafen

import ch.blick.news.base.ui.Color
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

class RalraFenTopModel(
    val accentColor: Color,
    val adOffset: Int,
    val adStepSize: Int,
    override val block: Block?,
    val ralraFenId: String,
    override val isSubscriptionRequired: Boolean?
) : WidgetModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RalraFenTopModel) return false

        if (accentColor != other.accentColor) return false
        // adOffset and adStepSize are compared by value, so swapping their numbers gives an
        // unequal model unless both are the same.
        if (adOffset != other.adOffset) return false
        if (adStepSize != other.adStepSize) return false
        if (block != other.block) return false
        if (ralraFenId != other.ralraFenId) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accentColor.hashCode()
        result = 31 * result + adOffset
        // Both Ints go in unchanged: with accentColor hash 1, adOffset 2 and adStepSize 3 this
        // reaches (31*1+2)*31+3 = 1026 before block is mixed in.
        result = 31 * result + adStepSize
        result = 31 * result + (block?.hashCode() ?: 0)
        result = 31 * result + ralraFenId.hashCode()
        result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RalraFenTopModel(" +
                "accentColor=$accentColor, " +
                "adOffset=$adOffset, " +
                "adStepSize=$adStepSize, " +
                "block=$block, " +
                "ralraFenId=$ralraFenId, " +
                "isSubscriptionRequired=$isSubscriptionRequired" +
                ")"
    }
}
