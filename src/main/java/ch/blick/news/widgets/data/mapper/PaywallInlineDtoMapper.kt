/*
 * Expands one inline paywall DTO into two widgets, a FentenoHeaderModel followed by a
 * FentenoContainerModel, which share one FentenoBlock. That block takes the caller's forced block
 * as its parent, so both widgets sit under the same nested block. Unlike the other mappers here,
 * nothing is validated and the result is never null. Missing DTO fields pass through as they are.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting

import ch.blick.news.widgets.data.dto.PaywallInlineDto
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.FentenoBlock
import ch.blick.news.widgets.domain.entity.FentenoContainerModel
import ch.blick.news.widgets.domain.entity.FentenoHeaderModel
import ch.blick.news.widgets.domain.entity.WidgetModel

class PaywallInlineDtoMapper {

    fun mapWidgets(
        forcedValues: ForcedValues?,
        paywallInlineDto: PaywallInlineDto,
    ): List<WidgetModel> {
        // The block is created once and reused, so both widgets reference the same instance.
        // Calling createBlock separately for each widget would give them distinct block objects.
        val block = createBlock(forcedValues)
        return listOf(
            FentenoHeaderModel(
                block,
                extractLabels(paywallInlineDto),
                null,
                extractTitle(paywallInlineDto),
                extractSubtitle(paywallInlineDto),
            ),
            FentenoContainerModel(block = block, isSubscriptionRequired = null),
        )
    }

    /**
     * A FentenoBlock is created even when forcedValues is null, and its blockId is null in that
     * case.
     */
    @VisibleForTesting
    fun createBlock(forcedValues: ForcedValues?): Block? =
        FentenoBlock(parent = forcedValues?.block)

    @VisibleForTesting
    fun extractLabels(paywallInlineDto: PaywallInlineDto) = paywallInlineDto.bulletPoints

    @VisibleForTesting
    fun extractTitle(paywallInlineDto: PaywallInlineDto) = paywallInlineDto.subtitle

    @VisibleForTesting
    fun extractSubtitle(paywallInlineDto: PaywallInlineDto) = paywallInlineDto.title
}
