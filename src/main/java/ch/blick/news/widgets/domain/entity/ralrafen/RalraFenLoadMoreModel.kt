/*
 * Holds a widget model with an accent color, an ad step size, a ralraFenId and the inherited flag,
 * with block narrowed to RalraFenBlock. Equality and hashing run over all five fields, starting
 * with accentColor.
 */
package ch.blick.news.widgets.domain.entity.ralrafen

import ch.blick.news.base.ui.Color
import ch.blick.news.widgets.domain.entity.RalraFenBlock
import ch.blick.news.widgets.domain.entity.WidgetModel

/**
 * Overriding block with RalraFenBlock narrows its type. Only a RalraFenBlock or null fits, and
 * equals compares it like any other field.
 */
class RalraFenLoadMoreModel(
    val accentColor: Color,
    val adStepSize: Int,
    override val block: RalraFenBlock?,
    val ralraFenId: String,
    override val isSubscriptionRequired: Boolean?
) : WidgetModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RalraFenLoadMoreModel) return false

        if (accentColor != other.accentColor) return false
        // adStepSize is compared as a plain Int with no range check, so zero or negative steps are
        // stored and compared as given.
        if (adStepSize != other.adStepSize) return false
        if (block != other.block) return false
        if (ralraFenId != other.ralraFenId) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accentColor.hashCode()
        // The Int is added as its own hash: with accentColor hash 1 and adStepSize 4 the result so
        // far is 31*1+4 = 35, and later steps may overflow and wrap silently.
        result = 31 * result + adStepSize
        result = 31 * result + (block?.hashCode() ?: 0)
        result = 31 * result + ralraFenId.hashCode()
        result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RalraFenLoadMoreModel(" +
                "accentColor=$accentColor, " +
                "adStepSize=$adStepSize, " +
                "block=$block, " +
                "ralraFenId=$ralraFenId, " +
                "isSubscriptionRequired=$isSubscriptionRequired" +
                ")"
    }
}
