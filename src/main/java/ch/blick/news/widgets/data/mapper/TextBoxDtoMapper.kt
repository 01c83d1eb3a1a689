/*
 * Converts a TextBoxDto into a widget model, building a BrandBoxModel when the DTO type is "promo"
 * and a TextBoxModel otherwise. Each field is read through a small accessor. Forced values
 * override the DTO only for block and the subscription flag. A MissingDtoParameterException raised
 * while building is caught, logged and turned into null, so the caller can drop the widget.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.widgets.data.dto.TextBoxDto
import ch.blick.news.widgets.data.extensions.toLink
import ch.blick.news.widgets.domain.entity.BrandBoxModel
import ch.blick.news.widgets.domain.entity.TextBoxModel
import ch.blick.news.widgets.domain.entity.WidgetModel
import timber.log.Timber

class TextBoxDtoMapper(
    private val imageDtoMapper: ImageDtoMapper,
) {

    @VisibleForTesting
    fun extractBlock(forcedValues: ForcedValues?) = forcedValues?.block

    @VisibleForTesting
    fun getBody(textBoxDto: TextBoxDto) = textBoxDto.body

    @VisibleForTesting
    fun getTitle(textBoxDto: TextBoxDto) = textBoxDto.title

    @VisibleForTesting
    fun getSummary(textBoxDto: TextBoxDto) = textBoxDto.buttonLabel

    /**
     * The dark image is only used together with a regular one; without imageDto no image is mapped
     * and the result is null.
     */
    @VisibleForTesting
    fun getImage(textBoxDto: TextBoxDto) =
        textBoxDto.imageDto?.let { imageDto ->
            imageDtoMapper.toImageModelWithDark(textBoxDto.imageDarkDto, imageDto)
        }

    @VisibleForTesting
    fun getLink(textBoxDto: TextBoxDto) = textBoxDto.linkDto?.toLink()

    /**
     * Null, empty or whitespace-only bodies are rejected: "  " fails takeIf and throws, which
     * buildTextBox turns into a null widget.
     */
    @VisibleForTesting
    fun requireBody(textBoxDto: TextBoxDto) = textBoxDto.body?.takeIf { it.isNotBlank() }
        ?: throw MissingDtoParameterException("Missing body on textBoxDto=$textBoxDto")

    @VisibleForTesting
    fun requireTitle(textBoxDto: TextBoxDto) = textBoxDto.title?.takeIf { it.isNotBlank() }
        ?: throw MissingDtoParameterException("Missing title on textBoxDto=$textBoxDto")

    @VisibleForTesting
    fun getHighlighted(textBoxDto: TextBoxDto) = textBoxDto.isExpanded

    @VisibleForTesting
    fun getSticky(textBoxDto: TextBoxDto) = textBoxDto.isLinkButtonVisible

    /**
     * A non-null forced subscriptionRequired wins; if forcedValues or its flag is null, the DTO's
     * isSubscriptionRequired is used.
     */
    @VisibleForTesting
    fun resolveEnabled(forcedValues: ForcedValues?, textBoxDto: TextBoxDto) =
        forcedValues?.subscriptionRequired ?: textBoxDto.isSubscriptionRequired

    /**
     * Any type other than "promo", including null, takes the text box path, so an unknown type
     * still needs a body and title.
     */
    fun toWidgetModel(forcedValues: ForcedValues?, textBoxDto: TextBoxDto): WidgetModel? =
        when (textBoxDto.type) {
            "promo" -> buildBrandBox(forcedValues, textBoxDto)

            else -> buildTextBox(forcedValues, textBoxDto)
        }

    /**
     * Brand boxes use the lenient getters, so a missing body or title stays null; caught failures
     * are logged at debug level.
     */
    private fun buildBrandBox(forcedValues: ForcedValues?, textBoxDto: TextBoxDto) = try {
        BrandBoxModel(
            block = extractBlock(forcedValues),
            body = getBody(textBoxDto),
            buttonLabel = getSummary(textBoxDto),
            imageModel = getImage(textBoxDto),
            title = getTitle(textBoxDto),
            link = getLink(textBoxDto),
            isSubscriptionRequired = resolveEnabled(forcedValues, textBoxDto),
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }

    /**
     * Here body and title are required, and a failure is logged at error level before returning
     * null.
     */
    private fun buildTextBox(forcedValues: ForcedValues?, textBoxDto: TextBoxDto) = try {
        TextBoxModel(
            block = extractBlock(forcedValues),
            body = requireBody(textBoxDto),
            buttonLabel = getSummary(textBoxDto),
            imageModel = getImage(textBoxDto),
            title = requireTitle(textBoxDto),
            link = getLink(textBoxDto),
            isSubscriptionRequired = resolveEnabled(forcedValues, textBoxDto),
            isExpanded = getHighlighted(textBoxDto),
            isLinkButtonVisible = getSticky(textBoxDto),
        )
    } catch (e: MissingDtoParameterException) {
        Timber.e(e)
        null
    }

    companion object
}
