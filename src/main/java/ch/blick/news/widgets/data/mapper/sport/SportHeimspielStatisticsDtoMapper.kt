/*
 * Converts a SportHeimspielStatisticsDto into a SportHeimspielStatisticsModel, or into null if the
 * DTO carries no non-blank matchId. The subscription flag and block honour ForcedValues first. The
 * id check throws and createModel catches, so callers see either a complete model or null, never a
 * partial one.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.sport.SportHeimspielStatisticsDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielStatisticsModel
import timber.log.Timber

class SportHeimspielStatisticsDtoMapper {
    @VisibleForTesting
    fun resolveBlock(forcedValues: ForcedValues?) = forcedValues?.block

    /**
     * Every whitespace-only id counts as missing here, exactly like null.
     */
    @Throws(MissingDtoParameterException::class)
    @VisibleForTesting
    fun extractMatchId(dto: SportHeimspielStatisticsDto) = dto.matchId
        ?.takeIf { id -> id.isNotBlank() }
        ?: throw MissingDtoParameterException("Unable to extract SportHeimspielStatisticsModel from SportHeimspielStatisticsDto because matchId is missing: $dto")

    /**
     * For example, with forcedValues = null and a DTO flag of true, the result is true.
     */
    @VisibleForTesting
    fun resolveFlag(forcedValues: ForcedValues?, dto: SportHeimspielStatisticsDto) = forcedValues?.subscriptionRequired ?: dto.isSubscriptionRequired

    /**
     * The nullable return comes from the catch branch, and a successful path always carries a
     * valid matchId.
     */
    fun createModel(forcedValues: ForcedValues?, dto: SportHeimspielStatisticsDto) = try {
        SportHeimspielStatisticsModel(
            block = resolveBlock(forcedValues),
            isSubscriptionRequired = resolveFlag(forcedValues, dto),
            matchId = extractMatchId(dto)
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }
}
