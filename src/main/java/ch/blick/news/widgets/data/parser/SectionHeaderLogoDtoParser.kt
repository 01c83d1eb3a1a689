/*
 * Maps the nested logo object of a section header to a SectionHeaderLogoDto with light and dark
 * image URLs and an optional link. Both image URLs are read with getString, unlike the getValidUrl
 * reads in the podcast and social parsers.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.SectionHeaderLogoDto
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import com.google.gson.JsonObject
import org.jetbrains.annotations.VisibleForTesting

class SectionHeaderLogoDtoParser(
    private val linkDtoParser: LinkDtoParser
) : WidgetDtoParser {

    companion object {

        /**
         * Keys is nested inside the companion, so code in this class can refer to it simply as
         * Keys.
         */
        object Keys {
            const val imageUrlDark = "imageUrlDark"
            const val imageUrl = "imageUrl"
            const val link = "link"
        }
    }

    override fun parse(jsonObject: JsonObject) = SectionHeaderLogoDto(
        imageDarkUrl = parseImageUrlDark(jsonObject),
        imageUrl = parseImageUrl(jsonObject),
        linkDto = parseLink(jsonObject)
    )

    /**
     * The JSON key is imageUrlDark but the DTO property is imageDarkUrl, and each name has to be
     * kept exactly as written.
     */
    @VisibleForTesting
    fun parseImageUrlDark(jsonObject: JsonObject) = jsonObject.getString(Keys.imageUrlDark)

    @VisibleForTesting
    fun parseImageUrl(jsonObject: JsonObject) = jsonObject.getString(Keys.imageUrl)

    @VisibleForTesting
    fun parseLink(jsonObject: JsonObject) = jsonObject.getObject(Keys.link)?.let { linkDtoParser.parse(it) }
}
