/*
 * Maps Date to and from JSON as epoch milliseconds. write emits value.time as a number, or JSON
 * null for a null date, and read turns a number such as 0 back into 1 January 1970 UTC.
 */
package ch.blick.news.base.data.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Date

class DateTypeAdapter : TypeAdapter<Date>() {
    override fun write(out: JsonWriter?, value: Date?) {
        if (out != null && value != null) {
            out.value(value.time)
        } else {
            out?.nullValue()
        }
    }

    override fun read(reader: JsonReader?): Date? {
        reader ?: return null
        // A JSON null is consumed and read as a null date.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return Date(reader.nextLong())
    }
}
