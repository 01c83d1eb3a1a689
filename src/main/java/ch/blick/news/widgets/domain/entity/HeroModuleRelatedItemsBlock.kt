/*
 * A hero module block that also carries a collapsible flag and, unlike its parent class, compares
 * by value over id and flag.
 */
package ch.blick.news.widgets.domain.entity

class HeroModuleRelatedItemsBlock(
    override val heroModuleId: String,
    val isCollapsible: Boolean
) : HeroModuleBlock(heroModuleId) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact subtype, so a plain HeroModuleBlock with the same id is never equal
        // to this block.
        if (other !is HeroModuleRelatedItemsBlock) return false
        if (heroModuleId != other.heroModuleId) return false
        if (isCollapsible != other.isCollapsible) return false
        return true
    }

    override fun hashCode(): Int {
        var result = heroModuleId.hashCode()
        result = 31 * result + isCollapsible.hashCode()
        return result
    }

    override fun toString(): String {
        return "HeroModuleRelatedItemsBlock(heroModuleId=$heroModuleId, isCollapsible=$isCollapsible)"
    }
}
