/*
 * Builds a PianoInlineModel from a PianoInlineDto by copying the bullet points, title and subtitle
 * across unchanged and taking the block from the optional ForcedValues. It has no required fields,
 * so absent values stay null, and the subscription flag falls back to false when neither source
 * provides one.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.widgets.data.dto.PianoInlineDto
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.PianoInlineModel

class PianoInlineDtoMapper {
    fun toModel(forcedValues: ForcedValues?, pianoInlineDto: PianoInlineDto): PianoInlineModel =
        PianoInlineModel(
            block = forcedBlock(forcedValues),
            bulletPoints = extractId(pianoInlineDto),
            isSubscriptionRequired = isEnabled(pianoInlineDto, forcedValues),
            selector = getPianoContainerName(),
            subTitle = extractTitle(pianoInlineDto),
            title = extractLabel(pianoInlineDto)
        )

    @VisibleForTesting
    fun forcedBlock(forcedValues: ForcedValues?): Block? = forcedValues?.block

    @VisibleForTesting
    fun extractId(pianoInlineDto: PianoInlineDto): String? = pianoInlineDto.bulletPoints

    /**
     * A non-null forced value wins, then the DTO's flag, then false. For example, forced false
     * with DTO true gives false, because only null falls through the elvis chain.
     */
    @VisibleForTesting
    fun isEnabled(pianoInlineDto: PianoInlineDto, forcedValues: ForcedValues?): Boolean =
        forcedValues?.subscriptionRequired ?: pianoInlineDto.isSubscriptionRequired ?: false

    @VisibleForTesting
    fun getPianoContainerName(): String = "pianocontainer"

    @VisibleForTesting
    fun extractTitle(pianoInlineDto: PianoInlineDto): String? = pianoInlineDto.subTitle

    @VisibleForTesting
    fun extractLabel(pianoInlineDto: PianoInlineDto): String? = pianoInlineDto.title

    companion object Default
}
