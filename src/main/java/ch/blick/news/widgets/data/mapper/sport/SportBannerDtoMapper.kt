/*
 * Turns a banner DTO into a SportBannerModel, or null when a required part is missing.
 * toBannerModel calls the map helpers in argument order. mapImage and mapLink throw
 * MissingDtoParameterException on missing data, and toBannerModel catches it and returns null. The
 * block and subscription flag come only from the optional ForcedValues, while name and title pass
 * through as nullable strings.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.data.dto.sport.SportBannerDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.sport.SportBannerModel
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import timber.log.Timber

/**
 * Mapper from [SportBannerDto] to [SportBannerModel].
 */
class SportBannerDtoMapper(
        private val imageDtoMapper: ImageDtoMapper
) {

    /**
     * Returns null instead of failing when the image or link cannot be built; any other exception
     * thrown by the helpers is not caught here and reaches the caller.
     */
    fun toBannerModel(forcedValues: ForcedValues?, sportBannerDto: SportBannerDto): SportBannerModel? =
            try {
                SportBannerModel(
                        block = mapBlock(forcedValues),
                        imageModel = mapImage(sportBannerDto),
                        isSubscriptionRequired = mapFlag(forcedValues),
                        link = mapLink(sportBannerDto),
                        name = mapSubtitle(sportBannerDto),
                        title = mapTitle(sportBannerDto)
                )
            } catch (e: MissingDtoParameterException) {
                // Logged at debug level only, so a dropped banner leaves just a debug trace.
                Timber.d(e)
                null
            }

    @VisibleForTesting
    fun mapBlock(forcedValues: ForcedValues?): Block? =
            forcedValues?.block

    /**
     * A null imageDto throws, so toBannerModel never returns a banner without an image.
     */
    @VisibleForTesting
    fun mapImage(sportBannerDto: SportBannerDto): ImageModel =
            sportBannerDto.imageDto?.let(imageDtoMapper::toImageModel)
                    ?: throw MissingDtoParameterException("Unable to get image model from sportBannerDto=$sportBannerDto")

    /**
     * OkHttp's toHttpUrlOrNull yields null for a string it cannot parse, so both a missing url and
     * a malformed one such as "not a url" throw.
     */
    @VisibleForTesting
    fun mapLink(sportBannerDto: SportBannerDto): Link.HttpUrl =
            sportBannerDto.url?.toHttpUrlOrNull()?.toLink()
                    ?: throw MissingDtoParameterException("Unable to get httpUrl link from sportBannerDto=$sportBannerDto")

    @VisibleForTesting
    fun mapSubtitle(sportBannerDto: SportBannerDto): String? =
            sportBannerDto.name

    @VisibleForTesting
    fun mapTitle(sportBannerDto: SportBannerDto): String? =
            sportBannerDto.title

    /**
     * Only ForcedValues is read, so with forcedValues null the flag is null.
     */
    @VisibleForTesting
    fun mapFlag(forcedValues: ForcedValues?): Boolean? =
            forcedValues?.subscriptionRequired
}
