/*
 * Builds a SportEntityScheduleModel whose entity is either a competitor or a competition, chosen
 * by whichever id the DTO carries. toScheduleModel first reads the two ids and the sport type,
 * then createEntity picks the entity. Any MissingDtoParameterException turns the result into null.
 * The block is not taken from ForcedValues: each call creates a new schedule block with a random
 * id, and only the subscription flag comes from ForcedValues.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.data.dto.sport.SportEntityScheduleDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.SportEntityScheduleBlock
import ch.blick.news.widgets.domain.entity.sport.SportEntityScheduleModel
import java.util.UUID
import timber.log.Timber

/**
 * Mapper from [SportEntityScheduleDto] to a domain [SportEntityScheduleModel].
 */
class SportEntityScheduleDtoMapper constructor(
        private val sportTypeParser: SportTypeParser
) {

    /**
     * Null means the DTO lacked a sport type or had neither usable id.
     */
    fun toScheduleModel(
            forcedValues: ForcedValues?,
            sportEntityScheduleDto: SportEntityScheduleDto
    ): SportEntityScheduleModel? =
            try {
                // The sport type is parsed before createEntity runs, so a missing typeOfSport
                // fails even when both ids are present.
                SportEntityScheduleModel(
                        entity = createEntity(
                                competitorId = mapCompetitorId(sportEntityScheduleDto),
                                seasonId = mapSeasonId(sportEntityScheduleDto),
                                sportType = mapSportType(sportEntityScheduleDto)
                        ),
                        block = createBlock(),
                        isSubscriptionRequired = mapFlag(forcedValues)
                )
            } catch (e: MissingDtoParameterException) {
                // Debug-level log only; the caller just receives null.
                Timber.d(e)
                null
            }

    /**
     * Each call makes a fresh random UUID, so mapping the same DTO twice gives two blocks with
     * different scheduleIds.
     */
    @VisibleForTesting
    fun createBlock(): Block =
            SportEntityScheduleBlock(scheduleId = UUID.randomUUID().toString())

    /**
     * Competitor takes priority over Competition, and blank strings count as missing.
     */
    @VisibleForTesting
    fun createEntity(competitorId: String?, seasonId: String?, sportType: SportType): SportEntityScheduleModel.Entity =
            when {
                // Example: competitorId "c1" with seasonId "s1" gives Competitor("c1"), and the
                // season id is dropped.
                !competitorId.isNullOrBlank() -> SportEntityScheduleModel.Entity.Competitor(competitorId, sportType)
                // Reached only when competitorId is null or blank: competitorId "  " with seasonId
                // "s1" gives Competition("s1").
                !seasonId.isNullOrBlank() -> SportEntityScheduleModel.Entity.Competition(seasonId, sportType)
                else -> throw MissingDtoParameterException("Unable to create SportEntityScheduleModel, because both competitorId and seasonId are missing.")
            }

    /**
     * No blank check here; createEntity does it.
     */
    @VisibleForTesting
    fun mapCompetitorId(sportEntityScheduleDto: SportEntityScheduleDto): String? =
            sportEntityScheduleDto.competitorId

    /**
     * Passed through raw; createEntity decides whether it is usable.
     */
    @VisibleForTesting
    fun mapSeasonId(sportEntityScheduleDto: SportEntityScheduleDto): String? =
            sportEntityScheduleDto.seasonId

    /**
     * Only null is checked before parsing; a present but unusable value is left to
     * SportTypeParser.
     */
    @VisibleForTesting
    fun mapSportType(sportEntityScheduleDto: SportEntityScheduleDto): SportType =
            sportEntityScheduleDto.typeOfSport?.let(sportTypeParser::parse)
                    ?: throw MissingDtoParameterException("Unable to map sportEntityScheduleDto into SportEntityScheduleModel, " +
                            "because sportType is missing: $sportEntityScheduleDto")

    /** Subscription required flag. */
    @VisibleForTesting
    fun mapFlag(forcedValues: ForcedValues?): Boolean? =
            forcedValues?.subscriptionRequired
}
