/*
 * Maps a related-matches DTO to SportEntityRelatedMatchesModel, returning null when any required
 * field is missing. The required fields are accent color, sport type and a non-blank title. Each
 * of their helpers throws MissingDtoParameterException on a gap, and toRelatedMatchesModel catches
 * it, logs it and yields null. competitorId and seasonId pass through unchecked and may be null,
 * the block comes only from ForcedValues, and the subscription flag takes a forced value before
 * the DTO's.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.toUiColor
import ch.blick.news.base.ui.Color
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.data.dto.sport.SportEntityRelatedMatchesDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.sport.SportEntityRelatedMatchesModel
import timber.log.Timber

/**
 * Mapper from [SportEntityRelatedMatchesDto] to [SportEntityRelatedMatchesModel].
 */
class SportEntityRelatedMatchesDtoMapper(private val sportTypeParser: SportTypeParser) {

    /**
     * One missing required field discards the whole widget rather than building a partial model.
     */
    fun toRelatedMatchesModel(
            forcedValues: ForcedValues?,
            sportEntityRelatedMatchesDto: SportEntityRelatedMatchesDto
    ): SportEntityRelatedMatchesModel? =
            try {
                // Arguments are evaluated top to bottom, so a missing accent color throws before
                // the sport type or title is looked at; the first gap decides the logged message.
                SportEntityRelatedMatchesModel(
                        accentColor = mapAccentColor(sportEntityRelatedMatchesDto),
                        block = mapBlock(forcedValues),
                        competitorId = mapLabel(sportEntityRelatedMatchesDto),
                        isSubscriptionRequired = mapFlag(forcedValues, sportEntityRelatedMatchesDto),
                        seasonId = mapSubheading(sportEntityRelatedMatchesDto),
                        sportType = mapSportType(sportEntityRelatedMatchesDto),
                        title = mapTitle(sportEntityRelatedMatchesDto)
                )
            } catch (e: MissingDtoParameterException) {
                // Debug-level log only; the caller sees just the null.
                Timber.d(e)
                null
            }

    /**
     * Only a null accentColorHex is checked here; turning the string into a Color is left to
     * toUiColor.
     */
    @VisibleForTesting
    fun mapAccentColor(sportEntityRelatedMatchesDto: SportEntityRelatedMatchesDto): Color =
            sportEntityRelatedMatchesDto.accentColorHex?.toUiColor()
                    ?: throw MissingDtoParameterException("Unable to map sportEntityRelatedMatchesDto because accentColor is missing: $sportEntityRelatedMatchesDto")

    /**
     * Null when no ForcedValues are given; the DTO is not read for the block.
     */
    @VisibleForTesting
    fun mapBlock(forcedValues: ForcedValues?): Block? =
            forcedValues?.block

    /**
     * Passed through unchecked, so the model may hold a null competitorId.
     */
    @VisibleForTesting
    fun mapLabel(sportEntityRelatedMatchesDto: SportEntityRelatedMatchesDto): String? =
            sportEntityRelatedMatchesDto.competitorId

    /**
     * Likewise unchecked: a null or blank seasonId reaches the model as is.
     */
    @VisibleForTesting
    fun mapSubheading(sportEntityRelatedMatchesDto: SportEntityRelatedMatchesDto): String? =
            sportEntityRelatedMatchesDto.seasonId

    /**
     * Reads typeOfSport; a null value throws before the parser is called.
     */
    @VisibleForTesting
    fun mapSportType(sportEntityRelatedMatchesDto: SportEntityRelatedMatchesDto): SportType =
            sportEntityRelatedMatchesDto.typeOfSport?.let(sportTypeParser::parse)
                    ?: throw MissingDtoParameterException("Unable to map sportEntityRelatedMatchesDto because sportType is missing: $sportEntityRelatedMatchesDto")

    /**
     * Blank titles count as missing, so "" and "   " throw as null does.
     */
    @VisibleForTesting
    fun mapTitle(sportEntityRelatedMatchesDto: SportEntityRelatedMatchesDto): String =
            sportEntityRelatedMatchesDto.title?.takeIf { it.isNotBlank() }
                    ?: throw MissingDtoParameterException("Unable to map sportEntityRelatedMatchesDto because title is missing: $sportEntityRelatedMatchesDto")

    /**
     * The elvis falls back only on null: a forced true or false always wins, and the DTO value is
     * used when forcedValues or its flag is null.
     */
    @VisibleForTesting
    fun mapFlag(forcedValues: ForcedValues?, sportEntityRelatedMatchesDto: SportEntityRelatedMatchesDto): Boolean? =
            forcedValues?.subscriptionRequired ?: sportEntityRelatedMatchesDto.isSubscriptionRequired

}
