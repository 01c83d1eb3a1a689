package ch.blick.news.base.data.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.util.Date

class DateTypeAdapter : TypeAdapter<Date>() {
    override fun write(out: JsonWriter?, value: Date?) {
        if (out != null && value != null) {
            // Written as epoch milliseconds, the same number read turns back into a Date.
            out.value(value.time)
        }
    }

    override fun read(reader: JsonReader?): Date? {
        reader ?: return null
        // A JSON null here makes nextLong throw.
        return Date(reader.nextLong())
    }
}
