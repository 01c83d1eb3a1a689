/*
 * Turns a MenuDto into a MenuModel by recursing through the item tree. mapItems walks the top
 * level, and mapItem builds each node from its children, link and title; mapChildItems calls
 * mapItem again for nested lists. A faulty item is logged and dropped instead of failing the whole
 * menu, and only a missing top-level list makes mapMenu return null.
 */
package ch.blick.news.news.data.skeleton.dto.mapper

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.data.mapper.LinkDtoMapper
import ch.blick.news.news.data.skeleton.dto.MenuDto
import ch.blick.news.news.data.skeleton.model.MenuModel
import ch.blick.news.news.domain.entity.LinkModel

import timber.log.Timber

class MenuDtoMapper(private val linkDtoMapper: LinkDtoMapper) {

    @VisibleForTesting
    fun mapChildItems(itemDto: MenuDto.ItemDto): List<MenuModel.Item> {
        return itemDto.itemDtos.orEmpty().mapNotNull { mapItem(it) }
    }

    @VisibleForTesting
    fun mapLink(itemDto: MenuDto.ItemDto): LinkModel? {
        // A link whose href is "#" counts as no link, so an item with only such a link and no
        // children is dropped.
        return itemDto.linkDto?.let(linkDtoMapper::toLinkModel)?.takeUnless { it.href == "#" }
    }

    @VisibleForTesting
    fun mapTitle(itemDto: MenuDto.ItemDto): String {
        return itemDto.title?.takeIf { it.isNotBlank() }
            ?: throw MissingDtoParameterException("Unable to get title from this MenuDto.ItemDto: $itemDto")
    }

    @VisibleForTesting
    fun mapItems(menuDto: MenuDto): List<MenuModel.Item> {
        // A null list throws, but an empty list yields a menu with no items.
        return menuDto.itemDtos?.mapNotNull { item -> mapItem(item) }
            ?: throw MissingDtoParameterException("Unable to get menu items from this MenuDto: $menuDto")
    }

    @VisibleForTesting
    fun mapItem(itemDto: MenuDto.ItemDto): MenuModel.Item? {
        return try {
            val childItems = mapChildItems(itemDto)
            val link = mapLink(itemDto)
            // Children are mapped before the title is checked. A childless, linkless item is
            // therefore dropped even with a blank title, while a kept item with a blank title
            // throws and is dropped in the catch below.
            if (link == null && childItems.isEmpty()) null else MenuModel.Item(childItems,
                link,
                title = mapTitle(itemDto))

        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }

    fun mapMenu(menuDto: MenuDto): MenuModel? {
        return try {
            MenuModel(items = mapItems(menuDto))
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }

    companion object
}
