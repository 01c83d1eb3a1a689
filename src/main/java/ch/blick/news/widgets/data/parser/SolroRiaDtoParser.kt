/*
 * Parses a widget JSON object into a SolroRiaDto. Every element of its "items" array goes through
 * BiteDtoParser. The section header is parsed from the same top-level object, and the plus-content
 * flag is read alongside.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.cydevo.data.contract.api.BiteDtoParser
import ch.blick.news.widgets.data.dto.SolroRiaDto
import ch.blick.news.widgets.data.dto.SectionHeaderDto
import com.google.gson.JsonObject

class SolroRiaDtoParser(
    private val biteDtoParser: BiteDtoParser,
    private val sectionHeaderDtoParser: SectionHeaderDtoParser
) : WidgetDtoParser {

    /**
     * A missing "items" key gives null, while an empty array gives an empty list of bites.
     */
    @VisibleForTesting
    fun parseBites(jsonObject: JsonObject) = jsonObject.getArray(Keys.ITEMS)?.toJsonObjects()
        ?.map { biteJsonObject -> biteDtoParser.parse(biteJsonObject) }

    override fun parse(jsonObject: JsonObject) = SolroRiaDto(
        biteDtos = parseBites(jsonObject),
        isSubscriptionRequired = parseIsPlusContent(jsonObject),
        sectionHeaderDto = parseSectionHeader(jsonObject)
    )

    @VisibleForTesting
    fun parseIsPlusContent(jsonObject: JsonObject) = jsonObject.getBoolean(Keys.IS_PLUS_CONTENT)

    @VisibleForTesting
    fun parseSectionHeader(jsonObject: JsonObject): SectionHeaderDto? = sectionHeaderDtoParser.parse(jsonObject)

    companion object {
        object Keys {
            const val ITEMS = "items"
            const val IS_PLUS_CONTENT = "isPlusContent"
        }
    }
}
