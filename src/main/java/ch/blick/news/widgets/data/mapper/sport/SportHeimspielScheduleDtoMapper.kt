/*
 * Converts a SportHeimspielScheduleDto into a SportHeimspielScheduleModel, or into null when
 * matchId is unusable. The block and subscription flag prefer ForcedValues over the DTO, and the
 * match id must be non-blank. createModel depends on extractMatchId throwing
 * MissingDtoParameterException, which it catches to return null.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.sport.SportHeimspielScheduleDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielScheduleModel
import timber.log.Timber

class SportHeimspielScheduleDtoMapper {
    @VisibleForTesting
    fun resolveBlock(forcedValues: ForcedValues?) = forcedValues?.block

    /**
     * takeIf maps a blank id to null, so a null id and a blank one share the same throw branch.
     */
    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun extractMatchId(dto: SportHeimspielScheduleDto) = dto.matchId
        ?.takeIf { id -> id.isNotBlank() }
        ?: throw MissingDtoParameterException("Unable to extract SportHeimspielScheduleModel from SportHeimspielScheduleDto because matchId is missing: $dto")

    @VisibleForTesting
    fun resolveFlag(forcedValues: ForcedValues?, dto: SportHeimspielScheduleDto) = forcedValues?.subscriptionRequired ?: dto.isSubscriptionRequired

    /**
     * The result type is the nullable model, and a non-null result always holds a non-blank
     * matchId.
     */
    fun createModel(forcedValues: ForcedValues?, dto: SportHeimspielScheduleDto) = try {
        SportHeimspielScheduleModel(
            block = resolveBlock(forcedValues),
            isSubscriptionRequired = resolveFlag(forcedValues, dto),
            matchId = extractMatchId(dto)
        )
    } catch (e: MissingDtoParameterException) {
        // Debug logging keeps the cause visible without crashing the widget mapping.
        Timber.d(e)
        null
    }
}
