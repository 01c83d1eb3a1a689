package ch.blick.news.news.data.skeleton.dto.mapper

import ch.blick.news.news.data.mapper.LinkDtoMapper
import ch.blick.news.news.data.skeleton.dto.MenuDto
import ch.blick.news.widgets.data.dto.common.LinkDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MenuDtoMapperTest {

    private val mapper = MenuDtoMapper(LinkDtoMapper())

    private fun item(title: String?, href: String?, children: List<MenuDto.ItemDto>? = null) =
        MenuDto.ItemDto(children, href?.let { LinkDto(it, title) }, title)

    @Test
    fun dropsItemsWithoutLinkOrTitleAndKeepsGroupsForTheirChildren() {
        val menu = mapper.mapMenu(MenuDto(listOf(
            item("News", "/news/"),
            item("Hash", "#"),
            item(" ", "/blank/"),
            item("Sport", "#", listOf(item("Fussball", "/sport/fussball/"), item("Leer", null))),
        )))!!

        assertEquals(listOf("News", "Sport"), menu.items.map { it.title })
        assertNull(menu.items[1].linkModel)
        assertEquals(listOf("Fussball"), menu.items[1].children.map { it.title })
        assertNull(mapper.mapMenu(MenuDto(null)))
    }
}
