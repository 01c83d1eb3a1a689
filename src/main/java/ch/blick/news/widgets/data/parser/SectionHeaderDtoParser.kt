/*
 * Maps a section header widget to a SectionHeaderDto. Four string fields are read directly, while
 * the nested "link" and "logo" objects are passed to LinkDtoParser and SectionHeaderLogoDtoParser.
 * Each field has its own public helper, so parse only assembles their results and tests can call
 * one helper alone. The logo parser uses a LinkDtoParser of its own, so a header can carry two
 * links, one on the header and one on its logo.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.SectionHeaderDto
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import com.google.gson.JsonObject

class SectionHeaderDtoParser(
    private val linkDtoParser: LinkDtoParser,
    private val sectionHeaderLogoDtoParser: SectionHeaderLogoDtoParser
) : WidgetDtoParser {

    companion object {
        const val accentColor = "accentColor"
        const val ctaText = "ctaText"
        const val link = "link"
        const val logo = "logo"
        const val title = "title"
        const val uniqueName = "uniqueName"
    }

    override fun parse(jsonObject: JsonObject) = SectionHeaderDto(
        accentColor = parseAccentColor(jsonObject),
        ctaText = parseCtaText(jsonObject),
        linkDto = parseLink(jsonObject),
        logoDto = parseLogo(jsonObject),
        title = parseTitle(jsonObject),
        uniqueName = parseUniqueName(jsonObject)
    )

    @VisibleForTesting
    fun parseAccentColor(jsonObject: JsonObject) = jsonObject.getString(accentColor)

    @VisibleForTesting
    fun parseCtaText(jsonObject: JsonObject) = jsonObject.getString(ctaText)

    /**
     * When getObject gives null, the link parser is never called and linkDto stays null. The logo
     * read below follows the same rule.
     */
    @VisibleForTesting
    fun parseLink(jsonObject: JsonObject) = jsonObject.getObject(link)?.let { linkDtoParser.parse(it) }

    @VisibleForTesting
    fun parseLogo(jsonObject: JsonObject) = jsonObject.getObject(logo)?.let { sectionHeaderLogoDtoParser.parse(it) }

    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject) = jsonObject.getString(title)

    @VisibleForTesting
    fun parseUniqueName(jsonObject: JsonObject) = jsonObject.getString(uniqueName)
}
