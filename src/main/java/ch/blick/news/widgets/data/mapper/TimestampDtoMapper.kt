/*
 * Builds a TimestampsModel from a TimestampDto, taking block from the forced values and the
 * subscription flag from them when set, otherwise from the DTO.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.widgets.data.dto.TimestampDto
import ch.blick.news.widgets.data.mapper.common.DateDtoMapper
import ch.blick.news.widgets.domain.entity.TimestampsModel
import ch.blick.news.widgets.domain.entity.WidgetModel

class TimestampDtoMapper(private val dateDtoMapper: DateDtoMapper) {

    @VisibleForTesting
    fun extractBlock(forcedValues: ForcedValues?) = forcedValues?.block

    @VisibleForTesting
    fun resolveFlag(forcedValues: ForcedValues?, timestampDto: TimestampDto) =
        forcedValues?.subscriptionRequired ?: timestampDto.isSubscriptionRequired

    /**
     * Never returns null: each date goes through DateDtoMapper only when present, so a DTO without
     * publishedAt or updatedAt yields null for that field.
     */
    fun toWidgetModel(forcedValues: ForcedValues?, timestampDto: TimestampDto): WidgetModel =
        TimestampsModel(
            block = extractBlock(forcedValues),
            subscriptionRequired = resolveFlag(forcedValues, timestampDto),
            publishedAt = timestampDto.publishedAt?.let { dateDto ->
                dateDtoMapper.toDateModel(dateDto)
            },
            updatedAt = timestampDto.updatedAt?.let { dateDto ->
                dateDtoMapper.toDateModel(dateDto)
            },
        )
}
