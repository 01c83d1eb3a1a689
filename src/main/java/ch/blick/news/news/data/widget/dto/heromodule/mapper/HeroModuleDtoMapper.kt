/*
 * Turns a HeroModuleDto into one ordered, flat list of WidgetModels by handing its parts to the
 * shared WidgetDtoMapper. The main item, sport banner and sport matches are mapped under a
 * HeroModuleBlock with a fresh random id, and any TOI teasers among them get the module's
 * immersive flag. The related items come next: the first two are mapped as static teasers, and the
 * rest are mapped as collapsible teasers and wrapped in one CTA button model. Each block made in a
 * single call carries the same heroModuleId, which links the related items and the button to their
 * module.
 */
package ch.blick.news.news.data.widget.dto.heromodule.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.data.widget.dto.WidgetDtoMapper
import ch.blick.news.news.data.widget.dto.heromodule.HeroModuleDto
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.HeroModuleBlock
import ch.blick.news.widgets.domain.entity.HeroModuleRelatedItemsBlock
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiModel
import ch.blick.news.widgets.widgets.button.domain.HeroModuleButtonCtaModel
import java.util.UUID
import timber.log.Timber

class HeroModuleDtoMapper(private val widgetDtoMapper: WidgetDtoMapper) {

    /**
     * A random UUID is made on each call, so mapping the same DTO twice gives two different module
     * ids.
     */
    private fun createBlockId(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * The output order is main item, sport banner, sport matches, static related teasers, and then
     * the CTA button if there is one.
     */
    fun toWidgetModels(heroModuleDto: HeroModuleDto, metadata: Metadata): List<WidgetModel> {
        val heroModuleId = createBlockId()
        val isImmersive = isImmersive(heroModuleDto)
        // getDefaultImmersive always returns null, so every ForcedValues built here gets a null
        // subscriptionRequired.
        val isSubscriptionRequired = getDefaultImmersive()

        return buildList {
            // this is a standard widgetDtoMapper.map(...) call. Only difference for the ForcedValues
            // is that a HeroModule specific block is injected.
            val forcedValues = ForcedValues(
                block = HeroModuleBlock(heroModuleId),
                subscriptionRequired = isSubscriptionRequired
            )
            // The order of these adds sets the order of the mapped widgets, and a part that is
            // null is skipped rather than added.
            val allWidgetDtos = buildList {
                extractMainItem(heroModuleDto)?.let { add(it) }
                extractSportBanner(heroModuleDto)?.let { add(it) }
                extractSportRelatedMatches(heroModuleDto)?.let { add(it) }
            }

            // The immersive flag is applied after mapping, because only mapped TeaserToiModel
            // instances take it.
            val hydratedWidgets = widgetDtoMapper
                .map(forcedValues, metadata, allWidgetDtos)
                .map { it.applyImmersive(isImmersive) }
            addAll(hydratedWidgets)

            // add TOI related widgets + CTA button
            addAll(
                buildRelatedWidgets(forcedValues, heroModuleDto, heroModuleId, metadata)
            )
        }
    }

    /**
     * Maps the related items: the static ones are added directly, the collapsible ones are
     * wrapped in a CTA button.
     */
    private fun buildRelatedWidgets(
        forcedValues: ForcedValues,
        heroModuleDto: HeroModuleDto,
        heroModuleId: String,
        metadata: Metadata,
    ): List<WidgetModel> {
        val relatedItems = extractRelatedItems(heroModuleDto)

        // A null or empty list of related items gives no static teasers and no CTA button.
        return if (relatedItems.isNullOrEmpty()) {
            emptyList()
        } else {
            buildList {
                // Example: with five related items, two become static teasers and three go behind
                // the CTA button; with one item, it is static and no button is made.
                val split = splitRelatedWidgetDtos(relatedItems)

                val staticItemsForcedValues = createForcedValues(
                    heroModuleId,
                    isCollapsible = false,
                    forcedValues.subscriptionRequired
                )

                // add TOIs which are always visible immediately
                addAll(
                    widgetDtoMapper.map(
                        staticItemsForcedValues,
                        metadata,
                        split.staticWidgetDtos
                    ).applyTeaserDefaults()
                )

                // add CTA-button if needed
                buildCtaModel(
                    forcedValues,
                    heroModuleId,
                    metadata,
                    split.collapsibleWidgetDtos
                )?.let { add(it) }
            }
        }
    }

    companion object {
        @VisibleForTesting
        fun WidgetModel.applyImmersive(isImmersive: Boolean): WidgetModel {
            return when (this) {
                is TeaserToiModel -> copy(isImmersive = isImmersive)
                else -> this
            }
        }

        @VisibleForTesting
        fun List<WidgetModel>.applyTeaserDefaults(): List<WidgetModel> {
            return buildList {
                this@applyTeaserDefaults.forEach { widgetModel ->
                    add(
                        when (widgetModel) {
                            is TeaserStandardHorizontalModel -> widgetModel.copy(
                                isSeparatorVisible = false
                            )

                            else -> widgetModel
                        }
                    )
                }
            }
        }
    }

    @VisibleForTesting
    fun createForcedValues(
        heroModuleId: String,
        isCollapsible: Boolean,
        isSubscriptionRequired: Boolean?
    ) =
        ForcedValues(
            block = HeroModuleRelatedItemsBlock(
                heroModuleId = heroModuleId,
                isCollapsible = isCollapsible
            ),
            subscriptionRequired = isSubscriptionRequired
        )

    /**
     * The button's own block comes from the forcedValues passed in, which in buildRelatedWidgets
     * is the HeroModuleBlock. The items inside the button are mapped with a collapsible
     * HeroModuleRelatedItemsBlock.
     */
    @VisibleForTesting
    fun buildCtaModel(
        forcedValues: ForcedValues,
        heroModuleId: String,
        metadata: Metadata,
        relatedCollapsibleWidgetDtos: List<WidgetDto>
    ): HeroModuleButtonCtaModel? {
        return when (relatedCollapsibleWidgetDtos.isEmpty()) {
            true -> {
                // An empty list only logs at debug level and gives null, so the caller adds
                // nothing.
                Timber.Forest.d("No Hero Module CTA Button is necessary when there are no collapsible related items")
                null
            }

            else -> {
                val collapsibleForcedValues = createForcedValues(
                    heroModuleId,
                    isCollapsible = true,
                    forcedValues.subscriptionRequired
                )

                val collapsibleRelatedItems = widgetDtoMapper.map(
                    collapsibleForcedValues,
                    metadata,
                    relatedCollapsibleWidgetDtos
                ).applyTeaserDefaults()

                createButtonCta(collapsibleRelatedItems, forcedValues)
            }
        }
    }

    @VisibleForTesting
    fun extractMainItem(heroModuleDto: HeroModuleDto) =
        heroModuleDto.mainItemDto

    @VisibleForTesting
    fun extractRelatedItems(heroModuleDto: HeroModuleDto) =
        heroModuleDto.relatedItemDtos

    @VisibleForTesting
    fun createButtonCta(
        collapsibleWidgetModels: List<WidgetModel>,
        forcedValues: ForcedValues
    ): HeroModuleButtonCtaModel {
        return HeroModuleButtonCtaModel(
            block = forcedValues.block,
            collapsibleWidgetModels = collapsibleWidgetModels,
            isSubscriptionRequired = forcedValues.subscriptionRequired
        )
    }

    @VisibleForTesting
    fun splitRelatedWidgetDtos(widgetDtos: List<WidgetDto>): RelatedWidgetDtos {
        return RelatedWidgetDtos(
            collapsibleWidgetDtos = widgetDtos.drop(2),
            staticWidgetDtos = widgetDtos.take(2)
        )
    }

    @VisibleForTesting
    fun extractSportRelatedMatches(heroModuleDto: HeroModuleDto) =
        heroModuleDto.sportRelatedMatchesDto

    @VisibleForTesting
    fun extractSportBanner(heroModuleDto: HeroModuleDto) =
        heroModuleDto.sportBannerDto

    @VisibleForTesting
    fun isImmersive(heroModuleDto: HeroModuleDto): Boolean =
        heroModuleDto.isImmersive ?: false

    @VisibleForTesting
    fun getDefaultImmersive(): Boolean? = null

    /**
     * Holds the two parts of the split related items, keeping the input order within each part.
     */
    data class RelatedWidgetDtos(
        val collapsibleWidgetDtos: List<WidgetDto>,
        val staticWidgetDtos: List<WidgetDto>
    )
}
