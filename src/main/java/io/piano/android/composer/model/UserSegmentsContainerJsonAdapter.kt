/*
 * Converts UserSegmentsContainer to and from a JSON object whose STANDARD and COMPOSER1X members
 * both decode as UserSegmentsInfo through one shared adapter. Neither member is required: a
 * missing key or a JSON null leaves the property null, and unknown names are skipped.
 */
package io.piano.android.composer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.callbacks3.CommonUtils2

internal class UserSegmentsContainerJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserSegmentsContainer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("STANDARD", "COMPOSER1X")
    /**
     * One adapter serves both members because they share a type.
     */
    private val userSegmentsInfoAdapter: JsonAdapter<UserSegmentsInfo> =
        moshi.adapter(UserSegmentsInfo::class.java, emptySet(), "standard")

    override fun fromJson(reader: JsonReader): UserSegmentsContainer? {
        val errors = CommonUtils2.readEmptySet(reader, "reader")
        var standard: UserSegmentsInfo? = null
        var composer1x: UserSegmentsInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> standard = userSegmentsInfoAdapter.fromJson(reader)
                1 -> composer1x = userSegmentsInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Nothing in the loop adds to errors, so only entries already present in the collection
        // from readEmptySet can make this throw.
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))
        return UserSegmentsContainer(
            standard = standard,
            composer1x = composer1x
        )
    }

    override fun toJson(writer: JsonWriter, value: UserSegmentsContainer?) {
        if (value == null) {
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Both keys are always written, even when a property is null, leaving how a null is output
        // to userSegmentsInfoAdapter.
        writer.beginObject()
        writer.name("STANDARD")
        userSegmentsInfoAdapter.toJson(writer, value.standard)
        writer.name("COMPOSER1X")
        userSegmentsInfoAdapter.toJson(writer, value.composer1x)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserSegmentsContainer)"
}
