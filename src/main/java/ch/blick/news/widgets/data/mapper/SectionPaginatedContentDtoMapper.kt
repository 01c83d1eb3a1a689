/*
 * Turns one page of section content into the ordered widget list shown to the user, with up to two
 * ads mixed in. Items are mapped to teaser models through TeaserListItemDtoMapper, and failed
 * items are dropped. Each ad slot pairs an index with an ad DTO, which AdRingierDtoMapper turns
 * into a GalviLinModel. The filled slots become SectionAd values, and insertAds splices them into
 * the teaser list by index.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.data.dto.SectionPaginatedContentDto
import ch.blick.news.widgets.data.dto.ad.AdRingierDto
import ch.blick.news.widgets.data.dto.teaser.TeaserListItemDto
import ch.blick.news.widgets.data.mapper.ad.AdRingierDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserListItemDtoMapper
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.ad.GalviLinModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserListItemModel
import timber.log.Timber

class SectionPaginatedContentDtoMapper(
    private val adRingierDtoMapper: AdRingierDtoMapper,
    private val teaserListItemDtoMapper: TeaserListItemDtoMapper
) {

    fun toWidgetModels(
        metadata: Metadata,
        sectionPaginatedContentDto: SectionPaginatedContentDto
    ): List<WidgetModel> {
        // Items that map to null are dropped before ads are placed, so ad indexes count positions
        // in this filtered list, not in the raw items.
        val widgets = sectionPaginatedContentDto.items
            .orEmpty()
            .mapNotNull { teaserListItemDto -> toTeaserListItemModel(teaserListItemDto) }
        val ads = buildAds(metadata, sectionPaginatedContentDto)
        return widgets.insertAds(ads)
    }

    private fun buildAds(
        metadata: Metadata,
        sectionPaginatedContentDto: SectionPaginatedContentDto
    ): List<SectionAd> {
        // A slot with a missing index or ad adds no entry, so the list holds zero, one or two ads,
        // with the first slot ahead of the second.
        return buildList {
            buildFirstAd(metadata, sectionPaginatedContentDto)?.let { add(it) }
            buildSecondAd(metadata, sectionPaginatedContentDto)?.let { add(it) }
        }
    }

    private fun buildFirstAd(
        metadata: Metadata,
        sectionPaginatedContentDto: SectionPaginatedContentDto
    ): SectionAd? {
        return with(sectionPaginatedContentDto) {
            createAd(getFirstAdDto(sectionPaginatedContentDto), getFirstAdIndex(sectionPaginatedContentDto), metadata)
        }
    }

    private fun buildSecondAd(
        metadata: Metadata,
        sectionPaginatedContentDto: SectionPaginatedContentDto
    ): SectionAd? {
        return with(sectionPaginatedContentDto) {
            createAd(getSecondAdDto(sectionPaginatedContentDto), getSecondAdIndex(sectionPaginatedContentDto), metadata)
        }
    }

    @VisibleForTesting
    fun createAd(adRingierDto: AdRingierDto?, index: Int?, metadata: Metadata): SectionAd? {
        // The index is checked first, so a slot without an index never reaches the ad mapper. A
        // missing index or a null ad result makes the slot produce null.
        if (index == null) {
            Timber.d("Unable to extract ad1 because the index is missing")
            return null
        }
        val galviLinModel = adRingierDto?.let { toGalviLinModel(adRingierDto, metadata) }
        if (galviLinModel == null) {
            Timber.d("Unable to extract ad1 because the ad1 information is missing")
            return null
        }
        return SectionAd(
            index = index,
            galviLinModel = galviLinModel
        )
    }

    @VisibleForTesting
    fun getFirstAdIndex(sectionPaginatedContentDto: SectionPaginatedContentDto): Int? {
        return sectionPaginatedContentDto.ad1Index
    }

    @VisibleForTesting
    fun getSecondAdIndex(sectionPaginatedContentDto: SectionPaginatedContentDto): Int? {
        return sectionPaginatedContentDto.ad2Index
    }

    @VisibleForTesting
    fun getFirstAdDto(sectionPaginatedContentDto: SectionPaginatedContentDto): AdRingierDto? {
        return sectionPaginatedContentDto.ad1RingierDto
    }

    @VisibleForTesting
    fun getSecondAdDto(sectionPaginatedContentDto: SectionPaginatedContentDto): AdRingierDto? {
        return sectionPaginatedContentDto.ad2RingierDto
    }

    @VisibleForTesting
    fun toTeaserListItemModel(teaserListItemDto: TeaserListItemDto): TeaserListItemModel? {
        return teaserListItemDtoMapper.toTeaserListItemModel(forcedValues = null, teaserListItemDto = teaserListItemDto)
    }

    @VisibleForTesting
    fun toGalviLinModel(adRingierDto: AdRingierDto, metadata: Metadata): GalviLinModel? {
        return adRingierDtoMapper.createModel(
            adRingierDto = adRingierDto,
            forcedValues = null,
            metadata = metadata
        )
    }

    @VisibleForTesting
    data class SectionAd(
        val index: Int,
        val galviLinModel: GalviLinModel
    ) {
        override fun toString(): String = "Ad(index=$index, galviLinModel=$galviLinModel)"
    }

    companion object {
        // Ads are placed before the widget at their index; ads whose index equals the widget count are appended.
        @VisibleForTesting
        fun List<WidgetModel>.insertAds(
            ads: List<SectionAd>
        ): List<WidgetModel> {
            return buildList {
                // groupBy keeps input order, so two ads with the same index both go before that
                // widget, first slot first. Example: widgets A, B, C with ads at 1 and 3 give A,
                // ad1, B, C, ad2. An index below 0 or above 3 matches no position, and that ad is
                // left out without any log.
                val adsByIndex = ads.groupBy({ it.index }, { it.galviLinModel })
                this@insertAds.forEachIndexed { index, widget ->
                    adsByIndex[index]?.let { models -> addAll(models) }
                    add(widget)
                }
                adsByIndex[this@insertAds.size]?.let { models -> addAll(models) }
            }
        }
    }
}
