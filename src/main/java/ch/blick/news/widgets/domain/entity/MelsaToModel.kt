/*
 * Holds one widget identified by id, with optional login and subscription flags, as a value.
 * equals needs all four fields to match and the other object to be a MelsaToModel, so a
 * FormHearkenModel with identical fields is still unequal.
 */
package ch.blick.news.widgets.domain.entity

class MelsaToModel(
    override val block: Block?,
    val id: String,
    val isLoginRequired: Boolean?,
    override val subscriptionRequired: Boolean?
) : WidgetModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MelsaToModel) return false
        if (block != other.block) return false
        if (id != other.id) return false
        if (isLoginRequired != other.isLoginRequired) return false
        if (subscriptionRequired != other.subscriptionRequired) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-based folding as equals' field order. Changing the order here alters
        // every hash but not equality.
        var result = block?.hashCode() ?: 0
        result = 31 * result + id.hashCode()
        result = 31 * result + (isLoginRequired?.hashCode() ?: 0)
        result = 31 * result + (subscriptionRequired?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MelsaToModel(block=$block, id=$id, isLoginRequired=$isLoginRequired, isSubscriptionRequired=$subscriptionRequired)"
    }
}
