/*
 * Parses the opponent object of a recent match outcome into RecentMatchOutcome.Opponent.
 * parseOpponent calls the four field helpers. Id and name are required and throw
 * MissingDtoParameterException when missing or blank, which parseOpponent logs and turns into
 * null. Abbreviation and image are optional and simply stay null.
 */
package ch.blick.news.sport.data.source.recentBelreTro.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.image.model.ImageModel
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentMatchOutcome
import com.google.gson.JsonObject
import timber.log.Timber

internal class RecentMatchOutcomeOpponentParser(
    private val imageDtoMapper: ImageDtoMapper,
    private val imageDtoParser: ImageDtoParser
) {
    companion object {
        object Keys {
            const val ABBREVIATION = "abbreviation"
            const val ID = "id"
            const val IMAGE = "image"
            const val NAME = "name"
        }
    }

    /**
     * Fields are read in argument order, so a blank id stops parsing before the image is built.
     */
    fun parseOpponent(jsonObject: JsonObject): RecentMatchOutcome.Opponent? {
        return try {
            RecentMatchOutcome.Opponent(
                abbreviation = parseAbbreviation(jsonObject),
                id = parseId(jsonObject),
                imageModel = parseImage(jsonObject),
                name = parseName(jsonObject)
            )
        } catch (exception: MissingDtoParameterException) {
            Timber.d(exception)
            null
        }
    }

    @VisibleForTesting
    fun parseAbbreviation(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.ABBREVIATION)
    }

    @VisibleForTesting
    fun parseId(jsonObject: JsonObject): String {
        val id = jsonObject.getString(Keys.ID)
        // isNullOrBlank treats an empty or whitespace-only id, such as "  ", the same as a missing
        // one.
        if (id.isNullOrBlank()) {
            throw MissingDtoParameterException("Can not parse opponent because id is NULL")
        }
        return id
    }

    @VisibleForTesting
    fun parseImage(jsonObject: JsonObject): ImageModel? {
        // The image goes through two steps: raw JSON to DTO via ImageDtoParser, then DTO to
        // ImageModel via ImageDtoMapper. A missing image key or a null from either step yields a
        // null image without failing the opponent.
        val imageJsonObject = jsonObject.getObject(Keys.IMAGE)
        val imageDto = imageJsonObject?.let { imageDtoParser.parse(it) }
        return imageDto?.let { imageDtoMapper.toImageModel(it) }
    }

    @VisibleForTesting
    fun parseName(jsonObject: JsonObject): String {
        val name = jsonObject.getString(Keys.NAME)
        if (name.isNullOrBlank()) {
            throw MissingDtoParameterException("Can not parse opponent because name is NULL")
        }
        return name
    }
}
