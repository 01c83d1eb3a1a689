/*
 * Reads and writes Term as a JSON object with seven keys, including a nested resource object
 * handed to a Resource adapter from the same Moshi. fromJson walks the object once, stores each
 * recognised value and clears that key's bit in an Int mask, and skips unknown keys with their
 * values. A fully cleared mask leads to the direct constructor. Any other mask goes to the cached
 * default-argument constructor, which fills missing fields with their defaults. toJson emits the
 * seven keys in the fixed options order.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class TermJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Term>() {
    /**
     * Index order here fixes both the when branch and the mask bit, from term_id at bit 0 to
     * create_date at bit 6; adding a key means adding a branch, a bit and a constructor parameter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("term_id", "aid", "resource", "type", "name",
            "description", "create_date")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "termId")

    /**
     * Used for the nested "resource" value so this adapter never parses Resource fields itself.
     */
    private val resourceAdapter: JsonAdapter<Resource?> = moshi.adapter(Resource::class.java, emptySet(),
            "resource")

    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "createDate")

    /**
     * Filled on the first fromJson call that misses a key, then reused; volatile so other threads
     * see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Term>? = null

    /**
     * 26 is the length of "GeneratedJsonAdapter(Term)": 21 plus 4 plus 1.
     */
    override fun toString( ): String = buildString(26) {
        append("GeneratedJsonAdapter(")
                .append("Term")
                .append(')')
    }

    override fun fromJson(reader: JsonReader): Term {
        var termId: String? = null
        var aid: String? = null
        var resource: Resource? = null
        var type: String? = null
        var name: String? = null
        var description: String? = null
        var createDate: Date? = null
        // A set bit means the constructor default is used for that parameter
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value; its bit is already clear, so
            // the mask does not change.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { termId = stringAdapter.fromJson(reader); mask = mask and (0xfffffffe).toInt() }
                1 -> { aid = stringAdapter.fromJson(reader); mask = mask and (0xfffffffd).toInt() }
                2 -> { resource = resourceAdapter.fromJson(reader); mask = mask and (0xfffffffb).toInt() }
                3 -> { type = stringAdapter.fromJson(reader); mask = mask and (0xfffffff7).toInt() }
                4 -> { name = stringAdapter.fromJson(reader); mask = mask and (0xffffffef).toInt() }
                5 -> { description = stringAdapter.fromJson(reader); mask = mask and (0xffffffdf).toInt() }
                6 -> { createDate = dateAdapter.fromJson(reader); mask = mask and (0xffffffbf).toInt() }
            }
        }
        reader.endObject()
        // The low seven bits clear give 0xffffff80, true only when all seven keys appeared; the
        // 0xfffffffa example fails this test and takes the reflective path.
        if (mask == (0xffffff80).toInt()) {
            return Term(
                    termId,
                    aid,
                    resource,
                    type,
                    name,
                    description,
                    createDate
            )
        }
        var localConstructor: Constructor<Term>? = constructorRef
        if (localConstructor == null) {
            // The lookup lists the seven property types, then the Int mask and the marker type,
            // matching the constructor that applies defaults to parameters whose mask bit is set.
            localConstructor = Term::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java,
                            Resource::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Date::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).let {
                    it }
            constructorRef = localConstructor
        }
        // In the 0xfffffffa example, bits 1, 3, 4, 5 and 6 are set, so aid, type, name,
        // description and createDate take their defaults, while termId and resource keep the
        // values read.
        return localConstructor.newInstance(termId,
                aid,
                resource,
                type,
                name,
                description,
                createDate,
                mask,
                null)
    }

    override fun toJson(writer: JsonWriter, value_: Term?) {
        // Rejects a null root value; callers wrap the adapter with nullSafe to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("term_id")
        stringAdapter.toJson(writer, value_.termId)
        writer.name("aid")
        stringAdapter.toJson(writer, value_.aid)
        writer.name("resource")
        resourceAdapter.toJson(writer, value_.resource)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("create_date")
        dateAdapter.toJson(writer, value_.createDate)
        writer.endObject()
    }
}
