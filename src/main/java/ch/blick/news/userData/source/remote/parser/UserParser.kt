/*
 * Turns a user JSON response into a User by reading its nested metadata object, one field per
 * getter. Each getter takes the metadata object itself, not the whole response, and reads a single
 * key. Only the blick value sits one level deeper, under s. When metadata is absent, an all-null
 * User is returned instead.
 */
package ch.blick.news.userData.source.remote.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.userData.entity.User
import com.google.gson.JsonObject

class UserParser {
    /**
     * The arguments are positional and almost all are String?, so their order must match User's
     * constructor exactly. Swapping two getters still compiles but fills the wrong fields; for
     * example, the blick value sits between last name and sub.
     */
    fun parseUser(jsonObject: JsonObject): User {
        jsonObject.getObject(Keys.METADATA)?.let {
            return User(
                    getAdmeiraId(it),
                    getBirthYear(it),
                    getCity(it),
                    getEmail(it),
                    getFirstName(it),
                    getGender(it),
                    getInitials(it),
                    getEmailOnly(it),
                    getLang(it),
                    getLastName(it),
                    getBlickValue(it),
                    getSub(it),
                    getUnhashedSub(it),
                    getZipCode(it))
        }
        // Fallback when no metadata object is found: fourteen nulls, one for each constructor
        // argument above.
        return User(null, null, null, null, null, null, null, null, null, null, null, null, null, null)
    }

    /**
     * Because this is a named companion, the getters use these constants unqualified. METADATA is
     * looked up on the response, S and BLICK form a nested path, and the rest are keys inside
     * metadata.
     */
    companion object Keys {
        const val ADMEIRA_ID = "admeira_id"
        const val BIRTH_YEAR = "birth_year"
        const val CITY = "city"
        const val EMAIL = "email"
        const val FIRST_NAME = "first_name"
        const val GENDER = "gender"
        const val INITIALS = "initials"
        const val EMAIL_ONLY = "email_only"
        const val LANG = "lang"
        const val LAST_NAME = "last_name"
        const val METADATA = "metadata"
        const val S = "s"
        const val SUB = "sub"
        const val UNHASHED_SUB = "unhashed_sub"
        const val ZIP_CODE = "zip_code"
        const val BLICK = "blick"
    }

    @VisibleForTesting
    fun getAdmeiraId(jsonObject: JsonObject): String? {
        return jsonObject.getString(ADMEIRA_ID)
    }

    @VisibleForTesting
    fun getBirthYear(jsonObject: JsonObject): String? {
        return jsonObject.getString(BIRTH_YEAR)
    }

    @VisibleForTesting
    fun getCity(jsonObject: JsonObject): String? {
        return jsonObject.getString(CITY)
    }

    @VisibleForTesting
    fun getEmail(jsonObject: JsonObject): String? {
        return jsonObject.getString(EMAIL)
    }

    @VisibleForTesting
    fun getFirstName(jsonObject: JsonObject): String? {
        return jsonObject.getString(FIRST_NAME)
    }

    @VisibleForTesting
    fun getGender(jsonObject: JsonObject): String? {
        return jsonObject.getString(GENDER)
    }

    @VisibleForTesting
    fun getInitials(jsonObject: JsonObject): String? {
        return jsonObject.getString(INITIALS)
    }

    @VisibleForTesting
    fun getEmailOnly(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(EMAIL_ONLY)
    }

    @VisibleForTesting
    fun getLang(jsonObject: JsonObject): String? {
        return jsonObject.getString(LANG)
    }

    @VisibleForTesting
    fun getLastName(jsonObject: JsonObject): String? {
        return jsonObject.getString(LAST_NAME)
    }

    @VisibleForTesting
    fun getSub(jsonObject: JsonObject): String? {
        return jsonObject.getString(SUB)
    }

    @VisibleForTesting
    fun getUnhashedSub(jsonObject: JsonObject): String? {
        return jsonObject.getString(UNHASHED_SUB)
    }

    /**
     * Two-step lookup: for metadata {"s": {"blick": "x"}} this returns x. If s is missing, the
     * safe call yields null without reading blick.
     */
    @VisibleForTesting
    fun getBlickValue(jsonObject: JsonObject): String? {
        val blickObject = jsonObject.getObject(S)
        return blickObject?.getString(BLICK)
    }

    @VisibleForTesting
    fun getZipCode(jsonObject: JsonObject): String? {
        return jsonObject.getString(ZIP_CODE)
    }
}
