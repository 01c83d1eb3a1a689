/*
 * Converts a SportStadiumInfoDto plus optional forced values into a
 * SportStadiumInfoLivescoreModel, or into null when required data is absent. toWidgetModel builds
 * the model's arguments by calling the helper methods. The helpers for matchId, typeOfSport and
 * title throw MissingDtoParameterException when their value is missing, and toWidgetModel catches
 * that and returns null. Block and subscription flag come only from the forced values and stay
 * null when those are absent.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.data.dto.sport.SportStadiumInfoDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.sport.SportStadiumInfoLivescoreModel
import timber.log.Timber

class SportStadiumInfoDtoMapper(
    private val sportTypeParser: SportTypeParser,
) {

    fun toWidgetModel(forcedValues: ForcedValues?, stadiumInfoDto: SportStadiumInfoDto): WidgetModel? {
        return try {
            SportStadiumInfoLivescoreModel(
                block = extractBlock(forcedValues),
                isSubscriptionRequired = extractForcedFlag(forcedValues),
                matchId = mapMatchId(stadiumInfoDto),
                sportType = mapSportType(stadiumInfoDto),
                title = mapTitle(stadiumInfoDto)
            )
        } catch (e: MissingDtoParameterException) {
            // Only MissingDtoParameterException is caught here; it is logged at debug level and
            // the whole model is dropped, so one missing required field yields no widget at all,
            // while any other exception propagates.
            Timber.d(e)
            null
        }
    }

    @VisibleForTesting
    internal fun mapMatchId(stadiumInfoDto: SportStadiumInfoDto): String {
        // ifBlank turns empty or whitespace-only ids such as "" or "  " into null, so they reach
        // the throw just like a missing value.
        return stadiumInfoDto.matchId?.ifBlank { null }
            ?: throw MissingDtoParameterException("Can not map to SportStadiumInfoLivescoreModel because matchId is NULL or empty")
    }

    @VisibleForTesting
    internal fun mapSportType(stadiumInfoDto: SportStadiumInfoDto): SportType {
        // A null typeOfSport, or a null result from sportTypeParser.parse, falls through to the
        // throw.
        return stadiumInfoDto.typeOfSport?.let { typeOfSport ->
            sportTypeParser.parse(typeOfSport)
        }
            ?: throw MissingDtoParameterException("Can not map to SportStadiumInfoModel because typeOfSport is NULL or empty")
    }

    @VisibleForTesting
    internal fun mapTitle(stadiumInfoDto: SportStadiumInfoDto): String {
        return stadiumInfoDto.title?.ifBlank { null }
            ?: throw MissingDtoParameterException("Can not map to SportStadiumInfoModel because title is NULL or empty")
    }

    @VisibleForTesting
    internal fun extractBlock(forcedValues: ForcedValues?): Block? {
        return forcedValues?.block
    }

    @VisibleForTesting
    internal fun extractForcedFlag(forcedValues: ForcedValues?): Boolean? {
        return forcedValues?.subscriptionRequired
    }
}
