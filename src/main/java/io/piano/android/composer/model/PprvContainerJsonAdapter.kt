/*
 * Converts PprvContainer to and from a JSON object with two required maps, consent and purposes,
 * each handled by a Moshi map adapter built for integer keys. fromJson reads the members in any
 * order, skips unknown names and collects every null or missing field into errors, so one
 * JsonDataException can report both problems at once. Only when none arise are both maps passed to
 * the constructor. toJson always writes consent before purposes.
 */
package io.piano.android.composer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.callbacks3.CommonUtils2
import io.piano.android.consents.models.Purpose
import app.util2.MiscHelpers

internal class PprvContainerJsonAdapter(moshi: Moshi) : JsonAdapter<PprvContainer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("consent", "purposes")
    /**
     * Int::class.javaObjectType gives the boxed Integer type, since a parameterized Map type
     * cannot take a primitive argument. JSON names are strings, so the map adapter must turn each
     * name into an Int key.
     */
    private val consentAdapter: JsonAdapter<Map<Int, ConsentModeWrapper>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            Int::class.javaObjectType,
            ConsentModeWrapper::class.java
        ),
        emptySet(),
        "consent"
    )
    private val purposesAdapter: JsonAdapter<Map<Int, Purpose>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            Int::class.javaObjectType,
            Purpose::class.java
        ),
        emptySet(),
        "purposes"
    )

    override fun fromJson(reader: JsonReader): PprvContainer? {
        var errors = CommonUtils2.readEmptySet(reader, "reader")
        var seen0 = false
        var consent: Map<Int, ConsentModeWrapper>? = null
        var seen1 = false
        var purposes: Map<Int, Purpose>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _consent = consentAdapter.fromJson(reader)
                    // A null map counts as an error and sets seen0, which keeps the missing-field
                    // check below from reporting consent twice. purposes follows the same rule
                    // with seen1.
                    if (_consent == null) {
                        errors =
                            MiscHelpers.addLocalizedJsonMessage("consent", "consent", reader, errors)
                        seen0 = true
                    } else {
                        consent = _consent
                    }
                }
                1 -> {
                    val _purposes = purposesAdapter.fromJson(reader)
                    if (_purposes == null) {
                        errors =
                            MiscHelpers.addLocalizedJsonMessage("purposes", "purposes", reader, errors)
                        seen1 = true
                    } else {
                        purposes = _purposes
                    }
                }
            }
        }
        reader.endObject()
        // For example, an object holding only purposes reaches here with seen0 false and consent
        // null, so a missing-consent message is added and the throw below fires.
        if (!seen0 && consent == null) {
            errors = MiscHelpers.addJsonMessageTo("consent", "consent", reader, errors)
        }
        if (!seen1 && purposes == null) {
            errors = MiscHelpers.addJsonMessageTo("purposes", "purposes", reader, errors)
        }
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))
        return PprvContainer(consent = consent!!, purposes = purposes!!)
    }

    override fun toJson(writer: JsonWriter, value: PprvContainer?) {
        if (value == null) {
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("consent")
        consentAdapter.toJson(writer, value.consent)
        writer.name("purposes")
        purposesAdapter.toJson(writer, value.purposes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PprvContainer)"
}
