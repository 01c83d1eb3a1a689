package ch.blick.news.news.data.skeleton.blu.normalizer

import ch.blick.news.news.data.skeleton.model.MenuModel
import ch.blick.news.news.domain.entity.LinkModel
import org.junit.Assert.assertEquals
import org.junit.Test

class MenuModelNormalizerTest {

    @Test
    fun blanksAChildLinkThatRepeatsItsParentAndTitlesUntitledLinks() {
        val parent = MenuModel.Item(listOf(
            MenuModel.Item(emptyList(), LinkModel("/sport/", "Alles"), "Alles zum Sport"),
            MenuModel.Item(emptyList(), LinkModel("/sport/fussball/", null), "Fussball"),
            MenuModel.Item(emptyList(), LinkModel("/sport/eishockey/", ""), "Eishockey"),
        ), LinkModel("/sport/", "Sport"), "Sport")

        val normalized = MenuModelNormalizer().normalizeMenu(MenuModel(listOf(parent))).items.single()

        assertEquals(LinkModel("/sport/", "Sport"), normalized.linkModel)
        assertEquals(listOf(LinkModel("", "Alles"), LinkModel("/sport/fussball/", "Fussball"), LinkModel("/sport/eishockey/", "Eishockey")), normalized.children.map { it.linkModel })
    }
}
