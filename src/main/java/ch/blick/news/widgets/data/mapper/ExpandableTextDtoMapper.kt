package ch.blick.news.widgets.data.mapper

import ch.blick.news.widgets.data.dto.ExpandableTextDto
import ch.blick.news.widgets.domain.entity.ExpandableTextModel
import timber.log.Timber

class ExpandableTextDtoMapper {

    /**
     * Null after a debug log when the text is missing or blank; a non-null forced value wins over the DTO flag.
     */
    fun toModel(forcedValues: ForcedValues?, expandableTextDto: ExpandableTextDto): ExpandableTextModel? {
        val text = expandableTextDto.text?.takeIf { it.isNotBlank() }
        if (text == null) {
            Timber.d("Unable to map ExpandableTextDto without a text: $expandableTextDto")
            return null
        }
        return ExpandableTextModel(
            block = forcedValues?.block,
            isSubscriptionRequired = forcedValues?.subscriptionRequired ?: expandableTextDto.isSubscriptionRequired,
            text = text
        )
    }
}
