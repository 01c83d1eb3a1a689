/*
 * Turns a headline-with-lead widget object into a HeadLineLeadDto, using one test-visible helper
 * per field. Strings and flags are read straight from their keys. The storytelling image goes to
 * the injected image parser, and the published and updated dates each go to the same date parser.
 * Every helper reads the same top-level object and keeps no state, so their order in parse only
 * sets the argument order.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.HeadLineLeadDto
import ch.blick.news.widgets.data.dto.common.DateDto
import ch.blick.news.widgets.data.parser.common.DateDtoParser
import com.google.gson.JsonObject

class HeadLineLeadDtoParser(
    private val dateDtoParser: DateDtoParser,
    private val imageDtoParser: ImageDtoParser,
) : WidgetDtoParser {
    /**
     * Some DTO fields differ from their keys: storytellingImage becomes imageDto, isPlusContent
     * becomes isSubscriptionRequired, and publishedDate and updatedDate become publishedAt and
     * updatedAt.
     */
    override fun parse(jsonObject: JsonObject): HeadLineLeadDto =
        HeadLineLeadDto(
            catchword = parseCatchword(jsonObject),
            displayCommentsOnArticle = parseDisplayCommentsOnArticle(jsonObject),
            imageDto = parseStorytellingImage(jsonObject),
            isSubscriptionRequired = parseIsPlusContent(jsonObject),
            lead = parseLead(jsonObject),
            publishedAt = parsePublishedDate(jsonObject),
            title = parseTitle(jsonObject),
            updatedAt = parseUpdatedDate(jsonObject)
        )
    @VisibleForTesting
    fun parseCatchword(jsonObject: JsonObject): String? =
        jsonObject.getString(keys.catchword)
    @VisibleForTesting
    fun parseDisplayCommentsOnArticle(jsonObject: JsonObject): Boolean? =
        jsonObject.getBoolean(keys.displayCommentsOnArticle)
    /**
     * When getObject yields null for storytellingImage, the image parser is skipped and the DTO
     * gets no image.
     */
    @VisibleForTesting
    fun parseStorytellingImage(jsonObject: JsonObject): ImageDto? =
        jsonObject.getObject(keys.storytellingImage)?.let { imageDtoParser.parse(it) }
    @VisibleForTesting
    fun parseIsPlusContent(jsonObject: JsonObject): Boolean? =
        jsonObject.getBoolean(keys.isPlusContent)
    @VisibleForTesting
    fun parseLead(jsonObject: JsonObject): String? =
        jsonObject.getString(keys.lead)
    /**
     * publishedDate and updatedDate are separate nested objects parsed the same way, so either can
     * be null without affecting the other.
     */
    @VisibleForTesting
    fun parsePublishedDate(jsonObject: JsonObject): DateDto? =
        jsonObject.getObject(keys.publishedDate)?.let { dateDtoParser.parse(it) }
    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject): String? =
        jsonObject.getString(keys.title)
    @VisibleForTesting
    fun parseUpdatedDate(jsonObject: JsonObject): DateDto? =
        jsonObject.getObject(keys.updatedDate)?.let { dateDtoParser.parse(it) }
    private companion object {
        private val keys = Keys()
    }
    private class Keys {
        val catchword = "catchword"
        val displayCommentsOnArticle = "displayCommentsOnArticle"
        val storytellingImage = "storytellingImage"
        val isPlusContent = "isPlusContent"
        val lead = "lead"
        val publishedDate = "publishedDate"
        val title = "title"
        val updatedDate = "updatedDate"
    }
}
