/*
 * Maps a game-start DTO to SportGameStartModel, or null if a required field is missing. The match
 * id and title must be non-blank and the sport type present. The helpers for these throw
 * MissingDtoParameterException, which toGameStartModel catches and logs. The block comes only from
 * ForcedValues, and the subscription flag prefers a non-null forced value over the DTO's, so
 * forced false beats DTO true. The sport type is read from the DTO's sportType field and passed to
 * SportTypeParser.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.data.dto.sport.SportGameStartDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.sport.SportGameStartModel
import timber.log.Timber

/**
 * Mapper from [SportGameStartDto] to a domain [SportGameStartModel].
 */
class SportGameStartDtoMapper(private val sportTypeParser: SportTypeParser) {

    /**
     * A blank matchId such as "" or a blank title makes this return null rather than a model with
     * empty text.
     */
    fun toGameStartModel(forcedValues: ForcedValues?, sportGameStartDto: SportGameStartDto): SportGameStartModel? =
            try {
                // Helpers run in argument order, so the first missing value among matchId,
                // sportType and title produces the logged exception, and later fields are not
                // checked.
                SportGameStartModel(
                        block = mapBlock(forcedValues),
                        isSubscriptionRequired = mapFlag(forcedValues, sportGameStartDto),
                        matchId = mapMatchId(sportGameStartDto),
                        sportType = mapSportType(sportGameStartDto),
                        title = mapTitle(sportGameStartDto)
                )
            } catch (e: MissingDtoParameterException) {
                // Logged at debug level; other exception types are not caught and propagate.
                Timber.d(e)
                null
            }

    /**
     * Null when no ForcedValues are given; the DTO is not consulted for the block.
     */
    @VisibleForTesting
    fun mapBlock(forcedValues: ForcedValues?): Block? =
            forcedValues?.block

    /** Subscription required flag. */
    @VisibleForTesting
    fun mapFlag(forcedValues: ForcedValues?, sportGameStartDto: SportGameStartDto): Boolean? =
            forcedValues?.subscriptionRequired ?: sportGameStartDto.isSubscriptionRequired

    /** Match id. */
    @VisibleForTesting
    fun mapMatchId(sportGameStartDto: SportGameStartDto): String =
            sportGameStartDto.matchId?.takeIf { it.isNotBlank() }
                    ?: throw MissingDtoParameterException("Unable to extract matchId from SportGameStartDto: $sportGameStartDto")

    // region SportType

    @VisibleForTesting
    fun mapSportType(sportGameStartDto: SportGameStartDto): SportType =
            sportGameStartDto.sportType?.let(sportTypeParser::parse)
                    ?: throw MissingDtoParameterException("Unable to extract sportType from SportGameStartDto: $sportGameStartDto")

    // endregion

    /** Title of the game start widget. */
    @VisibleForTesting
    fun mapTitle(sportGameStartDto: SportGameStartDto): String =
            sportGameStartDto.title?.takeIf { it.isNotBlank() }
                    ?: throw MissingDtoParameterException("Unable to get title from sportGameStartDto=$sportGameStartDto")
}
