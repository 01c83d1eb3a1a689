package ch.blick.news.sport.data.source.event.parser

import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SportEventDateParserTest {

    private fun date(vararg values: Pair<String, String>) = JsonObject().apply { values.forEach { addProperty(it.first, it.second) } }

    @Test
    fun needsAllFourFieldsNoneBlank() {
        val fields = arrayOf("date" to "2025-01-01T18:00:00Z", "format" to "HH:mm", "replacer" to "{time}", "template" to "Anpfiff {time}")
        val parser = SportEventDateParser()

        assertEquals("{time}", parser.parseDate(date(*fields))?.replacer)
        assertNull(parser.parseDate(date(*fields.copyOf(3).requireNoNulls())))
        assertNull(parser.parseDate(date(*fields, "format" to " ")))
    }
}
