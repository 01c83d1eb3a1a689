/*
 * Maps a SportHeimspielWorldCupDto to a SportHeimspielWorldCupModel, or to null when the DTO's
 * matchId is null or blank. ForcedValues can override the block and the subscription requirement.
 * extractMatchId throws on a missing id, and createModel catches only that exception type, logs it
 * and returns null.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.sport.SportHeimspielWorldCupDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielWorldCupModel
import timber.log.Timber

class SportHeimspielWorldCupDtoMapper {
    @VisibleForTesting
    fun resolveBlock(forcedValues: ForcedValues?) = forcedValues?.block

    /**
     * Passes through any id that contains a visible character, and throws
     * MissingDtoParameterException otherwise.
     */
    @Throws(MissingDtoParameterException::class)
    @VisibleForTesting
    fun extractMatchId(dto: SportHeimspielWorldCupDto) = dto.matchId
        ?.takeIf { id -> id.isNotBlank() }
        ?: throw MissingDtoParameterException("Unable to extract SportHeimspielWorldCupModel from SportHeimspielWorldCupDto because matchId is missing: $dto")

    /**
     * The forced subscriptionRequired value takes priority over the DTO flag whenever it is
     * non-null.
     */
    @VisibleForTesting
    fun resolveFlag(forcedValues: ForcedValues?, dto: SportHeimspielWorldCupDto) = forcedValues?.subscriptionRequired ?: dto.isSubscriptionRequired

    fun createModel(forcedValues: ForcedValues?, dto: SportHeimspielWorldCupDto) = try {
        SportHeimspielWorldCupModel(
            block = resolveBlock(forcedValues),
            isSubscriptionRequired = resolveFlag(forcedValues, dto),
            matchId = extractMatchId(dto)
        )
    } catch (e: MissingDtoParameterException) {
        // The exception is logged at debug level and mapping continues with null rather than
        // failing the caller.
        Timber.d(e)
        null
    }
}
