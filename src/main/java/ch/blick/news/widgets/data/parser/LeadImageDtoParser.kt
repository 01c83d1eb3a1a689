/*
 * Builds a LeadImageDto from a lead image widget object, using the single image layout plus
 * catchword and title strings. Credit and image are sibling objects, each handed to the shared
 * ImageDtoParser: parseCredit takes the credit and parse takes the image. An absent object
 * short-circuits to null. Each field has its own test-visible helper, and parse only collects
 * their results.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.LeadImageDto

import com.google.gson.JsonObject

class LeadImageDtoParser(
    private val imageDtoParser: ImageDtoParser
) : WidgetDtoParser {

    companion object Keys {
        private const val KEY_CREDIT = "credit"
        private const val KEY_CATCHWORD = "catchword"
        private const val KEY_IMAGE = "image"
        private const val KEY_IS_PLUS_CONTENT = "isPlusContent"
        private const val KEY_TITLE = "title"
    }

    @VisibleForTesting
    fun parseCatchword(jsonObject: JsonObject): String? =
        jsonObject.getString(KEY_CATCHWORD)

    @VisibleForTesting
    fun parseCredit(jsonObject: JsonObject): ImageDto.CreditDto? =
        jsonObject.getObject(KEY_CREDIT)?.let { imageDtoParser.parseCredit(it) }

    /**
     * Arguments are positional, and catchword and title are both nullable strings, so their order
     * must stay in line with LeadImageDto or the two would swap silently.
     */
    override fun parse(jsonObject: JsonObject): LeadImageDto =
        LeadImageDto(
            parseCatchword(jsonObject),
            parseCredit(jsonObject),
            parseImage(jsonObject),
            parseIsPlusContent(jsonObject),
            parseTitle(jsonObject)
        )

    @VisibleForTesting
    fun parseImage(jsonObject: JsonObject): ImageDto? =
        jsonObject.getObject(KEY_IMAGE)?.let { imageDtoParser.parse(it) }

    @VisibleForTesting
    fun parseIsPlusContent(jsonObject: JsonObject): Boolean? =
        jsonObject.getBoolean(KEY_IS_PLUS_CONTENT)

    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject): String? =
        jsonObject.getString(KEY_TITLE)

}
