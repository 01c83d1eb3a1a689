package ch.blick.news.widgets.data.mapper

import ch.blick.news.widgets.data.dto.EmbeddedContentDto
import ch.blick.news.widgets.domain.entity.EmbeddedContentModel
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class EmbeddedContentDtoMapper {

    /**
     * An unparsable url becomes null; a non-null forced value wins over the DTO flag.
     */
    fun toModel(forcedValues: ForcedValues?, embeddedContentDto: EmbeddedContentDto): EmbeddedContentModel =
        EmbeddedContentModel(
            block = forcedValues?.block,
            htmlCode = embeddedContentDto.htmlCode,
            httpUrl = embeddedContentDto.url?.toHttpUrlOrNull(),
            isSubscriptionRequired = forcedValues?.subscriptionRequired ?: embeddedContentDto.isSubscriptionRequired,
            minHeightDp = embeddedContentDto.maxHeight,
            withSSO = embeddedContentDto.withSSO
        )
}
