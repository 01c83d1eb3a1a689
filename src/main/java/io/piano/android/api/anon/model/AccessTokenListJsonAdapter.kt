/*
 * Converts between AccessTokenList and JSON objects with the keys value and cookie_domain, using
 * Moshi. fromJson reads the keys in any order and records in a bitmask which ones it saw. If both
 * keys appeared, it calls the two-argument constructor directly. If a key was missing, it calls
 * the Kotlin default-argument constructor, which it finds by reflection and caches in
 * constructorRef. toJson writes both properties back under the same keys.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AccessTokenListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccessTokenList>() {

    /**
     * The index of each name here is the case number selectName returns below: 0 for value and 1
     * for cookie_domain.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "value",
        "cookie_domain"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<AccessTokenList>? = null

    override fun fromJson(reader: JsonReader): AccessTokenList {
        reader.beginObject()
        var value: String? = null
        var cookieDomain: String? = null
        // A set bit i means property i has not been read yet. All bits start set and each key
        // clears its own bit, so JSON with both keys leaves 0xfffffffc.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    value = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    cookieDomain = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffffc.toInt()) {
            return AccessTokenList(
                value,
                cookieDomain
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
            val localConstructor: Constructor<AccessTokenList> = this.constructorRef ?:
                AccessTokenList::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                value,
                cookieDomain,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AccessTokenList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("cookie_domain")
        stringAdapter.toJson(writer, value.cookieDomain)
        writer.endObject()
    }

    /**
     * The capacity of 37 matches the length of the resulting text.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AccessTokenList").append(')')
    }
}
