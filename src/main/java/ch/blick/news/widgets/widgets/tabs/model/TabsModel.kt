/*
 * Widget model for a group of tabs: an optional block, an optional active tab index, a nullable
 * subscription flag defaulting to false, and the tab list, with equality and hashing over those
 * four values.
 */
package ch.blick.news.widgets.widgets.tabs.model

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

class TabsModel(
    override val block: Block?,
    val activeTabIndex: Int?,
    override val isSubscriptionRequired: Boolean? = false,
    val tabs: List<TabModel>
) : WidgetModel() {
    /**
     * Returns the constructor flag unchanged, so equals and hashCode need not check it separately.
     */
    override val subscriptionRequired: Boolean?
        get() = isSubscriptionRequired

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabsModel) return false

        if (block != other.block) return false
        if (activeTabIndex != other.activeTabIndex) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (tabs != other.tabs) return false

        return true
    }

    override fun hashCode(): Int {
        // A null block or index hashes to 0 rather than throwing.
        var result = block.hashCode()
        result = 31 * result + activeTabIndex.hashCode()
        result = 31 * result + isSubscriptionRequired.hashCode()
        result = 31 * result + tabs.hashCode()
        return result
    }

    override fun toString(): String {
        return "TabsModel(block=$block, activeTabIndex=$activeTabIndex, isSubscriptionRequired=$isSubscriptionRequired, tabs=$tabs)"
    }
}
