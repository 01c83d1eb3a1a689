/*
 * Holds a plain headline widget (block, catchword, subscription flag and title) as a value with
 * field-by-field equality.
 */
package ch.blick.news.widgets.domain.entity

class HeadLineModel(
    override val block: Block?,
    val catchword: String?,
    override val subscriptionRequired: Boolean?,
    val title: String?
) : WidgetModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeadLineModel) return false
        if (block != other.block) return false
        if (catchword != other.catchword) return false
        if (subscriptionRequired != other.subscriptionRequired) return false
        if (title != other.title) return false
        return true
    }

    /**
     * Every field is nullable and maps to 0 when null, so a model with all four fields null hashes
     * to 0. With only title "t" set, the result is "t".hashCode().
     */
    override fun hashCode(): Int {
        var result = block?.hashCode() ?: 0
        result = 31 * result + (catchword?.hashCode() ?: 0)
        result = 31 * result + (subscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HeadLineModel(block=$block, catchword=$catchword, isSubscriptionRequired=$subscriptionRequired, title=$title)"
    }
}
