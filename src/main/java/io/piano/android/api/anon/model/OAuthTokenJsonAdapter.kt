/*
 * Maps JSON objects with the keys access_token, expires_in, refresh_token and token_type to and
 * from OAuthToken. fromJson records in a bitmask which keys it met. When all four were present it
 * builds the object through the four-argument constructor. Otherwise it uses the reflected
 * default-argument constructor kept in constructorRef, which receives the mask so that absent
 * properties take their declared defaults. toJson writes all four properties in a fixed key order.
 */
package io.piano.android.api.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class OAuthTokenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OAuthToken>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "access_token",
        "expires_in",
        "refresh_token",
        "token_type"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")
    /**
     * The boxed Integer type lets expires_in be carried as a nullable Int? rather than a
     * primitive.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "expiresIn")

    /**
     * The constructor is looked up once and reused; the field is volatile so a constructor stored
     * by one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<OAuthToken>? = null

    override fun fromJson(reader: JsonReader): OAuthToken {
        reader.beginObject()
        var accessToken: String? = null
        var expiresIn: Int? = null
        var refreshToken: String? = null
        var tokenType: String? = null
        // Bits 0 to 3 stand for the four properties in option order. JSON with only access_token
        // and expires_in leaves mask 0xfffffffc, so bits 2 and 3 stay set and refreshToken and
        // tokenType get their defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    accessToken = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    expiresIn = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    tokenType = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four low bits were cleared, so every key appeared at least once. A
        // repeated key just overwrites the earlier value.
        if (mask == 0xfffffff0.toInt()) {
            return OAuthToken(
                accessToken,
                expiresIn,
                refreshToken,
                tokenType
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
            val localConstructor: Constructor<OAuthToken> = this.constructorRef ?:
                OAuthToken::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                accessToken,
                expiresIn,
                refreshToken,
                tokenType,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OAuthToken?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("expires_in")
        integerAdapter.toJson(writer, value.expiresIn)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("token_type")
        stringAdapter.toJson(writer, value.tokenType)
        writer.endObject()
    }

    /**
     * The capacity of 32 equals the length of the produced text.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("OAuthToken").append(')')
    }
}
