/*
 * Builds a SportStadiumInfo from a stadium JSON object, or returns null when city, country or name
 * is missing or blank; capacity is optional and may be null. Each required field has its own
 * parser that throws MissingDtoParameterException. parse catches that exception and logs it at
 * debug level.
 */
package ch.blick.news.sport.data.source.event.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getString
import ch.blick.news.sport.domain.entity.event.SportStadiumInfo
import com.google.gson.JsonObject
import timber.log.Timber

/** @suppress */
internal class SportStadiumInfoParser {

    companion object {
        private object Keys {
            const val City = "city"
            const val Capacity = "capacity"
            const val Country = "country"
            const val Name = "name"
        }
    }

    fun parse(jsonObject: JsonObject): SportStadiumInfo? {
        // Because capacity never throws, a stadium without capacity still parses: an object with
        // only city, country and name gives capacity null.
        return try {
            SportStadiumInfo(
                capacity = parseCapacity(jsonObject),
                city = parseCity(jsonObject),
                country = parseCountry(jsonObject),
                name = parseName(jsonObject)
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }

    @VisibleForTesting
    fun parseCapacity(jsonObject: JsonObject): Int? {
        val propertyName = Keys.Capacity
        return jsonObject.getInteger(propertyName)
    }

    @VisibleForTesting
    fun parseCity(jsonObject: JsonObject): String {
        val propertyName = Keys.City
        // A value of only whitespace is treated as missing, so a city of " " makes the whole
        // stadium null.
        return jsonObject.getString(propertyName)?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException("Unable to parse SportEventSoccer.StadiumInfo because $propertyName is missing: $jsonObject")
    }

    @VisibleForTesting
    fun parseCountry(jsonObject: JsonObject): String {
        val propertyName = Keys.Country
        return jsonObject.getString(propertyName)?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException("Unable to parse SportEventSoccer.StadiumInfo because $propertyName is missing: $jsonObject")
    }

    @VisibleForTesting
    fun parseName(jsonObject: JsonObject): String {
        val propertyName = Keys.Name
        return jsonObject.getString(propertyName)?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException("Unable to parse SportEventSoccer.StadiumInfo because $propertyName is missing: $jsonObject")
    }
}
