/*
 * Converts UserSegmentsInfo to and from a JSON object whose segments list is required and whose
 * expiresAt date may be missing or null. fromJson matches names against options, skips unknown
 * ones, records a problem for a null or absent segments list and throws all gathered messages at
 * once as a JsonDataException. toJson writes segments then expiresAt, and both keys are always
 * present.
 */
package io.piano.android.composer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.callbacks3.CommonUtils2
import java.util.Date
import app.util2.MiscHelpers

internal class UserSegmentsInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserSegmentsInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("segments", "expiresAt")
    /**
     * The list type is built from MutableList, which on the JVM is the same java.util.List class
     * as List, so Moshi resolves its list adapter for strings.
     */
    private val segmentsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ),
        emptySet(),
        "segments"
    )
    /**
     * The Date adapter is looked up from the given Moshi instance once, when this adapter is
     * constructed, not at each read.
     */
    private val expiresAtAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "expiresAt")

    override fun fromJson(reader: JsonReader): UserSegmentsInfo? {
        var errors = CommonUtils2.readEmptySet(reader, "reader")
        var seen0 = false
        var segments: List<String>? = null
        var expiresAt: Date? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _segments = segmentsAdapter.fromJson(reader)
                    if (_segments == null) {
                        errors =
                            MiscHelpers.addLocalizedJsonMessage("segments", "segments", reader, errors)
                        seen0 = true
                    } else {
                        segments = _segments
                    }
                }
                // expiresAt has no seen flag or error path: a null or missing value simply leaves
                // it null.
                1 -> expiresAt = expiresAtAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        if (!seen0 && segments == null) {
            errors = MiscHelpers.addJsonMessageTo("segments", "segments", reader, errors)
        }
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))
        return UserSegmentsInfo(segments = segments!!, expiresAt = expiresAt)
    }

    override fun toJson(writer: JsonWriter, value: UserSegmentsInfo?) {
        if (value == null) {
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("segments")
        segmentsAdapter.toJson(writer, value.segments)
        writer.name("expiresAt")
        expiresAtAdapter.toJson(writer, value.expiresAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserSegmentsInfo)"
}
