/*
 * Widget that refers to an embedded infogram by its id string, compared and hashed on block,
 * infogramId and subscriptionRequired and never on widgetId.
 */
package ch.blick.news.widgets.domain.entity

class ToolInfogramModel(
    override val block: Block?,
    val infogramId: String,
    override val subscriptionRequired: Boolean?,
) : WidgetModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToolInfogramModel) return false

        if (block != other.block) return false
        if (infogramId != other.infogramId) return false
        if (subscriptionRequired != other.subscriptionRequired) return false

        return true
    }

    override fun hashCode(): Int {
        var result = block?.hashCode() ?: 0
        // The hash follows the constructor order, block then infogramId then subscriptionRequired,
        // and equals checks the same three, so equal objects always get equal hashes.
        result = 31 * result + (infogramId.hashCode())
        result = 31 * result + (subscriptionRequired?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ToolInfogramModel(" +
                "block=$block, " +
                "id=$infogramId, " +
                "isSubscriptionRequired=$subscriptionRequired" +
                ")"
    }


}
