/*
 * Maps a SponsorDto to a SponsorModel with an optional image, an optional link and required text.
 * The image is null when imageDto is absent, and the link is null when absent or when toLinkOrNull
 * cannot convert it. Only missing text causes a failure: getText throws, and toSponsorModel
 * catches the exception, logs it at debug level and returns null.
 */
package ch.blick.news.widgets.data.mapper.common

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.data.dto.common.SponsorDto
import ch.blick.news.widgets.domain.entity.common.SponsorModel
import timber.log.Timber

class SponsorDtoMapper(private val imageDtoMapper: ImageDtoMapper) {

    fun toSponsorModel(sponsorDto: SponsorDto) = try {
        // Arguments are evaluated in order, so the image and link mapping still run before a text
        // failure discards the whole model.
        SponsorModel(
            imageModel = toImageModel(sponsorDto),
            link = toLink(sponsorDto),
            text = getText(sponsorDto)
        )
    } catch (exception: MissingDtoParameterException) {
        Timber.d(exception)

        null
    }

    @VisibleForTesting
    fun toImageModel(sponsorDto: SponsorDto): ImageModel? =
        sponsorDto.imageDto?.let(imageDtoMapper::toImageModel)

    @VisibleForTesting
    fun toLink(sponsorDto: SponsorDto): Link? =
        sponsorDto.link?.toLinkOrNull()

    @VisibleForTesting
    fun getText(sponsorDto: SponsorDto): String {
        // This check uses isNotEmpty rather than a blank check, so whitespace-only text such as "
        // " is accepted.
        return sponsorDto.text?.takeIf {
            it.isNotEmpty()
        } ?: throw MissingDtoParameterException("Unable to get the sponsor text because it is null or empty")
    }
}
