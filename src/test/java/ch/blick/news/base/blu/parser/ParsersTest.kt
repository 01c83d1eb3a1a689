package ch.blick.news.base.blu.parser

import ch.blick.news.base.ui.webview.WebViewEvent
import ch.blick.news.base.ui.webview.blu.WebViewEventParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Calendar

class ParsersTest {

    @Test
    fun parsesDatesWithTheGivenPatternAndAnswersNullForBadInputOrPattern() {
        val parser = DateParser()
        val date = Calendar.getInstance().apply { time = parser.parseDate("2024-03-05T10:00", "yyyy-MM-dd")!! }
        assertEquals(listOf(2024, Calendar.MARCH, 5), listOf(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)))
        assertNull(parser.parseDate("gestern", "yyyy-MM-dd"))
        assertNull(parser.parseDate("2024-03-05", "qq"))
    }

    @Test
    fun parsesOnlyJsonObjects() {
        val parser = JsonStringParser()
        assertEquals(1, parser.parseObject("{\"a\":1}")?.get("a")?.asInt)
        assertNull(parser.parseObject("[1]"))
        assertNull(parser.parseObject("{"))
    }

    @Test
    fun parsesWebViewEventsWhoseTypeIsWrittenInLowerCase() {
        val parser = WebViewEventParser()
        val json = JsonStringParser()
        assertEquals(
            WebViewEvent.Login("new_cleeng_login", "article_blocker"),
            parser.parseEvent(json.parseObject("{\"type\":\"login\",\"loginCase\":\"new_cleeng_login\",\"source\":\"article_blocker\"}")!!)
        )
        assertEquals(
            WebViewEvent.Track("content-view", mapOf("listingName" to "teaser")),
            parser.parseEvent(json.parseObject("{\"blick_event_type\":\"track\",\"name\":\"content-view\",\"data\":{\"listingName\":\"teaser\"}}")!!)
        )
    }
}
