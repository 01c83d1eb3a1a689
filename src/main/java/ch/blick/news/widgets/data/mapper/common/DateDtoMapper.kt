/*
 * Builds a DateModel from a DateDto only when both format and value are non-blank; otherwise it
 * logs the DTO at info level and returns null.
 */
package ch.blick.news.widgets.data.mapper.common

import ch.blick.news.widgets.data.dto.common.DateDto
import ch.blick.news.widgets.domain.entity.common.DateModel
import timber.log.Timber

class DateDtoMapper {
    fun toDateModel(dateDto: DateDto): DateModel? {
        if (dateDto.format.isNullOrBlank()) {
            Timber.i("Unable to extract DateModel from DateDto because format is missing: $dateDto")
            return null
        }

        if (dateDto.value.isNullOrBlank()) {
            Timber.i("Unable to extract DateModel from DateDto because value is missing: $dateDto")
            return null
        }

        // Both fields were checked as non-blank above, so they are non-null here and can be passed
        // as they are.
        @Suppress("KotlinConstantConditions")
        return DateModel(
            format = dateDto.format,
            value = dateDto.value
        )
    }
}
