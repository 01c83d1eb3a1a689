/*
 * Builds a SportCompetitorsListModel from its DTO, returning null when the season id or sport type
 * is absent. toCompetitorsListModel calls each helper while building the model. mapSeasonId and
 * mapSportType throw MissingDtoParameterException, which is caught, logged and turned into null.
 * The block is taken only from ForcedValues, and the subscription flag prefers a forced value over
 * the DTO's own.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.data.dto.sport.SportCompetitorsListDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.sport.SportCompetitorsListModel
import timber.log.Timber

/**
 * Mapper from [SportCompetitorsListDto] to [SportCompetitorsListModel].
 */
class SportCompetitorsListDtoMapper(private val sportTypeParser: SportTypeParser) {

    /**
     * Returns null rather than throwing for missing required fields; other exceptions from the
     * parser or helpers pass through.
     */
    fun toCompetitorsListModel(
            forcedValues: ForcedValues?,
            sportCompetitorsListDto: SportCompetitorsListDto
    ): SportCompetitorsListModel? =
            try {
                SportCompetitorsListModel(
                        block = mapBlock(forcedValues),
                        isSubscriptionRequired = mapFlag(forcedValues, sportCompetitorsListDto),
                        seasonId = mapSeasonId(sportCompetitorsListDto),
                        sportType = mapSportType(sportCompetitorsListDto)
                )
            } catch (e: MissingDtoParameterException) {
                // Debug-level log only; the caller sees just the null.
                Timber.d(e)
                null
            }

    @VisibleForTesting
    fun mapBlock(forcedValues: ForcedValues?): Block? =
            forcedValues?.block

    /**
     * Blank counts as missing, so a seasonId of "  " throws just like null.
     */
    @VisibleForTesting
    fun mapSeasonId(sportCompetitorsListDto: SportCompetitorsListDto): String =
            sportCompetitorsListDto.seasonId?.takeIf { it.isNotBlank() }
                    ?: throw MissingDtoParameterException("Unable to map sportCompetitorsListDto to SportCompetitorsListModel " +
                            "because SeasonId is missing: $sportCompetitorsListDto")

    /**
     * Only a null typeOfSport is checked before parsing; what happens to an unknown value is up to
     * SportTypeParser.
     */
    @VisibleForTesting
    fun mapSportType(sportCompetitorsListDto: SportCompetitorsListDto): SportType =
            sportCompetitorsListDto.typeOfSport?.let(sportTypeParser::parse)
                    ?: throw MissingDtoParameterException("Unable to map sportCompetitorsListDto to SportCompetitorsListModel " +
                            "because SportType is missing: $sportCompetitorsListDto")

    /**
     * The elvis falls back only on null, so a forced false wins: forced false with DTO true gives
     * false. When forcedValues or its flag is null, the DTO's value is used.
     */
    @VisibleForTesting
    fun mapFlag(forcedValues: ForcedValues?, sportCompetitorsListDto: SportCompetitorsListDto): Boolean? =
            forcedValues?.subscriptionRequired ?: sportCompetitorsListDto.isSubscriptionRequired
}
