package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.data.dto.SectionHeaderLogoDto
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import timber.log.Timber

class SectionHeaderLogoDtoMapper {
    /**
     * Returns null when the image URL cannot be resolved. The link is optional and never causes a
     * null logo.
     */
    fun toLogo(sectionHeaderLogoDto: SectionHeaderLogoDto): SectionHeaderModel.Logo? =
        try {
            SectionHeaderModel.Logo(
                imageSource = extractImageSource(sectionHeaderLogoDto),
                linkDto = extractLink(sectionHeaderLogoDto)
            )
        } catch (e: MissingDtoParameterException) {
            Timber.w(e)
            null
        }

    /**
     * imageUrl is required, and a null imageUrl, or a null result from the chain, throws. The dark
     * variant is passed as null when it is absent.
     */
    @VisibleForTesting
    fun extractImageSource(sectionHeaderLogoDto: SectionHeaderLogoDto): ImageSource =
        sectionHeaderLogoDto.imageUrl?.toLinkOrNull()?.toImageSource(sectionHeaderLogoDto.imageDarkUrl?.toLinkOrNull())
            ?: throw MissingDtoParameterException(
                "Unable to get imageSource from sectionHeaderLogoDto: $sectionHeaderLogoDto"
            )

    /**
     * A null linkDto or href gives a null link instead of an exception.
     */
    @VisibleForTesting
    fun extractLink(sectionHeaderLogoDto: SectionHeaderLogoDto): Link? =
        sectionHeaderLogoDto.linkDto?.href?.toLinkOrNull()
}
