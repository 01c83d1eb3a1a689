/*
 * Carries one brand-studio ad widget's data with hand-written value semantics: equals, hashCode
 * and toString each cover the same six constructor properties, so instances built from equal
 * values compare and hash alike. Only image is non-null.
 */
package ch.blick.news.widgets.domain.entity.ad

import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

class AdBrandStudioModel(
    override val block: Block?,
    val clickTrackingUrl: String?,
    val image: ImageModel,
    override val isSubscriptionRequired: Boolean?,
    val title: String?,
    val trackingClass: String?
) : WidgetModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdBrandStudioModel) return false

        if (block != other.block) return false
        if (clickTrackingUrl != other.clickTrackingUrl) return false
        if (image != other.image) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (title != other.title) return false
        if (trackingClass != other.trackingClass) return false

        return true
    }

    /**
     * Folds properties in declaration order with multiplier 31, and a null adds 0; if only image
     * is set, with hash h, the result is 31 cubed times h, that is 29791h, wrapping on Int
     * overflow.
     */
    override fun hashCode(): Int {
        var result = block?.hashCode() ?: 0
        result = 31 * result + (clickTrackingUrl?.hashCode() ?: 0)
        result = 31 * result + image.hashCode()
        result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (trackingClass?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdBrandStudioModel(block=$block, clickTrackingUrl=$clickTrackingUrl, image=$image, isSubscriptionRequired=$isSubscriptionRequired, title=$title, trackingClass=$trackingClass)"
    }
}
