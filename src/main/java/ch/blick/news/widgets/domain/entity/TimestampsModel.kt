/*
 * Widget value holding optional published and updated dates, with equality, hashing and text built
 * from every constructor property. The inherited widgetId is left out of all three, so two
 * instances with identical fields compare equal even though each gets its own random id.
 */
package ch.blick.news.widgets.domain.entity

import ch.blick.news.widgets.domain.entity.common.DateModel

class TimestampsModel(
    override val block: Block?,
    override val subscriptionRequired: Boolean?,
    val publishedAt: DateModel?,
    val updatedAt: DateModel?,
) : WidgetModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimestampsModel) return false

        if (block != other.block) return false
        if (subscriptionRequired != other.subscriptionRequired) return false
        if (publishedAt != other.publishedAt) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0; with only subscriptionRequired = true the running result goes 0,
        // 1231, 38161, 1182991.
        var result = block?.hashCode() ?: 0
        result = 31 * result + (subscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TimestampsModel(" +
                "block=$block, " +
                "isSubscriptionRequired=$subscriptionRequired, " +
                "publishedAt=$publishedAt, " +
                "updatedAt=$updatedAt" +
                ")"
    }
}
