/*
 * Maps an authors list DTO to an AuthorsModel, returned as a WidgetModel. Each item goes through
 * mapItem, which drops items without a non-blank name. mapItems then requires at least one
 * surviving item; otherwise it throws, and mapToModel logs at info level and returns null. Item
 * and brand images are converted by the injected ImageDtoMapper, and the forced subscription flag
 * overrides the DTO's flag.
 */
package ch.blick.news.widgets.data.mapper.author

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.data.dto.author.AuthorsDto
import ch.blick.news.widgets.data.dto.author.AuthorsDto.ItemDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.author.AuthorItemModel
import ch.blick.news.widgets.domain.entity.author.AuthorsModel
import timber.log.Timber

class AuthorsDtoMapper(
    private val imageDtoMapper: ImageDtoMapper
) {

    @VisibleForTesting
    fun mapItems(
        authorsDto: AuthorsDto
    ): List<AuthorItemModel> {
        val items = authorsDto.itemDtos
            ?.mapNotNull(::mapItem)
        // This covers both a null item list and a list where every item was dropped: three items
        // that all lack names give an empty list and fail the whole widget.
        if (items.isNullOrEmpty()) {
            throw MissingDtoParameterException("Unable to extract WidgetModel from AuthorsDto because of missing items: $authorsDto")
        }
        return items
    }

    @VisibleForTesting
    fun resolveBlock(forcedValues: ForcedValues?): Block? {
        return forcedValues?.block
    }

    @VisibleForTesting
    fun mapImage(authorsDto: AuthorsDto): ImageModel? {
        // The dark variant is only used alongside a light brand image, so a DTO with only
        // brandImageDarkDto yields no brand image.
        return authorsDto.brandImageDto?.let {
            imageDtoMapper.toImageModelWithDark(
                imageDarkDto = authorsDto.brandImageDarkDto,
                imageDto = it,
            )
        }
    }

    @VisibleForTesting
    fun getTitle(authorsDto: AuthorsDto): String? {
        return authorsDto.contentOrigin
    }

    @VisibleForTesting
    fun mapItemImage(itemDto: ItemDto): ImageModel? {
        return itemDto.imageDto?.let { imageDtoMapper.toImageModel(it) }
    }

    @VisibleForTesting
    fun mapItemLink(itemDto: ItemDto): Link? {
        // A missing linkDto or href gives a null link instead of failing the item.
        return itemDto.linkDto?.href?.toLink()
    }

    @VisibleForTesting
    fun requireItemName(itemDto: ItemDto): String {
        return itemDto.name?.takeIf { it.isNotBlank() }
            ?: throw MissingDtoParameterException("Unable to extract AuthorItemModel from AuthorsDto.ItemDto because of missing name: $itemDto")
    }

    @VisibleForTesting
    fun getItemSubtitle(itemDto: ItemDto): String? {
        return itemDto.role
    }

    @VisibleForTesting
    fun getItemDescription(itemDto: ItemDto): String? {
        return itemDto.type
    }

    @VisibleForTesting
    fun resolveEnabled(authorsDto: AuthorsDto, forcedValues: ForcedValues?): Boolean? {
        // Forced true with DTO false gives true; the DTO value applies only when the forced flag
        // or forcedValues is null.
        return forcedValues?.subscriptionRequired ?: authorsDto.isSubscriptionRequired
    }

    @VisibleForTesting
    fun mapItem(itemDto: ItemDto): AuthorItemModel? {
        // Only requireItemName can throw here, and the catch turns that into a null so that
        // mapItems skips just this item.
        return try {
            AuthorItemModel(
                imageModel = mapItemImage(itemDto),
                link = mapItemLink(itemDto),
                name = requireItemName(itemDto),
                role = getItemSubtitle(itemDto),
                type = getItemDescription(itemDto),
            )
        } catch (e: MissingDtoParameterException) {
            Timber.i(e)
            null
        }
    }

    fun mapToModel(
        authorsDto: AuthorsDto,
        forcedValues: ForcedValues?
    ): WidgetModel? {
        return try {
            AuthorsModel(
                authors = mapItems(authorsDto),
                block = resolveBlock(forcedValues),
                brandImage = mapImage(authorsDto),
                contentOrigin = getTitle(authorsDto),
                isSubscriptionRequired = resolveEnabled(authorsDto, forcedValues),
            )
        } catch (e: MissingDtoParameterException) {
            Timber.i(e)
            null
        }
    }
}
