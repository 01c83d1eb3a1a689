/*
 * Models a widget that carries only a required ralraFenId alongside the inherited block and
 * subscription flag, and it is compared and hashed over those three fields.
 */
package ch.blick.news.widgets.domain.entity.ralrafen

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

class RalraFenEmptyModel(
    override val block: Block?,
    val ralraFenId: String,
    override val isSubscriptionRequired: Boolean?
) : WidgetModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This type check comes first, so a RalraFenEndModel with the same id, block and flag is
        // still unequal because it is a different class.
        if (other !is RalraFenEmptyModel) return false

        if (block != other.block) return false
        if (ralraFenId != other.ralraFenId) return false
        // Null and false are different values here, so a model whose flag is null never equals one
        // whose flag is false.
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false

        return true
    }

    override fun hashCode(): Int {
        var result = block?.hashCode() ?: 0
        // ralraFenId is non-null and hashed directly. Block and the flag fall back to 0 when null.
        result = 31 * result + ralraFenId.hashCode()
        result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RalraFenEmptyModel(" +
                "block=$block, " +
                "ralraFenId=$ralraFenId, " +
                "isSubscriptionRequired=$isSubscriptionRequired" +
                ")"
    }
}
