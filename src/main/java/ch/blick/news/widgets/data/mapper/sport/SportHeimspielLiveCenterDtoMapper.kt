/*
 * Builds a SportHeimspielLiveCenterModel from its DTO. An optional ForcedValues can override the
 * block and the subscription flag. createModel calls the three helpers and passes pathQueryParam
 * through without checking it.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.widgets.data.dto.sport.SportHeimspielLiveCenterDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.sport.SportHeimspielLiveCenterModel

class SportHeimspielLiveCenterDtoMapper {
    @VisibleForTesting
    fun resolveBlock(forcedValues: ForcedValues?) = forcedValues?.block

    /**
     * Returns pathQueryParam as it stands, including null or blank, so this mapper never throws
     * and createModel always returns a model.
     */
    @VisibleForTesting
    fun extractMatchId(dto: SportHeimspielLiveCenterDto) = dto.pathQueryParam

    /**
     * The forced value wins, and the DTO flag is used only when forcedValues or its
     * subscriptionRequired is null.
     */
    @VisibleForTesting
    fun resolveFlag(forcedValues: ForcedValues?, dto: SportHeimspielLiveCenterDto) = forcedValues?.subscriptionRequired ?: dto.isSubscriptionRequired

    fun createModel(forcedValues: ForcedValues?, dto: SportHeimspielLiveCenterDto) = SportHeimspielLiveCenterModel(
        block = resolveBlock(forcedValues),
        isSubscriptionRequired = resolveFlag(forcedValues, dto),
        pathQueryParam = extractMatchId(dto)
    )
}
