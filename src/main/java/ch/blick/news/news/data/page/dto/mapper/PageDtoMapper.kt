/*
 * Turns a PageDto into a Page. Metadata is mapped first and is required, and pagination, topics
 * and widgets are then derived from the same DTO. On article pages with a TabsDto, the widgets
 * after it are folded into the active tab before widget mapping. After mapping, the first banner1
 * GalviLinModel gets a key built from the models that precede it. A MissingDtoParameterException
 * thrown during map makes the whole result null.
 */
package ch.blick.news.news.data.page.dto.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.ads.factory.GalviLinFactory
import ch.blick.news.base.extensions.orZero
import ch.blick.news.news.blu.provider.GalviLinBanner1PreviousTeaserIdentificationProvider
import ch.blick.news.news.data.mapper.page.MetadataDtoMapper
import ch.blick.news.news.data.page.Page
import ch.blick.news.news.data.page.dto.PageDto
import ch.blick.news.news.data.widget.dto.WidgetDtoMapper
import ch.blick.news.news.data.widget.dto.tabs.TabsDto
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.isArticle
import ch.blick.news.news.extensions.toPagination
import ch.blick.news.widgets.data.dto.SectionPaginatedContentDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.ad.GalviLinModel
import timber.log.Timber

class PageDtoMapper(
    private val metadataDtoMapper: MetadataDtoMapper,
    private val pageTopicDtoMapper: PageTopicDtoMapper,
    private val galviLinBanner1PreviousTeaserIdentificationProvider: GalviLinBanner1PreviousTeaserIdentificationProvider,
    private val widgetDtoMapper: WidgetDtoMapper,
) {

    /**
     * Throws when metadataDto is null; the metadata mapper also receives the full widget list, or
     * an empty list when there are no widgets.
     */
    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun mapMetadata(pageDto: PageDto): Metadata =
        pageDto.metadataDto?.let { metadataDto ->
            metadataDtoMapper.toMetadata(metadataDto, pageDto.widgetDtos.orEmpty())
        } ?: throw MissingDtoParameterException("Unable to get metadata from pageDto: $pageDto")

    /**
     * Only the first SectionPaginatedContentDto counts; with no widgets or none of that type,
     * Page.defaultPagination is returned.
     */
    @VisibleForTesting
    fun mapPagination(pageDto: PageDto): Page.Pagination = pageDto.widgetDtos
        ?.let { widgetDtos -> widgetDtos.filterIsInstance<SectionPaginatedContentDto>() }
        ?.firstOrNull()
        ?.toPagination()
        ?: Page.defaultPagination

    /**
     * Null topicDtos stays null, while topics the topic mapper rejects are dropped one by one, so
     * an empty list can mean every topic was invalid.
     */
    @VisibleForTesting
    fun mapTopics(pageDto: PageDto): List<Page.Topic>? = pageDto.topicDtos?.let { topicDtos ->
        topicDtos.mapNotNull(pageTopicDtoMapper::mapTopic)
    }

    /**
     * Null input yields an empty list; the banner1 key is applied to the mapped models, not to the
     * DTOs.
     */
    @VisibleForTesting
    fun mapWidgets(
        metadata: Metadata,
        widgetDtos: List<WidgetDto>?,
    ): List<WidgetModel> = widgetDtos
        ?.let { widgetDtos -> widgetDtoMapper.map(metadata = metadata, widgetDtos = widgetDtos) }
        ?.let { widgetModels -> applyPreviousTeaserIdentification(widgetModels) }
        .orEmpty()

    fun map(pageDto: PageDto): Page? = try {
        // Metadata comes first because hasTabs and mapWidgets both need it, and a missing
        // metadataDto stops the mapping here.
        val metadata = mapMetadata(pageDto)
        val pagination = mapPagination(pageDto)
        val topics = mapTopics(pageDto)

        val widgetDtos = when (hasTabs(metadata, pageDto.widgetDtos)) {
            true -> pageDto.widgetDtos?.let { moveWidgetsIntoTabs(widgetDtos = it) }
            false -> pageDto.widgetDtos
        }
        val widgetModels = mapWidgets(metadata, widgetDtos)

        Page(
            metadata = metadata,
            pagination = pagination,
            topics = topics,
            widgetModels = widgetModels,
        )
    } catch (e: MissingDtoParameterException) {
        // The exception discards the whole page rather than returning a partial one.
        Timber.d(e)
        null
    }

    /**
     * True only for article metadata with at least one TabsDto among the widgets; non-article
     * pages never get tab restructuring.
     */
    @VisibleForTesting
    fun hasTabs(metadata: Metadata, widgetDtos: List<WidgetDto>?): Boolean =
        when (metadata.isArticle()) {
            true -> when (widgetDtos) {
                null -> false
                else -> widgetDtos.any { widgetDto -> widgetDto is TabsDto }
            }

            false -> false
        }

    // Moves the widgets that follow the tabs widget into the active tab.
    private fun moveWidgetsIntoTabs(widgetDtos: List<WidgetDto>): List<WidgetDto> {
        val tabsIndex = widgetDtos.indexOfFirst { widgetDto -> widgetDto is TabsDto }

        if (tabsIndex != -1) {
            val tabsDto = widgetDtos[tabsIndex] as TabsDto

            val tabsDtos = tabsDto.tabDtos

            // With no tabs to receive them, the input list is returned unchanged and the trailing
            // widgets stay where they are.
            if (tabsDtos.isNullOrEmpty() == false) {
                val footerWidgetDtos = widgetDtos.subList(tabsIndex + 1, widgetDtos.size)
                val newTabDtos = tabsDtos.mapIndexed { index, tabDto ->
                    val newTabDto = if (index == tabsDto.activeTabIndex.orZero()) {
                        tabDto.appendFooterWidgets(footerWidgetDtos)
                    } else {
                        tabDto
                    }
                    newTabDto
                }

                val newTabsDto = tabsDto.copy(tabDtos = newTabDtos)

                // The clear runs on a copy, so footerWidgetDtos, which is a view of the input list
                // and has already been copied into the tab, is not affected.
                return widgetDtos.toMutableList().apply {
                    set(index = tabsIndex, element = newTabsDto)
                    subList(tabsIndex + 1, size).clear()
                }
            }
        }

        return widgetDtos
    }

    @VisibleForTesting
    fun applyPreviousTeaserIdentification(widgetModels: List<WidgetModel>): List<WidgetModel> {
        // Only the first GalviLinModel whose PLACEMENT keyword is banner1 is considered; any later
        // ones are left as they are.
        val galviLinModelIndex = widgetModels.indexOfFirst { widgetModel ->
            widgetModel is GalviLinModel && widgetModel.galviLin.targetingKeywordsMap[GalviLinFactory.Companion.Keys.PLACEMENT] == "banner1"
        }

        if (galviLinModelIndex == -1) {
            return widgetModels
        }

        // Example: a banner at index 3 gives the provider the three models before it.
        val preceding = widgetModels.take(galviLinModelIndex)
        val key = galviLinBanner1PreviousTeaserIdentificationProvider
            .buildHeroTrackingKey(preceding)

        if (key.isNullOrBlank()) {
            return widgetModels
        }

        val target = widgetModels[galviLinModelIndex] as GalviLinModel

        return widgetModels.toMutableList().apply {
            set(galviLinModelIndex, target.copy(previousTeaserIdentification = key))
        }
    }

    companion object {

        @VisibleForTesting
        fun TabsDto.TabDto.appendFooterWidgets(footerWidgetDtos: List<WidgetDto>): TabsDto.TabDto = copy(
            widgetDtos = widgetDtos
                ?.toMutableList()
                ?.apply {
                    addAll(footerWidgetDtos)
                }
                ?.withoutTabs()
        )

        private fun List<WidgetDto>.withoutTabs() = mapNotNull { widgetDto ->
            when (widgetDto) {
                is TabsDto -> null
                else -> widgetDto
            }
        }

    }

}
