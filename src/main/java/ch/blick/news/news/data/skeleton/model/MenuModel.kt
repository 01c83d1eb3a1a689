/*
 * Models a menu as a tree of titled items, each with an optional link and its own child items.
 */
package ch.blick.news.news.data.skeleton.model

import ch.blick.news.news.domain.entity.LinkModel

data class MenuModel(
    val items: List<Item>
) {
    data class Item(
        val children: List<Item>,
        val linkModel: LinkModel?,
        val title: String
    )
}
