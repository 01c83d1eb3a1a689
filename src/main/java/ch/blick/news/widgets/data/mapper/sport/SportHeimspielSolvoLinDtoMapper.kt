/*
 * Produces a SportHeimspielSolvoLinModel from its DTO, or null when the DTO has no non-blank
 * matchId. ForcedValues, when present, override the block and the subscription flag. The match-id
 * check signals failure by exception, and createModel converts that exception into a null result
 * after logging it.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.sport.SportHeimspielSolvoLinDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielSolvoLinModel
import timber.log.Timber

class SportHeimspielSolvoLinDtoMapper {
    @VisibleForTesting
    fun resolveBlock(forcedValues: ForcedValues?) = forcedValues?.block

    /**
     * For example, an id of "" or "\t" throws just as null does, while " 12 " passes unchanged,
     * untrimmed.
     */
    @Throws(MissingDtoParameterException::class)
    @VisibleForTesting
    fun extractMatchId(dto: SportHeimspielSolvoLinDto) = dto.matchId
        ?.takeIf { id -> id.isNotBlank() }
        ?: throw MissingDtoParameterException("Unable to extract matchId from SportHeimspielSolvoLinDto because it is missing: $dto")

    /**
     * Elvis fallback: the DTO's isSubscriptionRequired is consulted only if no forced
     * subscriptionRequired value is present.
     */
    @VisibleForTesting
    fun resolveFlag(forcedValues: ForcedValues?, dto: SportHeimspielSolvoLinDto) = forcedValues?.subscriptionRequired ?: dto.isSubscriptionRequired

    fun createModel(forcedValues: ForcedValues?, dto: SportHeimspielSolvoLinDto) = try {
        SportHeimspielSolvoLinModel(
            block = resolveBlock(forcedValues),
            isSubscriptionRequired = resolveFlag(forcedValues, dto),
            matchId = extractMatchId(dto)
        )
    } catch (e: MissingDtoParameterException) {
        // The exception is logged at debug level and not rethrown, so callers must treat null as
        // "skip this widget".
        Timber.d(e)
        null
    }
}
