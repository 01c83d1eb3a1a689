/*
 * Turns a headline DTO into a HeadLineModel. The block comes only from the optional forced values,
 * the two text fields are copied from the DTO, and a forced subscription flag, when present,
 * overrides the DTO's own flag.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting

import ch.blick.news.widgets.data.dto.HeadLineDto
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.HeadLineModel

public class HeadLineDtoMapper {

    @VisibleForTesting
    public fun mapBlock(forcedValues: ForcedValues?): Block? {
        return forcedValues?.block
    }

    @VisibleForTesting
    public fun mapTitle(headLineDto: HeadLineDto): String? {
        // Read from the DTO catchword; mapSummary below reads the DTO title.
        return headLineDto.catchword
    }

    @VisibleForTesting
    public fun mapSummary(headLineDto: HeadLineDto): String? {
        return headLineDto.title
    }

    @VisibleForTesting
    public fun resolveFlag(
        forcedValues: ForcedValues?,
        headLineDto: HeadLineDto,
    ): Boolean? {
        // The elvis only falls back on null, so a forced false still beats a DTO true. With no
        // forced values, the DTO flag is used, null included.
        return forcedValues?.subscriptionRequired
            ?: headLineDto.isSubscriptionRequired
    }

    public fun toModel(forcedValues: ForcedValues?, headLineDto: HeadLineDto): HeadLineModel {
        return HeadLineModel(
            block = mapBlock(forcedValues),
            catchword = mapTitle(headLineDto),
            title = mapSummary(headLineDto),
            subscriptionRequired = resolveFlag(forcedValues, headLineDto),
        )
    }
}
