/*
 * Reads and writes PcusContainer as a JSON object with one required member, userSegments, whose
 * value goes through the UserSegmentsContainer adapter taken from the given Moshi instance.
 * fromJson walks the object's names, skips unknown ones, gathers problems in errors and throws
 * them together as one JsonDataException before building the result. toJson writes the single
 * member back.
 */
package io.piano.android.composer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.callbacks3.CommonUtils2
import app.util2.MiscHelpers

internal class PcusContainerJsonAdapter(moshi: Moshi) : JsonAdapter<PcusContainer>() {
    /**
     * selectName returns the index of a matching name, so 0 means userSegments and -1 means any
     * other name, whose value is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userSegments")
    private val userSegmentsAdapter: JsonAdapter<UserSegmentsContainer> =
        moshi.adapter(UserSegmentsContainer::class.java, emptySet(), "userSegments")

    override fun fromJson(reader: JsonReader): PcusContainer? {
        var errors = CommonUtils2.readEmptySet(reader, "reader")
        var seen0 = false
        var userSegments: UserSegmentsContainer? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _userSegments = userSegmentsAdapter.fromJson(reader)
                    // A JSON null becomes an error and marks the field seen, so the missing-field
                    // check below adds no second message. A later duplicate key may overwrite the
                    // variable, but the recorded error still causes the throw.
                    if (_userSegments == null) {
                        errors = MiscHelpers.addLocalizedJsonMessage("userSegments", "userSegments", reader, errors)
                        seen0 = true
                    } else {
                        userSegments = _userSegments
                    }
                }
            }
        }
        reader.endObject()
        if (!seen0 && userSegments == null) {
            errors = MiscHelpers.addJsonMessageTo("userSegments", "userSegments", reader, errors)
        }
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))
        return PcusContainer(userSegments = userSegments!!)
    }

    override fun toJson(writer: JsonWriter, value: PcusContainer?) {
        if (value == null) {
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("userSegments")
        userSegmentsAdapter.toJson(writer, value.userSegments)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PcusContainer)"
}
