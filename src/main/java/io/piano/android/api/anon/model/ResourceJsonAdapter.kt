/*
 * Reads and writes Resource as a JSON object with the keys rid, aid, name, description and
 * image_url, and all five go through one shared String adapter. fromJson tracks in a bitmask which
 * keys appeared. If every key was seen it calls the plain constructor. Otherwise it calls
 * Resource's default-argument constructor, found by reflection once and then cached, so absent
 * keys take their declared defaults. toJson always writes all five keys in the same fixed order.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Resource>() {
    /**
     * selectName returns an index into this list, so its order must match the when branches in
     * fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rid", "aid", "name", "description", "image_url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "rid")

    /**
     * Volatile so a constructor looked up on one thread is seen by the others; two threads may
     * both look it up, and the later store only replaces an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Resource>? = null

    /**
     * The capacity 30 is the exact length of "GeneratedJsonAdapter(Resource)": 21 plus 8 plus 1.
     */
    override fun toString( ): String = buildString(30) {
        append("GeneratedJsonAdapter(")
                .append("Resource")
                .append(')')
    }

    override fun fromJson(reader: JsonReader): Resource {
        var rid: String? = null
        var aid: String? = null
        var name: String? = null
        var description: String? = null
        var imageUrl: String? = null
        // A set bit means the constructor default is used for that parameter
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { rid = stringAdapter.fromJson(reader); mask = mask and (0xfffffffe).toInt() }
                1 -> { aid = stringAdapter.fromJson(reader); mask = mask and (0xfffffffd).toInt() }
                2 -> { name = stringAdapter.fromJson(reader); mask = mask and (0xfffffffb).toInt() }
                3 -> { description = stringAdapter.fromJson(reader); mask = mask and (0xfffffff7).toInt() }
                4 -> { imageUrl = stringAdapter.fromJson(reader); mask = mask and (0xffffffef).toInt() }
            }
        }
        reader.endObject()
        // Only all five low bits cleared gives 0xffffffe0, which means every key appeared; a
        // repeated key clears an already clear bit, and its later value wins.
        if (mask == (0xffffffe0).toInt()) {
            return Resource(
                    rid,
                    aid,
                    name,
                    description,
                    imageUrl
            )
        }
        var localConstructor: Constructor<Resource>? = constructorRef
        if (localConstructor == null) {
            // The trailing Int mask and marker type select the constructor that substitutes
            // defaults for each parameter whose mask bit is still set.
            localConstructor = Resource::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).let {
                    it }
            constructorRef = localConstructor
        }
        return localConstructor.newInstance(rid,
                aid,
                name,
                description,
                imageUrl,
                mask,
                null)
    }

    override fun toJson(writer: JsonWriter, value_: Resource?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rid")
        stringAdapter.toJson(writer, value_.rid)
        writer.name("aid")
        stringAdapter.toJson(writer, value_.aid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}
