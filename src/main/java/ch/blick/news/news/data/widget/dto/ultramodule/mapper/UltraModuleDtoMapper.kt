/*
 * Builds the ordered widget models for one ultra module: a header, then the main widget and sport
 * banner, then related matches and items, then the ad, the unrelated items and the secondary
 * widget. Two ForcedValues sets are made per call: a bundle one whose block carries a border color
 * parsed from the section header's accent color, and a default one. The related widgets are mapped
 * first because whether any exist decides both the header kind and which set the main widget gets.
 * All DTO-to-model work goes through WidgetDtoMapper and SectionHeaderDtoMapper.
 */
package ch.blick.news.news.data.widget.dto.ultramodule.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.parseColorOrNull
import ch.blick.news.news.data.widget.dto.WidgetDtoMapper
import ch.blick.news.news.data.widget.dto.ultramodule.UltraModuleDto
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.extensions.resetLastHorizontalTeaser
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.extensions.toLink
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.data.mapper.SectionHeaderDtoMapper
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import ch.blick.news.widgets.domain.entity.UltraModuleBlock
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel
import ch.blick.news.widgets.widgets.bundleHeader.BundleHeaderModel
import timber.log.Timber

class UltraModuleDtoMapper(
    private val sectionHeaderDtoMapper: SectionHeaderDtoMapper,
    private val widgetDtoMapper: WidgetDtoMapper
) {

    /**
     * The border color is the section header's accent color passed through parseColorOrNull, so it
     * is null when there is no section header or no accent color.
     */
    private fun toBundle(ultraModuleDto: UltraModuleDto) = UltraModuleBlock.Bundle(
        borderColor = getSectionHeaderId(ultraModuleDto)?.parseColorOrNull()
    )

    /**
     * A MissingDtoParameterException raised while building is logged and turned into null, so only
     * the header is dropped and the rest of the module is still built.
     */
    private fun buildBundleHeader(
        forcedValues: ForcedValues?,
        ultraModuleDto: UltraModuleDto
    ) = try {
        createBundleHeaderModel(forcedValues, ultraModuleDto)
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }

    /**
     * Same handling as buildBundleHeader, applied to the mapping done by sectionHeaderDtoMapper.
     */
    private fun buildSectionHeader(
        forcedValues: ForcedValues?,
        ultraModuleDto: UltraModuleDto
    ) = try {
        createSectionHeaderModel(forcedValues, ultraModuleDto)
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }

    @VisibleForTesting
    fun getAdWidgetDto(ultraModuleDto: UltraModuleDto) = ultraModuleDto.adWidgetDto

    @VisibleForTesting
    fun getMainWidgetDto(ultraModuleDto: UltraModuleDto) = ultraModuleDto.mainWidgetDto

    @VisibleForTesting
    fun getRelatedItemDtos(ultraModuleDto: UltraModuleDto) = ultraModuleDto.relatedItemDtos

    @VisibleForTesting
    fun getSecondaryWidgetDto(ultraModuleDto: UltraModuleDto) = ultraModuleDto.secondaryWidgetDto

    @VisibleForTesting
    fun getSectionHeaderId(ultraModuleDto: UltraModuleDto) = ultraModuleDto.sectionHeaderDto?.accentColor

    @VisibleForTesting
    fun getSectionHeaderSubtitle(ultraModuleDto: UltraModuleDto) = ultraModuleDto.sectionHeaderDto?.ctaText

    @VisibleForTesting
    fun getSectionHeaderLink(ultraModuleDto: UltraModuleDto) = ultraModuleDto.sectionHeaderDto?.linkDto?.toLink()

    /**
     * A blank title counts as missing, which makes createBundleHeaderModel return null.
     */
    @VisibleForTesting
    fun getSectionHeaderTitle(ultraModuleDto: UltraModuleDto) = ultraModuleDto.sectionHeaderDto?.title?.takeIf(String::isNotBlank)

    @VisibleForTesting
    fun getSportBanner(ultraModuleDto: UltraModuleDto) = ultraModuleDto.sportBannerDto

    @VisibleForTesting
    fun getSportRelatedMatches(ultraModuleDto: UltraModuleDto) = ultraModuleDto.sportRelatedMatchesDto

    @VisibleForTesting
    fun getUnrelatedItemDtos(ultraModuleDto: UltraModuleDto) = ultraModuleDto.unrelatedItemDtos

    /**
     * Checked on the mapped models, not on the DTOs.
     */
    @VisibleForTesting
    fun hasItems(relatedMatchesAndItems: List<WidgetModel>) = relatedMatchesAndItems.isNotEmpty()

    @VisibleForTesting
    fun getSubscriptionRequired(ultraModuleDto: UltraModuleDto) = ultraModuleDto.isSubscriptionRequired

    /**
     * Block and subscription flag come from forcedValues rather than the DTO, while borderColorHex
     * is the raw accent color string, not the parsed color used in the bundle block.
     */
    @VisibleForTesting
    fun createBundleHeaderModel(
        forcedValues: ForcedValues?,
        ultraModuleDto: UltraModuleDto
    ): BundleHeaderModel? {
        val title = getSectionHeaderTitle(ultraModuleDto)

        if (title == null) {
            Timber.d("Unable to get the BundleHeaderModel because the title is missing ultraModuleDto=$ultraModuleDto")
            return null
        }

        return BundleHeaderModel(
            block = forcedValues?.block,
            borderColorHex = getSectionHeaderId(ultraModuleDto),
            ctaText = getSectionHeaderSubtitle(ultraModuleDto),
            isSubscriptionRequired = forcedValues?.subscriptionRequired,
            link = getSectionHeaderLink(ultraModuleDto),
            title = title
        )
    }

    /**
     * Null when the module has no section header; otherwise it is always mapped with type SECTION.
     */
    @VisibleForTesting
    fun createSectionHeaderModel(
        forcedValues: ForcedValues?,
        ultraModuleDto: UltraModuleDto
    ) = ultraModuleDto.sectionHeaderDto?.let {
        sectionHeaderDtoMapper.toModel(
            forcedValues = forcedValues,
            sectionHeaderDto = it,
            type = SectionHeaderModel.Type.SECTION
        )
    }

    /**
     * Example: with no sport related matches and an empty related list, hasItems is false, so a
     * section header is added and the main widget gets the Default block; with one related item, a
     * bundle header is added and the main widget and related item share the Bundle block.
     */
    fun buildWidgets(
        metadata: Metadata,
        ultraModuleDto: UltraModuleDto
    ): List<WidgetModel> {
        // Passed into both ForcedValues sets, so every widget of the module carries the same flag.
        val subscriptionRequired = getSubscriptionRequired(ultraModuleDto)

        val widgetModels = mutableListOf<WidgetModel>()

        val bundleForcedValues = ForcedValues(
            block = toBundle(ultraModuleDto),
            subscriptionRequired = subscriptionRequired
        )

        val defaultForcedValues = ForcedValues(
            block = UltraModuleBlock.Default,
            subscriptionRequired = subscriptionRequired
        )

        // Sport related matches go before related items; after mapping with bundle values,
        // adjustTeasers hides separators only in this group.
        val relatedMatchesAndRelatedItems = mutableListOf<WidgetDto>().apply {
            getSportRelatedMatches(ultraModuleDto)?.let(::add)
            getRelatedItemDtos(ultraModuleDto)?.let(::addAll)
        }.let { widgetDtos ->
            mapWidgets(
                forcedValues = bundleForcedValues,
                metadata = metadata,
                widgetDtos = widgetDtos
            )
        }.adjustTeasers()

        val hasItems = hasItems(relatedMatchesAndRelatedItems)

        // Exactly one header kind is attempted, and either one may still be null and be skipped.
        if (hasItems) {
            buildBundleHeader(
                forcedValues = bundleForcedValues,
                ultraModuleDto = ultraModuleDto
            )?.let(widgetModels::add)
        } else {
            buildSectionHeader(
                forcedValues = defaultForcedValues,
                ultraModuleDto = ultraModuleDto
            )?.let(widgetModels::add)
        }

        // Main widget comes before the sport banner, and both follow the header.
        mutableListOf<WidgetDto>().apply {
            getMainWidgetDto(ultraModuleDto)?.let(::add)
            getSportBanner(ultraModuleDto)?.let(::add)
        }.let { widgetDtos ->
            mapWidgets(
                forcedValues = when {
                    hasItems -> bundleForcedValues
                    else -> defaultForcedValues
                },
                metadata = metadata,
                widgetDtos = widgetDtos
            )
        }.let(widgetModels::addAll)

        // Appended only here, after the main widget and banner, although it was mapped earlier.
        widgetModels += relatedMatchesAndRelatedItems

        // The ad is mapped alone with default values; orEmpty adds nothing when the module has no
        // ad.
        getAdWidgetDto(ultraModuleDto)
            ?.let { adWidgetDto ->
                mapWidget(
                    forcedValues = defaultForcedValues,
                    metadata = metadata,
                    widgetDto = adWidgetDto
                )
            }.let {
                widgetModels += it.orEmpty()
            }

        // Inside the second lambda, widgetModels names the mapped unrelated items, shadowing the
        // result list, so resetLastHorizontalTeaser is applied only to them.
        getUnrelatedItemDtos(ultraModuleDto)
            ?.let { widgetDtos ->
                mapWidgets(
                    forcedValues = defaultForcedValues,
                    metadata = metadata,
                    widgetDtos = widgetDtos
                )
            }?.let { widgetModels ->
                widgetModels.resetLastHorizontalTeaser()
            }.let {
                widgetModels += it.orEmpty()
            }

        // The secondary widget is always last when present.
        getSecondaryWidgetDto(ultraModuleDto)
            ?.let { secondaryWidgetDto ->
                mapWidget(
                    forcedValues = defaultForcedValues,
                    metadata = metadata,
                    widgetDto = secondaryWidgetDto
                )
            }.let {
                widgetModels += it.orEmpty()
            }

        // Can be empty when the header fails and every part is missing or maps to nothing.
        return widgetModels
    }

    /**
     * Returns a list, so one DTO may yield zero or several models, depending on widgetDtoMapper.
     */
    @VisibleForTesting
    fun mapWidget(
        forcedValues: ForcedValues?,
        metadata: Metadata,
        widgetDto: WidgetDto
    ) = mapWidgets(forcedValues, metadata, listOf(widgetDto))

    @VisibleForTesting
    fun mapWidgets(
        forcedValues: ForcedValues?,
        metadata: Metadata,
        widgetDtos: List<WidgetDto>
    ) = widgetDtoMapper.map(
        forcedValues = forcedValues,
        metadata = metadata,
        widgetDtos = widgetDtos
    )

    companion object {
        // Hides the separator of horizontal standard teasers
        @VisibleForTesting
        fun List<WidgetModel>.adjustTeasers() = map { widgetModel ->
            if (widgetModel is TeaserStandardHorizontalModel) {
                // copy leaves the original model unchanged; the list keeps its size and order, and
                // other model types pass through as they are.
                widgetModel.copy(isSeparatorVisible = false)
            } else {
                widgetModel
            }
        }
    }
}
