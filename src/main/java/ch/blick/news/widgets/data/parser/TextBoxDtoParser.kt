/*
 * Turns a text-box widget's JSON object into a TextBoxDto. parse calls one small reader per field.
 * Each reader reads a single key from the same object and none of them shares state, so their
 * order does not matter. Nested objects for the two images and the link go to the injected
 * ImageDtoParser and LinkDtoParser. Several JSON keys are stored under DTO fields with different
 * names.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.TextBoxDto
import ch.blick.news.widgets.data.dto.common.LinkDto
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import com.google.gson.JsonObject

class TextBoxDtoParser(
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkDtoParser,
) : WidgetDtoParser {

    companion object Keys {

        const val Body = "body"
        const val ButtonLabel = "buttonLabel"
        const val ImageDark = "imageDark"
        const val Image = "image"
        const val ShowExpanded = "showExpanded"
        const val ShowButton = "showButton"
        const val IsPlusContent = "isPlusContent"
        const val Link = "link"
        const val Title = "title"
        const val Type = "type"
    }

    /**
     * Each parse* reader is public only so tests can check one field on its own. parse combines
     * their results.
     */
    @VisibleForTesting
    fun parseBody(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.Body)
    }

    @VisibleForTesting
    fun parseButtonLabel(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.ButtonLabel)
    }

    /**
     * Reads "imageDark", a key separate from "image". When getObject yields null, the image parser
     * is not called and the result is null.
     */
    @VisibleForTesting
    fun parseImageDark(jsonObject: JsonObject): ImageDto? {
        val imageDark = jsonObject.getObject(Keys.ImageDark)
            ?.let { imageDtoParser.parse(it) }

        return imageDark
    }

    @VisibleForTesting
    fun parseImage(jsonObject: JsonObject): ImageDto? {
        val image = jsonObject.getObject(Keys.Image)
            ?.let { imageDtoParser.parse(it) }

        return image
    }

    @VisibleForTesting
    fun parseShowExpanded(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.ShowExpanded)
    }

    @VisibleForTesting
    fun parseShowButton(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.ShowButton)
    }

    @VisibleForTesting
    fun parseIsPlusContent(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.IsPlusContent)
    }

    /**
     * Uses the same pattern for "link": the LinkDtoParser runs only on an object that getObject
     * actually returns, and otherwise the result is null.
     */
    @VisibleForTesting
    fun parseLink(jsonObject: JsonObject): LinkDto? {
        val link = jsonObject.getObject(Keys.Link)
            ?.let { linkDtoParser.parse(it) }

        return link
    }

    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.Title)
    }

    @VisibleForTesting
    fun parseType(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.Type)
    }

    /**
     * Renames fields while building the DTO: showExpanded becomes isExpanded, showButton becomes
     * isLinkButtonVisible, isPlusContent becomes isSubscriptionRequired, and image and imageDark
     * become imageDto and imageDarkDto. Supporting a new key takes a constant, a reader and a
     * constructor argument here.
     */
    override fun parse(jsonObject: JsonObject): TextBoxDto {
        val body = parseBody(jsonObject)
        val buttonLabel = parseButtonLabel(jsonObject)
        val imageDark = parseImageDark(jsonObject)
        val image = parseImage(jsonObject)
        val showExpanded = parseShowExpanded(jsonObject)
        val showButton = parseShowButton(jsonObject)
        val isPlusContent = parseIsPlusContent(jsonObject)
        val link = parseLink(jsonObject)
        val title = parseTitle(jsonObject)
        val type = parseType(jsonObject)

        return TextBoxDto(
            body = body,
            buttonLabel = buttonLabel,
            imageDarkDto = imageDark,
            imageDto = image,
            isExpanded = showExpanded,
            isLinkButtonVisible = showButton,
            isSubscriptionRequired = isPlusContent,
            linkDto = link,
            title = title,
            type = type,
        )
    }
}
