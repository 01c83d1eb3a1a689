/*
 * Holds a headline-with-lead widget, including publish and update dates, as a value compared over
 * all nine constructor fields. equals, hashCode and toString each walk the fields in the same
 * order.
 */
package ch.blick.news.widgets.domain.entity

import ch.blick.news.widgets.domain.entity.common.DateModel

class HeadLineLeadModel(
    override val block: Block?,
    val catchword: String?,
    private val discussionTypeId: String?,
    val isPlus: Boolean,
    override val subscriptionRequired: Boolean?,
    val lead: String?,
    val publishedAt: DateModel?,
    val title: String?,
    val updatedAt: DateModel?
) :
    WidgetModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeadLineLeadModel) return false
        if (block != other.block) return false
        if (catchword != other.catchword) return false
        // Compared like the public fields: a null here equals only another null.
        if (discussionTypeId != other.discussionTypeId) return false
        if (isPlus != other.isPlus) return false
        if (subscriptionRequired != other.subscriptionRequired) return false
        if (lead != other.lead) return false
        if (publishedAt != other.publishedAt) return false
        if (title != other.title) return false
        if (updatedAt != other.updatedAt) return false
        return true
    }

    override fun hashCode(): Int {
        var result = block?.hashCode() ?: 0
        result = 31 * result + (catchword?.hashCode() ?: 0)
        result = 31 * result + (discussionTypeId?.hashCode() ?: 0)
        result = 31 * result + isPlus.hashCode()
        result = 31 * result + (subscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + (lead?.hashCode() ?: 0)
        // Dates compare through DateModel's own equals and hashCode. A null date adds 0, the same
        // as a DateModel whose hashCode is 0, while equals still tells the two apart.
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HeadLineLeadModel(block=$block, catchword=$catchword, discussionTypeId=$discussionTypeId, isPlus=$isPlus, isSubscriptionRequired=$subscriptionRequired, lead=$lead, publishedAt=$publishedAt, title=$title, updatedAt=$updatedAt)"
    }
}
