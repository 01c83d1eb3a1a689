/*
 * Holds a headline widget's catchword, image, lead, title and plus flag as a value type, with
 * equality over all seven constructor fields. equals and hashCode visit the fields in the same
 * order. A new field must be added to both, and to toString, so that equal instances keep hashing
 * alike.
 */
package ch.blick.news.widgets.domain.entity

import ch.blick.news.image.model.ImageModel

class HeadLineLeadHeroModel(
    override val block: Block?,
    val catchword: String?,
    val imageModel: ImageModel?,
    val isPlus: Boolean,
    override val subscriptionRequired: Boolean?,
    val lead: String?,
    val title: String?
) :
    WidgetModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeadLineLeadHeroModel) return false
        if (block != other.block) return false
        if (catchword != other.catchword) return false
        if (imageModel != other.imageModel) return false
        if (isPlus != other.isPlus) return false
        if (subscriptionRequired != other.subscriptionRequired) return false
        if (lead != other.lead) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        var result = block?.hashCode() ?: 0
        result = 31 * result + (catchword?.hashCode() ?: 0)
        result = 31 * result + (imageModel?.hashCode() ?: 0)
        // isPlus is non-null, so it always contributes to the hash: on the JVM, true hashes to
        // 1231 and false to 1237.
        result = 31 * result + isPlus.hashCode()
        result = 31 * result + (subscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + (lead?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The subscription field is printed under the label isSubscriptionRequired.
        return "HeadLineLeadHeroModel(block=$block, catchword=$catchword, imageModel=$imageModel, isPlus=$isPlus, isSubscriptionRequired=$subscriptionRequired, lead=$lead, title=$title)"
    }
}
