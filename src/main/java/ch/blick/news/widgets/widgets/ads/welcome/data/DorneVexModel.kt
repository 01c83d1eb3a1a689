/*
 * Holds a welcome ad widget's native ad id, category and sizes, with content-based equality over
 * all seven properties.
 */
package ch.blick.news.widgets.widgets.ads.welcome.data

import androidx.annotation.Dimension

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

class DorneVexModel(
    val adIdNative: String,
    override val block: Block?,
    val category: String,
    @Dimension val height: Int,
    @Dimension val offsetTop: Int?,
    override val isSubscriptionRequired: Boolean?,
    @Dimension val width: Int
) : WidgetModel() {
    /**
     * Two models are equal only if every property matches, so they compare by content, not
     * identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DorneVexModel) return false

        if (adIdNative != other.adIdNative) return false
        if (block != other.block) return false
        if (category != other.category) return false
        if (height != other.height) return false
        if (offsetTop != other.offsetTop) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (width != other.width) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same seven properties as equals, multiplying by 31 at each step; a null block,
        // offsetTop or isSubscriptionRequired counts as 0, so equal models share a hash.
        var result = adIdNative.hashCode()
        result = 31 * result + (block?.hashCode() ?: 0)
        result = 31 * result + category.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + (offsetTop?.hashCode() ?: 0)
        result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + width.hashCode()
        return result
    }

    /**
     * Lists all seven properties by name, using each value's own toString.
     */
    override fun toString(): String {
        return "DorneVexModel(adIdNative=$adIdNative, block=$block, category=$category, height=$height, offsetTop=$offsetTop, isSubscriptionRequired=$isSubscriptionRequired, width=$width)"
    }
}
