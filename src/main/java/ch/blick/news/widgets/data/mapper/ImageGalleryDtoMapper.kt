/*
 * Builds a widget from an image-gallery DTO: the DTO's image entries are converted one by one, and
 * the resulting count decides the shape. Exactly one usable image produces a single-image model
 * that also reads the DTO's width name. Two or more produce a gallery model into which ad items
 * are spliced when the DTO carries ad data. A missing or fully unusable image list raises
 * MissingDtoParameterException inside mapImages, which toWidgetModel catches, logs and turns into
 * a null widget.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting

import ch.blick.news.ads.domain.GalviLin
import ch.blick.news.ads.factory.GalviLinFactory
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.data.dto.ImageGalleryDto
import ch.blick.news.widgets.data.extensions.createGalviLin
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.ImageGalleryModel
import ch.blick.news.widgets.domain.entity.ImageGalleryModel.Item
import ch.blick.news.widgets.domain.entity.ImageSingleModel
import ch.blick.news.widgets.domain.entity.WidgetModel

import java.util.UUID

import timber.log.Timber

public class ImageGalleryDtoMapper(
    private val imageSingleDtoMapper: ImageSingleDtoMapper,
    private val galviLinFactory: GalviLinFactory,
) {

    @VisibleForTesting
    public fun mapBlock(forcedValues: ForcedValues?): Block? {
        return forcedValues?.block
    }

    @VisibleForTesting
    public fun mapTitle(imageGalleryDto: ImageGalleryDto): String? {
        return imageGalleryDto.id
    }

    @VisibleForTesting
    public fun mapImages(imageGalleryDto: ImageGalleryDto): List<Item.Image> {
        // Entries the single-image mapper cannot convert come back null and are dropped; a null
        // list or an all-dropped result throws.
        return imageGalleryDto.imageSingleDtos
            ?.mapNotNull { imageSingleDto -> imageSingleDtoMapper.toGalleryImage(imageSingleDto) }
            ?.takeIf { it.isNotEmpty() }
            ?: throw MissingDtoParameterException("Unable to extract WidgetModel from ImageGalleryDto because items are missed: $imageGalleryDto")
    }

    @VisibleForTesting
    public fun mapWidth(
        imageGalleryDto: ImageGalleryDto,
    ): ImageSingleModel.Width? {
        // Unrecognised width names map to null through parseImageWidth.
        return imageGalleryDto.imageWidthName
            ?.let { parseImageWidth(it) }
    }

    @VisibleForTesting
    public fun mapAd(
        imageGalleryDto: ImageGalleryDto,
        metadata: Metadata,
    ): GalviLin? {
        // The ad is built from the DTO's ad data together with the page metadata; without ad data
        // there is none.
        return imageGalleryDto.adRingierDto
            ?.let { galviLinFactory.createGalviLin(it, metadata) }
    }

    @VisibleForTesting
    public fun mapCaption(imageGalleryDto: ImageGalleryDto): String? {
        return imageGalleryDto.title
    }

    @VisibleForTesting
    public fun resolveFlag(
        forcedValues: ForcedValues?,
        imageGalleryDto: ImageGalleryDto,
    ): Boolean? {
        return forcedValues?.subscriptionRequired
            ?: imageGalleryDto.isSubscriptionRequired
    }

    private fun buildGalleryModel(
        forcedValues: ForcedValues?,
        imageGalleryDto: ImageGalleryDto,
        imageItems: List<Item.Image>,
        metadata: Metadata,
    ): ImageGalleryModel {
        val ad: GalviLin? = mapAd(imageGalleryDto, metadata)

        // Ads are only spliced into galleries; the single-image path never calls mapAd.
        val items = ad?.let { imageItems.bringAds(it) } ?: imageItems

        return ImageGalleryModel(
            block = mapBlock(forcedValues),
            id = mapTitle(imageGalleryDto),
            infoSpacing = null,
            isSubscriptionRequired = resolveFlag(forcedValues, imageGalleryDto),
            items = items,
            title = mapCaption(imageGalleryDto),
        )
    }

    private fun buildSingleModel(
        forcedValues: ForcedValues?,
        imageGalleryDto: ImageGalleryDto,
        imageItem: Item.Image,
    ): ImageSingleModel {
        // Unlike the gallery, this path sets the image width and ignores any ad data and the DTO's
        // id and title.
        return ImageSingleModel(
            block = mapBlock(forcedValues),
            image = imageItem.image,
            imageWidth = mapWidth(imageGalleryDto),
            infoSpacing = null,
            isSubscriptionRequired = resolveFlag(forcedValues, imageGalleryDto)
        )
    }

    /**
     * Matching is exact and case-sensitive, so for example "FullWidth" gives null.
     */
    public fun parseImageWidth(imageWidthName: String): ImageSingleModel.Width? = when (imageWidthName) {
        ImageWidth.FULL_WIDTH -> ImageSingleModel.Width.FULL_WIDTH
        ImageWidth.NORMAL -> ImageSingleModel.Width.NORMAL
        ImageWidth.NARROW -> ImageSingleModel.Width.NARROW
        else -> null
    }

    public fun toWidgetModel(
        forcedValues: ForcedValues?,
        imageGalleryDto: ImageGalleryDto,
        metadata: Metadata,
    ): WidgetModel? = try {
        val imageItems = mapImages(imageGalleryDto)

        // Zero cannot occur here because mapImages throws on an empty result.
        when (imageItems.size) {
            1 -> {
                buildSingleModel(
                    forcedValues = forcedValues,
                    imageGalleryDto = imageGalleryDto,
                    imageItem = imageItems.first(),
                )
            }
            else -> {
                buildGalleryModel(
                    forcedValues = forcedValues,
                    imageGalleryDto = imageGalleryDto,
                    imageItems = imageItems,
                    metadata = metadata,
                )
            }
        }
    } catch (error: MissingDtoParameterException) {
        // Logged as a warning; the caller receives null instead of a widget.
        Timber.w(error)
        null
    }

    companion object {

        /**
         * Lowercase width names accepted by parseImageWidth.
         */
        object ImageWidth {

            const val FULL_WIDTH = "fullwidth"
            const val NORMAL = "normal"
            const val NARROW = "narrow"
        }

        @VisibleForTesting
        fun GalviLin.createAdItem(): Item.Ad {
            // Each inserted ad gets its own random id, while all of them share the same GalviLin.
            return Item.Ad(
                id = UUID.randomUUID().toString(),
                galviLin = this,
            )
        }

        // Inserts an ad before the image at index 2 and before every fifth image after it.
        @VisibleForTesting
        fun List<Item.Image>.bringAds(ad: GalviLin): List<Item> {
            // Two or fewer images get no ad at all, since the first ad slot is index 2.
            if (count() <= 2) return this

            val items: MutableList<Item> = toMutableList()

            val adPeriod = 5

            val endIndex = 2
            // Walking backwards keeps the indices still to be visited valid while inserting. With
            // 8 images, index 7 and index 2 qualify, since (7-2)%5 and (2-2)%5 are 0. This gives
            // img0, img1, ad, img2 to img6, ad, img7: ten items.
            for (index in items.lastIndex downTo endIndex) {
                val isAdIndex = (index - endIndex) % adPeriod == 0
                if (isAdIndex) items.add(index, ad.createAdItem())
            }

            return items
        }
    }
}
