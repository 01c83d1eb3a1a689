package ch.blick.news.widgets.data.parser

import ch.blick.news.backend.backendRetrofit
import ch.blick.news.backend.backendUrl
import ch.blick.news.news.data.NewsService
import ch.blick.news.widgets.data.enums.WidgetKind
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class WidgetKindParserTest {

    private val parser = WidgetKindParser()

    @Test
    fun recognisesTheWidgetsOfASectionPage() {
        val page = backendRetrofit("www").create(NewsService::class.java).getPage(null, backendUrl("www") + "news/").blockingGet().body()!!

        val content = page.getAsJsonArray("children")[0].asJsonObject.getAsJsonArray("content")

        assertEquals(listOf(WidgetKind.SECTION_HEADER, WidgetKind.TEASER_STANDARD, WidgetKind.SECTION_PAGINATED_CONTENT),
            content.map { parser.parseWidgetKind(it.asJsonObject) })
    }

    @Test
    fun answersNullForAMissingUnknownOrReorderedKind() {
        listOf("{}", "{\"kind\":[\"widget\",\"nothing\"]}", "{\"kind\":[\"text-body\",\"widget\"]}").forEach {
            assertNull(it, parser.parseWidgetKind(JsonParser.parseString(it).asJsonObject))
        }
    }
}
