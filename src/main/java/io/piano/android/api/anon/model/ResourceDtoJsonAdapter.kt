/*
 * Serializes ResourceDto to a five-key JSON object and parses it back. Parsing walks the object
 * once, storing each recognized value in a local and clearing its bit in mask. When every key
 * appeared it uses the plain five-argument constructor. Otherwise it uses the reflected
 * default-argument constructor, cached in constructorRef and given the mask, so keys that were not
 * present take the null defaults. Writing emits the keys in the same order as options.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ResourceDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResourceDto>() {

    /**
     * Position in this list fixes both the selectName result and the mask bit: rid is 0 and bit 0,
     * and image_url is 4 and bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "rid",
        "aid",
        "name",
        "description",
        "image_url"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rid")

    @Volatile
    private var constructorRef: Constructor<ResourceDto>? = null

    override fun fromJson(reader: JsonReader): ResourceDto {
        reader.beginObject()
        var rid: String? = null
        var aid: String? = null
        var name: String? = null
        var description: String? = null
        var imageUrl: String? = null
        // With only rid and name present, bits 0 and 2 are cleared and the mask ends as
        // 0xfffffffa, so aid, description and imageUrl come from their defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    rid = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    aid = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has the five low bits clear, a state reached only when all five keys were
        // read.
        if (mask == 0xffffffe0.toInt()) {
            return ResourceDto(
                rid,
                aid,
                name,
                description,
                imageUrl
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
            val localConstructor: Constructor<ResourceDto> = this.constructorRef ?:
                ResourceDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the parameter order, then the mask, then null for the marker
            // parameter.
            return localConstructor.newInstance(
                rid,
                aid,
                name,
                description,
                imageUrl,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ResourceDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written even when it is null; the writer's null-serialization setting
        // decides whether null entries appear in the output.
        writer.beginObject()
        writer.name("rid")
        stringAdapter.toJson(writer, value.rid)
        writer.name("aid")
        stringAdapter.toJson(writer, value.aid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    /**
     * 33 is the length of the resulting text.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ResourceDto").append(')')
    }
}
