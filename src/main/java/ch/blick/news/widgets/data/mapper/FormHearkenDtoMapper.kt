package ch.blick.news.widgets.data.mapper

import ch.blick.news.widgets.data.dto.FormHearkenDto
import ch.blick.news.widgets.domain.entity.FormHearkenModel
import timber.log.Timber

class FormHearkenDtoMapper {

    /**
     * Null after a debug log when the form id is missing or blank; a non-null forced value wins over the DTO flag.
     */
    fun toModel(forcedValues: ForcedValues?, formHearkenDto: FormHearkenDto): FormHearkenModel? {
        val id = formHearkenDto.id?.takeIf { it.isNotBlank() }
        if (id == null) {
            Timber.d("Unable to map FormHearkenDto without an id: $formHearkenDto")
            return null
        }
        return FormHearkenModel(
            block = forcedValues?.block,
            id = id,
            isLoginRequired = formHearkenDto.isLoginRequired,
            subscriptionRequired = forcedValues?.subscriptionRequired ?: formHearkenDto.isSubscriptionRequired
        )
    }
}
