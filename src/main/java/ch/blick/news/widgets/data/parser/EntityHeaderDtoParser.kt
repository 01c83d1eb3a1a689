/*
 * Maps an entity header widget object to an EntityHeaderDto. Nested images, the link and the
 * partner go to the injected parsers, and strings are read directly. Most helpers read the
 * top-level object, but the related entity helper first pulls out the relatedEntity object and
 * then reads link and title inside it. The top-level title and the related entity title both use
 * the same title key, only at different nesting levels. Key names live in a private object reached
 * through the companion.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.EntityHeaderDto
import ch.blick.news.widgets.data.dto.common.LinkDto
import ch.blick.news.widgets.data.dto.common.SponsorDto
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.SponsorDtoParser
import com.google.gson.JsonObject

class EntityHeaderDtoParser(
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkDtoParser,
    private val sponsorDtoParser: SponsorDtoParser,
) : WidgetDtoParser {

        /**
         * The JSON key partner feeds sponsorDto, and the DTO title comes from parseDisplayTitle on
         * the top-level object.
         */
        override fun parse(jsonObject: JsonObject): EntityHeaderDto =
            with(jsonObject) {
                EntityHeaderDto(
                    backgroundImageDto = parseBackgroundImage(jsonObject),
                    entityId = parseEntityId(jsonObject),
                    imageDto = parseImage(jsonObject),
                    relatedEntityDto = parseRelatedEntity(jsonObject),
                    sponsorDto = parsePartner(jsonObject),
                    subtitle = parseSubtitle(jsonObject),
                    title = parseDisplayTitle(jsonObject),
                )
            }
    /**
     * backgroundImage and image go through the same image parser. When getObject yields null, the
     * parser is skipped and the field is null.
     */
    @VisibleForTesting
    fun parseBackgroundImage(jsonObject: JsonObject): ImageDto? =
        jsonObject.getObject(keys.backgroundImage)?.let { imageDtoParser.parse(it) }
    @VisibleForTesting
    fun parseEntityId(jsonObject: JsonObject): String? =
        jsonObject.getString(keys.entityId)
    @VisibleForTesting
    fun parseImage(jsonObject: JsonObject): ImageDto? =
        jsonObject.getObject(keys.image)?.let { imageDtoParser.parse(it) }
    /**
     * Only a null from getRelatedEntity gives null here. Otherwise a RelatedEntity is built even
     * if both its link and its title come back null.
     */
    private fun parseRelatedEntity(jsonObject: JsonObject): EntityHeaderDto.RelatedEntity? {
        val relatedEntityJson = getRelatedEntity(jsonObject) ?: return null

        return EntityHeaderDto.RelatedEntity(
            linkDto = parseLink(relatedEntityJson),
            title = parseTitle(relatedEntityJson),
        )
    }

    @VisibleForTesting
    fun getRelatedEntity(jsonObject: JsonObject): JsonObject?  =
        jsonObject.getObject(keys.relatedEntity)

    /**
     * Expects the relatedEntity sub-object as input, not the widget object.
     */
    @VisibleForTesting
    fun parseLink(jsonObject: JsonObject): LinkDto? =
        jsonObject.getObject(keys.link)?.let { linkDtoParser.parse(it) }

    /**
     * Reads title from the relatedEntity sub-object, while parseDisplayTitle reads the same key
     * from the top level.
     */
    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject): String? =
        jsonObject.getString(keys.title)
    @VisibleForTesting
    fun parsePartner(jsonObject: JsonObject): SponsorDto? =
        jsonObject.getObject(keys.partner)?.let { sponsorDtoParser.parse(it) }
    @VisibleForTesting
    fun parseSubtitle(jsonObject: JsonObject): String? =
        jsonObject.getString(keys.subtitle)
    @VisibleForTesting
    fun parseDisplayTitle(jsonObject: JsonObject): String? =
        jsonObject.getString(keys.title)

    private companion object {
        private val keys = Keys
        private object Keys {
            val backgroundImage = "backgroundImage"
            val entityId = "entityId"
            val image = "image"
            val link = "link"
            val title = "title"
            val relatedEntity = "relatedEntity"
            val partner = "partner"
            val subtitle = "subtitle"

            object RelatedEntity
        }
    }
}
