/*
 * Builds a QuoteModel from a QuoteDto, requiring non-blank text while the source is optional and
 * copied unchanged. The block and subscription flag use ForcedValues first, and null is left as
 * null. Missing or blank text makes extractText throw, and toModel turns that into a debug log and
 * a null result.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.QuoteDto
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.QuoteModel
import timber.log.Timber

class QuoteDtoMapper {

    fun toModel(forcedValues: ForcedValues?, quoteDto: QuoteDto): QuoteModel? =
        try {
            QuoteModel(
                block = forcedBlock(forcedValues),
                isSubscriptionRequired = resolveFlag(forcedValues, quoteDto),
                source = extractAuthor(quoteDto),
                text = extractText(quoteDto)
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }

    @VisibleForTesting
    fun forcedBlock(forcedValues: ForcedValues?): Block? = forcedValues?.block

    /**
     * The source may be null or blank, and neither causes a failure.
     */
    @VisibleForTesting
    fun extractAuthor(quoteDto: QuoteDto): String? = quoteDto.source

    @VisibleForTesting
    fun extractText(quoteDto: QuoteDto): String =
        quoteDto.text?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException(
            "Unable to extract QuoteModel from QuoteDto because text is not presented: $quoteDto"
        )

    @VisibleForTesting
    fun resolveFlag(forcedValues: ForcedValues?, quoteDto: QuoteDto): Boolean? =
        forcedValues?.subscriptionRequired ?: quoteDto.isSubscriptionRequired
}
