/*
 * Turns a SportHeimspielRankingDto into a SportHeimspielRankingModel that carries only a block and
 * a subscription flag. No identifier is read, so createModel has no failure path and never yields
 * null.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.widgets.data.dto.sport.SportHeimspielRankingDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielRankingModel

class SportHeimspielRankingDtoMapper {
    /**
     * The block comes only from forcedValues, never from the DTO, and it is null whenever
     * forcedValues is null.
     */
    @VisibleForTesting
    fun resolveBlock(forcedValues: ForcedValues?) = forcedValues?.block

    /**
     * For example, a forced subscriptionRequired of false beats a DTO value of true, and with no
     * forced value the DTO's true is used.
     */
    @VisibleForTesting
    fun resolveFlag(forcedValues: ForcedValues?, sportHeimspielRankingDto: SportHeimspielRankingDto) =
        forcedValues?.subscriptionRequired ?: sportHeimspielRankingDto.isSubscriptionRequired

    fun createModel(forcedValues: ForcedValues?, sportHeimspielRankingDto: SportHeimspielRankingDto) = SportHeimspielRankingModel(
        block = resolveBlock(forcedValues),
        isSubscriptionRequired = resolveFlag(forcedValues, sportHeimspielRankingDto)
    )
}
