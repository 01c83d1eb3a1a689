/*
 * Holds three non-null strings plus the block and subscription flag for one ad slot, with equals,
 * hashCode and toString hand-written over the same five properties.
 */
package ch.blick.news.widgets.domain.entity.ad

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

class GalviLinTeadsModel(
    val adChannel: String,
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val slotCode: String,
    val targetUrl: String,
) : WidgetModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalviLinTeadsModel) return false

        if (adChannel != other.adChannel) return false
        if (block != other.block) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (slotCode != other.slotCode) return false
        if (targetUrl != other.targetUrl) return false

        return true
    }

    /**
     * Non-null strings are hashed directly and nullable ones fall back to 0; with block and flag
     * null and string hashes a, s and t, the result is 923521a + 31s + t, wrapping on overflow.
     */
    override fun hashCode(): Int {
        var result = adChannel.hashCode()
        result = 31 * result + (block?.hashCode() ?: 0)
        result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + slotCode.hashCode()
        result = 31 * result + targetUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "GalviLinTeadsModel(adChannel=$adChannel, block=$block, isSubscriptionRequired=$isSubscriptionRequired, slotCode=$slotCode, targetUrl=$targetUrl)"
    }
}
