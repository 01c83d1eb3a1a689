/*
 * Converts OkHttp cookies to and from a flat JSON object using Gson's streaming API. Writing emits
 * each cookie attribute as a named field. Reading collects the fields into a mutable CookieDto,
 * then toCookie validates it and rebuilds a Cookie through Cookie.Builder. read returns null when
 * domain, name or value is missing, or when the domain cannot be canonicalized.
 */
package ch.blick.news.networking.cookie

import androidx.annotation.VisibleForTesting
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import okhttp3.Cookie
import okhttp3.internal.toCanonicalHost

class CookieTypeAdapter : TypeAdapter<Cookie>() {

    override fun read(reader: JsonReader): Cookie? {
        val cookie = readDto(reader)
        return toCookie(cookie)
    }

    override fun write(writer: JsonWriter, cookie: Cookie) {
        writer.beginObject()
        writer.name("domain").value(cookie.domain)

        // Session cookies carry no expiresAt field, so on reading the builder's expiresAt is never
        // called for them.
        if(cookie.persistent) {
            writer.name("expiresAt").value(cookie.expiresAt)
        }
        writer.name("hostOnly").value(cookie.hostOnly)
        writer.name("httpOnly").value(cookie.httpOnly)
        writer.name("name").value(cookie.name)
        writer.name("path").value(cookie.path)
        writer.name("secure").value(cookie.secure)
        writer.name("value").value(cookie.value)
        writer.endObject()
    }

    @VisibleForTesting
    fun readDto(jsonReader: JsonReader): CookieDto {
        val cookieDto = CookieDto()
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            if (jsonReader.peek() == JsonToken.NAME) {
                val key = jsonReader.nextName()
                jsonReader.peek()
                when (key) {
                    "domain" -> cookieDto.domain = jsonReader.nextString()
                    "expiresAt" -> cookieDto.expiresAt = jsonReader.nextLong()
                    "hostOnly" -> cookieDto.isHostOnly = jsonReader.nextBoolean()
                    "httpOnly" -> cookieDto.isHttpOnly = jsonReader.nextBoolean()
                    "secure" -> cookieDto.isSecure = jsonReader.nextBoolean()
                    "name" -> cookieDto.name = jsonReader.nextString()
                    "path" -> cookieDto.path = jsonReader.nextString()
                    "value" -> cookieDto.value = jsonReader.nextString()
                    // Unknown keys must consume their value, otherwise the loop never advances
                    else -> jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()
        return cookieDto
    }

    @VisibleForTesting
    fun toCookie(cookieDto: CookieDto): Cookie? {
        if (!isValid(cookieDto)) return null
        // toCanonicalHost normalizes the host (for example "Example.COM" becomes "example.com")
        // and yields null for an unusable host, which makes the whole cookie null.
        val host = cookieDto.domain?.toCanonicalHost() ?: return null
        return Cookie.Builder().apply {
            // A missing hostOnly counts as false, so domain() is used and the cookie also matches
            // subdomains.
            if (cookieDto.isHostOnly ?: false) {
                hostOnlyDomain(host)
            } else {
                domain(host)
            }
            cookieDto.expiresAt?.let {
                expiresAt(it)
            }
            if (cookieDto.isHttpOnly ?: false) {
                httpOnly()
            }
            // Cookie.Builder rejects names and values with surrounding whitespace, so both are
            // trimmed before they are set.
            cookieDto.name?.trim()?.let { name(it) }
            // Builder.path rejects paths not starting with "/", so such values are dropped and the
            // builder's default path is kept.
            if (cookieDto.path?.startsWith("/") == true) {
                cookieDto.path?.let { path(it) }
            }
            if (cookieDto.isSecure ?: false) {
                secure()
            }
            cookieDto.value?.trim()?.let { value(it) }
        }.build()
    }

    @VisibleForTesting
    fun isValid(cookieDto: CookieDto): Boolean {
        // These three fields are the ones Cookie.Builder.build requires, so checking them first
        // returns null instead of letting build fail.
        return cookieDto.domain != null && cookieDto.name != null && cookieDto.value != null
    }

    /**
     * Every field is nullable so that a key absent from the JSON stays distinguishable from a key
     * with a false or empty value.
     */
    data class CookieDto(
        var domain: String? = null,
        var expiresAt: Long? = null,
        var isHostOnly: Boolean? = null,
        var isHttpOnly: Boolean? = null,
        var isSecure: Boolean? = null,
        var name: String? = null,
        var path: String? = null,
        var value: String? = null
    )

    companion object Keys
}
