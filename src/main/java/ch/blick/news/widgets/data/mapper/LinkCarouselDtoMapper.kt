/*
 * Converts a link-carousel DTO into a LinkCarouselModel whose tiles each carry an image, a link
 * and an optional title. mapLinkCarousel assembles the outer model from helper results and returns
 * null if a MissingDtoParameterException escapes. Tiles are mapped separately by mapTile, which
 * catches the same exception for each tile, so a broken tile is dropped while the carousel is
 * kept. ForcedValues, when present, supplies the block and overrides the DTO's subscription flag.
 * Tile images go through ImageDtoMapper with a light image and an optional dark variant.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.data.dto.LinkCarouselDto
import ch.blick.news.widgets.data.extensions.toLink
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.LinkCarouselModel

import timber.log.Timber

class LinkCarouselDtoMapper(
    private val imageDtoMapper: ImageDtoMapper,
) {

    fun mapLinkCarousel(
        forcedValues: ForcedValues?,
        linkCarouselDto: LinkCarouselDto,
    ): LinkCarouselModel? {
        return try {
            LinkCarouselModel(
                block = extractBlock(forcedValues),
                isTitleVisible = invertFlag(linkCarouselDto),
                isSubscriptionRequired = resolveShowFlag(forcedValues, linkCarouselDto),
                label = extractLabel(linkCarouselDto),
                labelLink = extractLink(linkCarouselDto),
                tiles = mapTiles(linkCarouselDto),
                title = extractFooterText(linkCarouselDto),
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }

    @VisibleForTesting
    fun extractBlock(forcedValues: ForcedValues?) = forcedValues?.block

    @VisibleForTesting
    fun invertFlag(linkCarouselDto: LinkCarouselDto) = linkCarouselDto.hideTitle?.not()

    /**
     * A non-null forced subscriptionRequired wins, even when it is false; otherwise the DTO's
     * value is used, and that value may be null.
     */
    @VisibleForTesting
    fun resolveShowFlag(
        forcedValues: ForcedValues?,
        linkCarouselDto: LinkCarouselDto,
    ) =
        forcedValues?.subscriptionRequired ?: linkCarouselDto.isSubscriptionRequired

    @VisibleForTesting
    fun extractLabel(linkCarouselDto: LinkCarouselDto): String? =
        linkCarouselDto.label

    @VisibleForTesting
    fun extractLink(linkCarouselDto: LinkCarouselDto): Link? =
        linkCarouselDto.labelLinkDto?.toLink()

    /**
     * Tiles that fail mapping are filtered out by mapNotNull, and a null tile list becomes an
     * empty list, so the model never receives null tiles. For example, three tile DTOs where one
     * lacks a link yield two tiles.
     */
    @VisibleForTesting
    fun mapTiles(linkCarouselDto: LinkCarouselDto) =
        linkCarouselDto.tileDtos?.mapNotNull(::mapTile)
            ?: emptyList()

    @VisibleForTesting
    fun mapTile(tileDto: LinkCarouselDto.TileDto): LinkCarouselModel.Tile? {
        // A tile needs both an image and a link; the title may be null. Either missing piece
        // throws, and the catch below turns that into null for this tile only.
        return try {
            LinkCarouselModel.Tile(
                image = mapTileImage(tileDto),
                link = mapTileLink(tileDto),
                title = extractTileTitle(tileDto),
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }

    /**
     * A missing light image throws even when a dark image exists. The dark image is passed through
     * and may be null.
     */
    @VisibleForTesting
    fun mapTileImage(tileDto: LinkCarouselDto.TileDto): ImageModel =
        tileDto
            .imageDto
            ?.let { imageDto -> imageDtoMapper.toImageModelWithDark(tileDto.imageDarkDto, imageDto) }
            ?: throw MissingDtoParameterException(
                "Unable to extract LinkCarouselModel.Tile from LinkCarouselDto.TileDto because image is missing: $tileDto"
            )

    /**
     * The Elvis operator covers the whole chain, so this throws both when linkDto is null and when
     * toLink returns null.
     */
    @VisibleForTesting
    fun mapTileLink(tileDto: LinkCarouselDto.TileDto): Link =
        tileDto
            .linkDto
            ?.toLink()
            ?: throw MissingDtoParameterException(
                "Unable to extract LinkCarouselModel.Tile from LinkCarouselDto.TileDto because link is missing: $tileDto"
            )

    @VisibleForTesting
    fun extractTileTitle(tileDto: LinkCarouselDto.TileDto): String? = tileDto.title

    @VisibleForTesting
    fun extractFooterText(linkCarouselDto: LinkCarouselDto) = linkCarouselDto.title
}
