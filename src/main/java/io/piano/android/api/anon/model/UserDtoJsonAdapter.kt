/*
 * Reads and writes UserDto as a JSON object with the keys uid, email, first_name, last_name,
 * personal_name and create_date. Five strings share one adapter and the date uses a Date adapter
 * from the same Moshi. fromJson clears one bit per recognised key. With all six present it calls
 * the constructor directly; otherwise it passes the mask to UserDto's default-argument
 * constructor, cached after the first reflective lookup. Every UserDto default is null, so a
 * missing key and an explicit JSON null produce the same field value.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class UserDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserDto>() {
    /**
     * The order sets the index from selectName and the bit cleared, uid bit 0 to create_date bit
     * 5, and must stay in step with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uid", "email", "first_name", "last_name",
            "personal_name", "create_date")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uid")

    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "createDate")

    /**
     * Cached so the reflective lookup happens once; volatile so a store on one thread is visible
     * to others.
     */
    @Volatile
    private var constructorRef: Constructor<UserDto>? = null

    /**
     * 29 is the length of "GeneratedJsonAdapter(UserDto)": 21 plus 7 plus 1.
     */
    override fun toString( ): String = buildString(29) {
        append("GeneratedJsonAdapter(")
                .append("UserDto")
                .append(')')
    }

    override fun fromJson(reader: JsonReader): UserDto {
        var uid: String? = null
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var personalName: String? = null
        var createDate: Date? = null
        // A set bit means the constructor default is used for that parameter
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { uid = stringAdapter.fromJson(reader); mask = mask and (0xfffffffe).toInt() }
                1 -> { email = stringAdapter.fromJson(reader); mask = mask and (0xfffffffd).toInt() }
                2 -> { firstName = stringAdapter.fromJson(reader); mask = mask and (0xfffffffb).toInt() }
                3 -> { lastName = stringAdapter.fromJson(reader); mask = mask and (0xfffffff7).toInt() }
                4 -> { personalName = stringAdapter.fromJson(reader); mask = mask and (0xffffffef).toInt() }
                5 -> { createDate = dateAdapter.fromJson(reader); mask = mask and (0xffffffdf).toInt() }
            }
        }
        reader.endObject()
        // 0xffffffc0 means the six low bits are all clear, so every key was read at least once;
        // the 0xfffffffc example goes to the constructor below.
        if (mask == (0xffffffc0).toInt()) {
            return UserDto(
                    uid,
                    email,
                    firstName,
                    lastName,
                    personalName,
                    createDate
            )
        }
        var localConstructor: Constructor<UserDto>? = constructorRef
        if (localConstructor == null) {
            // The types follow UserDto's six properties in order, then the Int mask and the
            // marker, which select the constructor that applies defaults.
            localConstructor = UserDto::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Date::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).let {
                    it }
            constructorRef = localConstructor
        }
        // With 0xfffffffc, bits 2 to 5 are set, so firstName, lastName, personalName and
        // createDate become null from their defaults; the final null fills the marker parameter.
        return localConstructor.newInstance(uid,
                email,
                firstName,
                lastName,
                personalName,
                createDate,
                mask,
                null)
    }

    override fun toJson(writer: JsonWriter, value_: UserDto?) {
        // A null root is refused here; wrapping the adapter in nullSafe lets null through.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its field is null, and the null is passed to the field
        // adapter unchanged.
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("personal_name")
        stringAdapter.toJson(writer, value_.personalName)
        writer.name("create_date")
        dateAdapter.toJson(writer, value_.createDate)
        writer.endObject()
    }
}
