/*
 * Holds one form widget's data as a value. Two instances are equal when block, id, login flag and
 * subscription flag all match, and hashCode folds the same four fields, so equal instances hash
 * alike.
 */
package ch.blick.news.widgets.domain.entity

class FormHearkenModel(
    override val block: Block?,
    val id: String,
    val isLoginRequired: Boolean?,
    override val subscriptionRequired: Boolean?
) : WidgetModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormHearkenModel) return false
        if (block != other.block) return false
        if (id != other.id) return false
        if (isLoginRequired != other.isLoginRequired) return false
        if (subscriptionRequired != other.subscriptionRequired) return false
        return true
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 and using 0 for null. For
     * example, with block and both flags null, the result is 31*31*id.hashCode().
     */
    override fun hashCode(): Int {
        var result = block?.hashCode() ?: 0
        result = 31 * result + id.hashCode()
        result = 31 * result + (isLoginRequired?.hashCode() ?: 0)
        result = 31 * result + (subscriptionRequired?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FormHearkenModel(block=$block, id=$id, isLoginRequired=$isLoginRequired, isSubscriptionRequired=$subscriptionRequired)"
    }
}
