/*
 * Builds a SportRefereeInfo from a referee JSON object, returning null and logging at debug level
 * when a required field is missing. First name, last name and nationality are required, and blank
 * text counts as missing. The image is optional and passes through ImageDtoParser, then
 * ImageDtoMapper.
 */
package ch.blick.news.sport.data.source.event.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.image.model.ImageModel
import ch.blick.news.sport.domain.entity.event.SportRefereeInfo
import com.google.gson.JsonObject
import timber.log.Timber

/** @suppress */
class SportRefereeInfoParser(private val imageDtoParser: ImageDtoParser, private val imageDtoMapper: ImageDtoMapper) {

    companion object {
        private object Keys {
            const val FirstName = "firstName"
            const val Image = "image"
            /**
             * Name holds the lastName key and is read by parseLastName.
             */
            const val Name = "lastName"
            const val Nationality ="nationality"
        }
    }

    @VisibleForTesting
    fun parseFirstName(jsonObject: JsonObject): String {
        return jsonObject.getString(Keys.FirstName)?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException("Unable to parse referee info because first name is NULL")
    }

    @VisibleForTesting
    fun parseImage(jsonObject: JsonObject): ImageModel? {
        // The mapper runs only when the image object exists and the parser returns non-null.
        // Otherwise the referee is built with a null image instead of failing.
        return jsonObject.getObject(Keys.Image)
            ?.let { imageDtoParser.parse(it) }
            ?.let { imageDtoMapper.toImageModel(it) }
    }

    @VisibleForTesting
    fun parseLastName(jsonObject: JsonObject): String {
        return jsonObject.getString(Keys.Name)?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException("Unable to parse referee info because last name is NULL")
    }

    @VisibleForTesting
    fun parseNationality(jsonObject: JsonObject): String {
        return jsonObject.getString(Keys.Nationality)?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException("Unable to parse referee info because nationality is NULL")
    }

    fun parse(jsonObject: JsonObject): SportRefereeInfo? {
        // One missing required field discards the whole referee, even if the image and the other
        // fields parsed.
        return try {
            SportRefereeInfo(
                firstName = parseFirstName(jsonObject),
                imageModel = parseImage(jsonObject),
                lastName = parseLastName(jsonObject),
                nationality = parseNationality(jsonObject)
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }
}
