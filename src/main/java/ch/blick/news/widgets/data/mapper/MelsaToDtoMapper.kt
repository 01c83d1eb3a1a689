package ch.blick.news.widgets.data.mapper

import ch.blick.news.widgets.data.dto.MelsaToDto
import ch.blick.news.widgets.domain.entity.MelsaToModel
import timber.log.Timber

class MelsaToDtoMapper {

    /**
     * Null after a debug log when the form id is missing or blank; a non-null forced value wins over the DTO flag.
     */
    fun toModel(forcedValues: ForcedValues?, melsaToDto: MelsaToDto): MelsaToModel? {
        val id = melsaToDto.id?.takeIf { it.isNotBlank() }
        if (id == null) {
            Timber.d("Unable to map MelsaToDto without an id: $melsaToDto")
            return null
        }
        return MelsaToModel(
            block = forcedValues?.block,
            id = id,
            isLoginRequired = melsaToDto.isLoginRequired,
            subscriptionRequired = forcedValues?.subscriptionRequired ?: melsaToDto.isSubscriptionRequired
        )
    }
}
