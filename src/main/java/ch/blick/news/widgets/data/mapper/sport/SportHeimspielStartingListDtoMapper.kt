/*
 * Builds a SportHeimspielStartingListModel from its DTO, or returns null when matchId is null or
 * blank. ForcedValues take precedence for the block and the subscription flag. createModel
 * composes the helpers and absorbs the MissingDtoParameterException thrown by extractMatchId into
 * a debug log entry.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.sport.SportHeimspielStartingListDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielStartingListModel
import timber.log.Timber

class SportHeimspielStartingListDtoMapper {
    @VisibleForTesting
    fun resolveBlock(forcedValues: ForcedValues?) = forcedValues?.block

    /**
     * The exception text includes the full DTO via its toString, which helps trace which payload
     * lacked an id.
     */
    @Throws(MissingDtoParameterException::class)
    @VisibleForTesting
    fun extractMatchId(dto: SportHeimspielStartingListDto) = dto.matchId
        ?.takeIf { id -> id.isNotBlank() }
        ?: throw MissingDtoParameterException("Unable to extract matchId from SportHeimspielStartingListDto because it is missing: $dto")

    /**
     * If forcedValues is null, the safe call yields null and the DTO flag decides.
     */
    @VisibleForTesting
    fun resolveFlag(forcedValues: ForcedValues?, dto: SportHeimspielStartingListDto) = forcedValues?.subscriptionRequired ?: dto.isSubscriptionRequired

    /**
     * The try covers construction of the whole model, so a missing id discards the entire widget,
     * not just that field.
     */
    fun createModel(forcedValues: ForcedValues?, dto: SportHeimspielStartingListDto) = try {
        SportHeimspielStartingListModel(
            block = resolveBlock(forcedValues),
            isSubscriptionRequired = resolveFlag(forcedValues, dto),
            matchId = extractMatchId(dto)
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }
}
