/*
 * Maps a listicle title DTO to a ListicleTitleModel holding a number string and the title text, or
 * returns null when the title text is unusable. The block and subscription flag come from the
 * optional ForcedValues, and the DTO's own flag is used only when no forced flag is set.
 * extractTitleText is the one helper here that throws; mapListicleTitle catches that
 * MissingDtoParameterException and logs it at debug level.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.ListicleTitleDto
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.ListicleTitleModel

import timber.log.Timber

class ListicleTitleDtoMapper {

    fun mapListicleTitle(
        forcedValues: ForcedValues?,
        listicleTitleDto: ListicleTitleDto,
    ): ListicleTitleModel? {
        return try {
            ListicleTitleModel(
                block = extractBlock(forcedValues),
                isSubscriptionRequired = resolveListicleFlag(forcedValues, listicleTitleDto),
                titleNumber = extractHeading(listicleTitleDto),
                titleText = extractTitleText(listicleTitleDto),
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }

    @VisibleForTesting
    fun extractBlock(forcedValues: ForcedValues?): Block? =
        forcedValues?.block

    @VisibleForTesting
    fun extractHeading(listicleTitleDto: ListicleTitleDto): String? =
        listicleTitleDto.titleNumber

    @VisibleForTesting
    fun extractTitleText(listicleTitleDto: ListicleTitleDto): String {
        val titleText = listicleTitleDto.titleText
        // Null, empty and whitespace-only text are all rejected, so "" and " " both lead to a null
        // model.
        if (titleText.isNullOrBlank()) {
            throw MissingDtoParameterException(
                "Unable to extract ListicleTitleModel from ListicleTitleDto model because titleText is not presented: $listicleTitleDto"
            )
        }
        return titleText
    }

    @VisibleForTesting
    fun resolveListicleFlag(
        forcedValues: ForcedValues?,
        listicleTitleDto: ListicleTitleDto,
    ): Boolean? {
        // Only a null forced value falls through, so a forced false overrides a DTO true.
        return forcedValues?.subscriptionRequired ?: listicleTitleDto.isSubscriptionRequired
    }
}
