package ch.blick.news.base.blu.normalizer

import org.junit.Assert.assertEquals
import org.junit.Test

class NormalizersTest {

    @Test
    fun removesOnlyALeadingFrenchSegmentFromPaths() {
        val normalizer = PathNormalizer()
        assertEquals("/news/", normalizer.normalizePath("/fr/news/"))
        assertEquals("/sport", normalizer.normalizePath("fr//sport"))
        assertEquals("/news/fr/", normalizer.normalizePath("/news/fr/"))
        assertEquals("/french/", normalizer.normalizePath("/french/"))
    }

    @Test
    fun renamesListHeadingAndScriptTagsAndJoinsParagraphsOnRequest() {
        val html = "<p>a</p><p><ul class=\"x\"><li>b<sup>2</sup></li></ul></p>"
        val normalizer = HtmlTextNormalizer()
        assertEquals("a<br><ul_custom class=\"x\"><li_custom>b<sup_custom>2</sup_custom></li_custom></ul_custom>", normalizer.normalizeHtml(html, true))
        assertEquals("<p><h2_custom>t</h2_custom></p>", normalizer.normalizeHtml("<p><h2>t</h2></p>", false))
    }
}
