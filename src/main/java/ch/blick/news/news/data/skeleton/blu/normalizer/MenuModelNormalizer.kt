/*
 * Rewrites a menu tree so that each item's link is checked against its parent's link. Top-level
 * items are compared with no parent, and children are normalized recursively. Links with a
 * distinct href and a non-blank title pass through unchanged; all other links get a rebuilt href
 * and title.
 */
package ch.blick.news.news.data.skeleton.blu.normalizer

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.data.skeleton.model.MenuModel
import ch.blick.news.news.domain.entity.LinkModel

class MenuModelNormalizer {

    fun normalizeMenu(menuModel: MenuModel): MenuModel {
        return menuModel.copy(items = menuModel.items.map { it.normalizeItem() })
    }

    @VisibleForTesting
    fun getLinkText(itemLinkModel: LinkModel, parentLinkModel: LinkModel?): String =
            if (itemLinkModel.href == parentLinkModel?.href) {
                ""
            } else {
                itemLinkModel.href
            }

    @VisibleForTesting
    fun normalizeLink(itemModel: MenuModel.Item, parentItemModel: MenuModel.Item?): LinkModel? {
        val itemLinkModel = itemModel.linkModel ?: return null
        val parentLinkModel = parentItemModel?.linkModel

        // A link is kept as it is unless it repeats the parent's href or has no title. For
        // example, a parent with href "/a" and a child with href "/a" titled "News" gives the
        // child href "" and title "News".
        if (!shouldSkipLink(itemLinkModel, parentLinkModel)) {
            return itemLinkModel
        }

        return itemLinkModel.copy(href = getLinkText(itemLinkModel, parentLinkModel), title = getItemTitle(itemModel))
    }

    // Prefers the link's title and falls back to the item's own title
    @VisibleForTesting
    fun getItemTitle(itemModel: MenuModel.Item): String =
            itemModel.linkModel?.title?.takeIf { it.isNotBlank() } ?: itemModel.title

    @VisibleForTesting
    fun shouldSkipLink(itemLinkModel: LinkModel, parentLinkModel: LinkModel?): Boolean =
            itemLinkModel.href == parentLinkModel?.href || itemLinkModel.title.isNullOrBlank()

    /**
     * Children receive this item before its own link is rewritten, so their comparisons use the
     * parent's original href.
     */
    private fun MenuModel.Item.normalizeItem(parentItem: MenuModel.Item? = null): MenuModel.Item {
        // todo how to handle depth
        return this.copy(children = children.map { it.normalizeItem(this) },
                linkModel = normalizeLink(this, parentItem))
    }

    companion object
}
