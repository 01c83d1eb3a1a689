/*
 * Turns a carousel DTO into a CarouselModel by mapping its teasers, optionally splicing one
 * compact ad into the teaser list, and attaching personalization and a section header when the DTO
 * has them. Forced values, when given, override the block and the subscription flag taken from the
 * DTO. toCarouselModel calls the other methods in a fixed order: teasers are mapped before the ad
 * is inserted, because the ad position is checked against the teaser count. A missing or empty
 * teaser list surfaces as MissingDtoParameterException, which the entry point turns into a logged
 * null instead of a partial model.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.data.dto.CarouselDto
import ch.blick.news.widgets.data.mapper.ad.AdRingierDtoMapper
import ch.blick.news.widgets.data.mapper.common.PersonalizationDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardVerticalDtoMapper
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.CarouselModel
import ch.blick.news.widgets.domain.entity.Personalization
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.ad.GalviLinModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalModel
import timber.log.Timber

class CarouselDtoMapper(
    private val adRingierDtoMapper: AdRingierDtoMapper,
    private val personalizationDtoMapper: PersonalizationDtoMapper,
    private val sectionHeaderDtoMapper: SectionHeaderDtoMapper,
    private val teaserStandardVerticalDtoMapper: TeaserStandardVerticalDtoMapper,
) {

    /**
     * Returns null after logging when any step throws MissingDtoParameterException, so a carousel
     * without teasers is never built.
     */
    fun toCarouselModel(carouselDto: CarouselDto, forcedValues: ForcedValues?, metadata: Metadata): CarouselModel? {
        return try {
            val forcedBlock = getForcedBlock(forcedValues)
            val subscriptionRequired = resolveBooleanFlag(carouselDto, forcedValues)
            val items = mapTeasers(carouselDto, forcedValues).run {
                insertAdSlide(carouselDto, forcedValues, this, metadata)
            }
            val personalization = mapPersonalization(carouselDto)
            val sectionHeaderModel = mapSectionHeader(carouselDto)
            CarouselModel(forcedBlock, subscriptionRequired, items, personalization, sectionHeaderModel)
        } catch (e: MissingDtoParameterException) {
            Timber.e(e)
            null
        }
    }

    /**
     * Teasers the teaser mapper cannot map are dropped, and the separator is hidden on each
     * remaining one. A null item list, or one where nothing maps (for example three DTOs that all
     * map to null), throws.
     */
    @VisibleForTesting
    fun mapTeasers(carouselDto: CarouselDto, forcedValues: ForcedValues?): List<TeaserStandardVerticalModel> {
        return carouselDto.itemDtos?.mapNotNull {
            teaserStandardVerticalDtoMapper.mapTeaser(forcedValues, it)
        }?.map { it.copy(isSeparatorVisible = false) }
            ?.takeUnless {
                it.isEmpty()
            } ?: throw MissingDtoParameterException("Unable to get items from carouselDto: $carouselDto")
    }

    @VisibleForTesting
    fun insertAdSlide(
        carouselDto: CarouselDto,
        forcedValues: ForcedValues?,
        items: List<TeaserStandardVerticalModel>,
        metadata: Metadata,
    ): List<WidgetModel> {
        val adIndex = getAdSlideIndex(carouselDto)
        val adModel = mapAd(carouselDto, forcedValues, metadata)
        // The index may equal the teaser count, which appends the ad: with 3 teasers, index 3
        // yields a 4-item list ending in the ad, while index 4 or -1 leaves the teasers untouched.
        return if (isAdIndexValid(adIndex, items, adModel)) {
            items.toMutableList<WidgetModel>().apply {
                // The non-null assertions rely on isAdIndexValid having already checked both
                // values.
                add(adIndex!!, adModel!!)
            }
        } else {
            items
        }
    }

    @VisibleForTesting
    fun isAdIndexValid(
        adSlideIndex: Int?,
        items: List<TeaserStandardVerticalModel>,
        galviLinModel: GalviLinModel?,
    ) = adSlideIndex != null && galviLinModel != null && adSlideIndex in 0..items.size

    @VisibleForTesting
    fun mapPersonalization(carouselDto: CarouselDto): Personalization? = carouselDto.personalizationDto?.let { personalizationDto ->
        personalizationDtoMapper.toPersonalization(personalizationDto)
    }

    @VisibleForTesting
    fun mapSectionHeader(carouselDto: CarouselDto): SectionHeaderModel? =
        carouselDto.sectionHeaderDto?.let { dto -> sectionHeaderDtoMapper.toModel(null, sectionHeaderDto = dto) }

    /**
     * The ad's type is always overridden to COMPACT, whatever the ad mapper produced; the result
     * is null when the DTO has no ad or the ad mapper returns null.
     */
    @VisibleForTesting
    fun mapAd(carouselDto: CarouselDto, forcedValues: ForcedValues?, metadata: Metadata): GalviLinModel? =
        carouselDto.adRingierDto?.let { galviLinDto ->
            adRingierDtoMapper.createModel(galviLinDto, forcedValues, metadata)?.copy(type = GalviLinModel.Type.COMPACT)
        }

    @VisibleForTesting
    fun getAdSlideIndex(carouselDto: CarouselDto) = carouselDto.adSlideIndex

    @VisibleForTesting
    fun getForcedBlock(forcedValues: ForcedValues?): Block? = forcedValues?.block

    /**
     * A non-null forced subscriptionRequired wins; if forced values are absent or their flag is
     * null, the DTO's own flag is used.
     */
    @VisibleForTesting
    fun resolveBooleanFlag(carouselDto: CarouselDto, forcedValues: ForcedValues?) = forcedValues?.run { subscriptionRequired } ?: carouselDto.isSubscriptionRequired
}
