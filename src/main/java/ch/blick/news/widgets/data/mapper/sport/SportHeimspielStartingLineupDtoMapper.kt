/*
 * Maps a SportHeimspielStartingLineupDto to a SportHeimspielStartingLineupModel. The block and
 * subscription flag come from ForcedValues when given, with the DTO supplying the flag otherwise.
 * A null or blank matchId makes extractMatchId throw, and createModel catches that and returns
 * null instead of a model.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.sport.SportHeimspielStartingLineupDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielStartingLineupModel
import timber.log.Timber

class SportHeimspielStartingLineupDtoMapper {
    @VisibleForTesting
    fun resolveBlock(forcedValues: ForcedValues?) = forcedValues?.block

    /**
     * The id is returned as received, without trimming, once it contains any non-whitespace
     * character.
     */
    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun extractMatchId(dto: SportHeimspielStartingLineupDto) = dto.matchId
        ?.takeIf { id -> id.isNotBlank() }
        ?: throw MissingDtoParameterException("Unable to extract SportHeimspielStartingLineupModel from SportHeimspielStartingLineupDto because matchId is missing: $dto")

    /**
     * A forced value of either true or false overrides the DTO, and only a null forced value
     * defers to it.
     */
    @VisibleForTesting
    fun resolveFlag(forcedValues: ForcedValues?, dto: SportHeimspielStartingLineupDto) = forcedValues?.subscriptionRequired ?: dto.isSubscriptionRequired

    /**
     * The block and flag are resolved before extractMatchId runs, but because the constructor is
     * never reached, a bad id still yields null.
     */
    fun createModel(forcedValues: ForcedValues?, dto: SportHeimspielStartingLineupDto) = try {
        SportHeimspielStartingLineupModel(
            block = resolveBlock(forcedValues),
            isSubscriptionRequired = resolveFlag(forcedValues, dto),
            matchId = extractMatchId(dto)
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }
}
