/*
 * Converts a CommercialDto into one of three commercial model variants, chosen by a type string.
 * toCommercialModel dispatches on that string to one builder per variant. Each builder reads the
 * label and throws MissingDtoParameterException when it is null or blank. The editorial and
 * sponsored builders also map an optional logo through ImageDtoMapper. The dispatcher turns both
 * an unknown type and that exception into a logged null, so callers get either a model or null.
 */
package ch.blick.news.widgets.data.mapper.common

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.data.dto.common.CommercialDto
import ch.blick.news.widgets.domain.entity.CommercialEditorialModel
import ch.blick.news.widgets.domain.entity.CommercialModel
import ch.blick.news.widgets.domain.entity.CommercialPromoModel
import ch.blick.news.widgets.domain.entity.CommercialSponsoredModel
import timber.log.Timber

class CommercialDtoMapper(private val imageDtoMapper: ImageDtoMapper) {

    fun toCommercialModel(commercialDto: CommercialDto, commercialType: String): CommercialModel? = try {
        // Matching is exact and case-sensitive, so "Editorial" or " promo" falls to the else
        // branch and yields null, just like a missing label.
        when (commercialType) {
            COMMERCIAL_TYPE_EDITORIAL -> toEditorialModel(commercialDto)
            COMMERCIAL_TYPE_SPONSORED -> toSponsoredModel(commercialDto)
            COMMERCIAL_TYPE_PROMO -> toPromoModel(commercialDto)
            else -> {
                Timber.e("Unsupported commercialType: $commercialType")
                null
            }
        }
    } catch (exception: MissingDtoParameterException) {
        // Only MissingDtoParameterException is caught here; any other exception raised by the
        // builders or by ImageDtoMapper propagates to the caller.
        Timber.w(exception)
        null
    }

    @VisibleForTesting
    fun toEditorialModel(commercialDto: CommercialDto): CommercialEditorialModel {
        val label = getLabel(commercialDto)
        // An empty or whitespace-only label is rejected just like null, so a built model never
        // carries a blank label.
        if (label.isNullOrBlank()) {
            throw MissingDtoParameterException("Unable to create a CommercialEditorialModel because the label is missing: $commercialDto")
        }

        return createEditorialModel(label, getLogoImage(commercialDto))
    }

    @VisibleForTesting
    fun toSponsoredModel(commercialDto: CommercialDto): CommercialSponsoredModel {
        val label = getLabel(commercialDto)
        if (label.isNullOrBlank()) {
            throw MissingDtoParameterException("Unable to create a CommercialSponsoredModel because the label is missing: $commercialDto")
        }

        return createSponsoredModel(label, getLogoImage(commercialDto))
    }

    @VisibleForTesting
    fun toPromoModel(commercialDto: CommercialDto): CommercialPromoModel {
        val label = getLabel(commercialDto)
        if (label.isNullOrBlank()) {
            throw MissingDtoParameterException("Unable to create a CommercialPromoModel because the label is missing: $commercialDto")
        }

        // The promo variant takes only the label; a logo present on the DTO is ignored.
        return createPromoModel(label)
    }

    @VisibleForTesting
    fun getLabel(commercialDto: CommercialDto) = commercialDto.label

    @VisibleForTesting
    fun getLogoImage(commercialDto: CommercialDto): ImageModel? {
        // A missing logoDto gives a null logo rather than an error, and only the logo's src is
        // passed on, with no crop data.
        return commercialDto.logoDto?.let {
            imageDtoMapper.createImageModel(cropDtos = null, imageSrc = it.src)
        }
    }

    /*
    The methods marked as @VisibleForTesting are only public in order to perform unit testing.
    The only external consumer of CommercialDtoMapper should be the method toCommercialModel.
     */

    @VisibleForTesting
    fun createEditorialModel(label: String, logoImage: ImageModel?) = CommercialEditorialModel(label, logoImage)

    @VisibleForTesting
    fun createSponsoredModel(label: String, logoImage: ImageModel?) = CommercialSponsoredModel(label, logoImage)

    @VisibleForTesting
    fun createPromoModel(label: String) = CommercialPromoModel(label)

    private companion object {
        const val COMMERCIAL_TYPE_EDITORIAL = "editorial"
        const val COMMERCIAL_TYPE_SPONSORED = "sponsored"
        const val COMMERCIAL_TYPE_PROMO = "promo"
    }

}
