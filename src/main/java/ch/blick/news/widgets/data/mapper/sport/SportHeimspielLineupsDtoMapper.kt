/*
 * Maps a Heimspiel lineups DTO to SportHeimspielLineupsModel and needs only a non-blank match id.
 * mapMatchId throws MissingDtoParameterException when the id is null or blank, and toLineupsModel
 * turns that into a logged null. The block comes from ForcedValues alone, and the subscription
 * flag falls back to the DTO only when no forced value is set.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.sport.SportHeimspielLineupsDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielLineupsModel
import timber.log.Timber

/**
 * Mapper from [SportHeimspielLineupsDto] to a domain [SportHeimspielLineupsModel].
 */
class SportHeimspielLineupsDtoMapper {

    /**
     * Returns null only for a missing or blank matchId; the block and flag never cause a failure.
     */
    fun toLineupsModel(forcedValues: ForcedValues?, sportHeimspielLineupsDto: SportHeimspielLineupsDto): SportHeimspielLineupsModel? =
            try {
                SportHeimspielLineupsModel(
                        block = mapBlock(forcedValues),
                        isSubscriptionRequired = mapFlag(forcedValues, sportHeimspielLineupsDto),
                        matchId = mapMatchId(sportHeimspielLineupsDto)
                )
            } catch (e: MissingDtoParameterException) {
                // Debug log only; the caller just gets null.
                Timber.d(e)
                null
            }

    /**
     * Null whenever forcedValues is null.
     */
    @VisibleForTesting
    fun mapBlock(forcedValues: ForcedValues?): Block? =
            forcedValues?.block

    /**
     * Forced false beats DTO true; with forcedValues null, the DTO value is used.
     */
    @VisibleForTesting
    fun mapFlag(forcedValues: ForcedValues?, sportHeimspielLineupsDto: SportHeimspielLineupsDto): Boolean? =
            forcedValues?.subscriptionRequired ?: sportHeimspielLineupsDto.isSubscriptionRequired

    /**
     * A matchId of "  " is treated like null and throws.
     */
    @VisibleForTesting
    fun mapMatchId(sportHeimspielLineupsDto: SportHeimspielLineupsDto): String =
            sportHeimspielLineupsDto.matchId?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException("Unable to extract SportHeimspielLineupsModel " +
                    "from SportHeimspielLineupsDto because matchId is missing: $sportHeimspielLineupsDto")
}
