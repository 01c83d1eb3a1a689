/*
 * Reads and writes TermConversion as a JSON object with six keys. String fields share one adapter,
 * and the nested Term, Access and Date values use adapters obtained from the same Moshi instance.
 * fromJson clears one mask bit per key read. When all six keys appear it calls the plain
 * constructor; otherwise it calls the default-argument constructor, looked up by reflection on
 * first need and cached in constructorRef. toJson writes every key in the order of the options
 * list, passing null fields to the adapters as they are.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class TermConversionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TermConversion>() {
    /**
     * The position of each name here is the index matched in fromJson and the bit number it
     * clears, from term_conversion_id at bit 0 to create_date at bit 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("term_conversion_id", "term", "type", "aid",
            "user_access", "create_date")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "termConversionId")

    /**
     * A nested "term" object is delegated whole to this adapter, which consumes the value before
     * the loop reads the next name.
     */
    private val termAdapter: JsonAdapter<Term?> = moshi.adapter(Term::class.java, emptySet(), "term")

    private val accessAdapter: JsonAdapter<Access?> = moshi.adapter(Access::class.java, emptySet(), "userAccess")

    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "createDate")

    /**
     * Volatile cache for the reflective constructor, so only the first partial object pays for the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TermConversion>? = null

    override fun toString( ): String = buildString(36) {
        append("GeneratedJsonAdapter(")
                .append("TermConversion")
                .append(')')
    }

    override fun fromJson(reader: JsonReader): TermConversion {
        var termConversionId: String? = null
        var term: Term? = null
        var type: String? = null
        var aid: String? = null
        var userAccess: Access? = null
        var createDate: Date? = null
        // A set bit means the constructor default is used for that parameter
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { termConversionId = stringAdapter.fromJson(reader); mask = mask and (0xfffffffe).toInt() }
                1 -> { term = termAdapter.fromJson(reader); mask = mask and (0xfffffffd).toInt() }
                2 -> { type = stringAdapter.fromJson(reader); mask = mask and (0xfffffffb).toInt() }
                3 -> { aid = stringAdapter.fromJson(reader); mask = mask and (0xfffffff7).toInt() }
                4 -> { userAccess = accessAdapter.fromJson(reader); mask = mask and (0xffffffef).toInt() }
                5 -> { createDate = dateAdapter.fromJson(reader); mask = mask and (0xffffffdf).toInt() }
            }
        }
        reader.endObject()
        // 0xffffffc0 has the low six bits clear, so this branch runs only when every key was
        // present; an explicit JSON null still clears its bit and passes null instead of the
        // default.
        if (mask == (0xffffffc0).toInt()) {
            return TermConversion(
                    termConversionId,
                    term,
                    type,
                    aid,
                    userAccess,
                    createDate
            )
        }
        var localConstructor: Constructor<TermConversion>? = constructorRef
        if (localConstructor == null) {
            // Parameter types must match the six properties in order, followed by the Int mask and
            // the marker; the mask then tells the constructor which parameters get their defaults.
            localConstructor = TermConversion::class.java.getDeclaredConstructor(String::class.java,
                            Term::class.java,
                            String::class.java,
                            String::class.java,
                            Access::class.java,
                            Date::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).let {
                    it }
            constructorRef = localConstructor
        }
        // With the 0xffffffe0 example, bit 5 is still set, so createDate takes its default and the
        // other five take the values read; the final null fills the marker slot.
        return localConstructor.newInstance(termConversionId,
                term,
                type,
                aid,
                userAccess,
                createDate,
                mask,
                null)
    }

    override fun toJson(writer: JsonWriter, value_: TermConversion?) {
        // This adapter does not accept null; callers that need it must wrap the adapter in
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("term_conversion_id")
        stringAdapter.toJson(writer, value_.termConversionId)
        writer.name("term")
        termAdapter.toJson(writer, value_.term)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("aid")
        stringAdapter.toJson(writer, value_.aid)
        writer.name("user_access")
        accessAdapter.toJson(writer, value_.userAccess)
        writer.name("create_date")
        dateAdapter.toJson(writer, value_.createDate)
        writer.endObject()
    }
}
