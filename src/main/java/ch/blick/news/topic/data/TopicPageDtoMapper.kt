/*
 * Turns a PageDto into a TopicPage, choosing between a tabbed page and a plain widget list.
 * mapToTopicPage first pulls the metadata and widget DTOs, throwing MissingDtoParameterException
 * if either is null. It then takes the first EntityHeaderDto for the header and topic id, and maps
 * metadata and widgets through the injected mappers. Finally it looks for a TabsModel among the
 * mapped widgets, and createPage picks the page type from the tab count. The companion extensions
 * are small helpers used along this path.
 */
package ch.blick.news.topic.data

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.data.dto.MetadataDto
import ch.blick.news.news.data.mapper.page.MetadataDtoMapper
import ch.blick.news.news.data.page.Page
import ch.blick.news.news.data.page.dto.PageDto
import ch.blick.news.news.data.widget.dto.WidgetDtoMapper
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.extensions.pagination
import ch.blick.news.widgets.data.dto.EntityHeaderDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.widgets.tabs.model.TabsModel

/**
 * Holds no mutable state of its own, only the three injected mappers.
 */
class TopicPageDtoMapper(
    private val entityHeaderDtoMapper: EntityHeaderDtoMapper,
    private val metadataDtoMapper: MetadataDtoMapper,
    private val widgetDtoMapper: WidgetDtoMapper,
) {
    /**
     * Returns the header's entityId unchanged, so a null entityId gives the page a null
     * topicEntityId.
     */
    @VisibleForTesting
    fun getHeaderId(entityHeaderDto: EntityHeaderDto): String? = entityHeaderDto.entityId

    @Throws(MissingDtoParameterException::class)
    fun mapToTopicPage(pageDto: PageDto): TopicPage {
        // Both checks run before any mapping. A DTO missing metadata or widgets therefore fails as
        // a whole and never yields a partial TopicPage.
        val metadataDto = pageDto.getMetadataDto()
        val widgets = pageDto.getWidgetDtos()
        // Only the first EntityHeaderDto counts. With none, header and topicEntityId both stay
        // null.
        val headerDto = widgets.findEntityHeader()
        val header = headerDto?.let {
            entityHeaderDtoMapper.mapHeader(it)
        }
        // Metadata must be mapped before mapWidgets, because widget mapping takes it as input.
        val metadata = metadataDtoMapper.toMetadata(metadataDto, widgets)
        val pagination = pageDto.pagination
        val topicEntityId = headerDto?.let { getHeaderId(it) }
        // The full DTO list is passed on, including the header DTO.
        val mappedWidgets = mapWidgets(metadata, widgets)
        // Only the first TabsModel decides the layout, and any later tabs widgets play no part in
        // the choice.
        val tabsWidget = mappedWidgets.filterIsInstance<TabsModel>().firstOrNull()
        return if (tabsWidget != null) {
            createPage(
                header = header,
                metadata = metadata,
                pagination = pagination,
                tabsModel = tabsWidget,
                topicEntityId = topicEntityId,
            )
        } else {
            // With no tabs widget, every mapped widget goes into the list.
            TopicPage.ListPage(
                header = header,
                metadata = metadata,
                pagination = pagination,
                topicEntityId = topicEntityId,
                widgetModels = mappedWidgets,
            )
        }
    }

    /**
     * Receives only the TabsModel, not the other mapped widgets, so widgets outside the tabs are
     * left off both page types. Two or more tabs keep the whole model in a TabsPage. One tab
     * becomes a ListPage of that tab's widgets, and zero tabs gives an empty ListPage.
     */
    @VisibleForTesting
    fun createPage(
        header: TopicPage.Header?,
        metadata: Metadata,
        pagination: Page.Pagination?,
        tabsModel: TabsModel,
        topicEntityId: String?,
    ): TopicPage = when {
        tabsModel.tabs.size > 1 -> {
            TopicPage.TabsPage(
                header = header,
                metadata = metadata,
                pagination = pagination,
                tabsModel = tabsModel,
                topicEntityId = topicEntityId,
            )
        }
        else -> {
            TopicPage.ListPage(
                header = header,
                metadata = metadata,
                pagination = pagination,
                topicEntityId = topicEntityId,
                widgetModels = tabsModel.getFirstTabWidgets() ?: emptyList(),
            )
        }
    }

    /**
     * Delegates to widgetDtoMapper with forcedValues set to null and returns its result as is.
     */
    @VisibleForTesting
    fun mapWidgets(metadata: Metadata, widgetDtos: List<WidgetDto>): List<WidgetModel> {
        return widgetDtoMapper.map(
            forcedValues = null,
            metadata = metadata,
            widgetDtos = widgetDtos,
        )
    }

    companion object {

        /**
         * Returns null when the list holds no EntityHeaderDto.
         */
        @VisibleForTesting
        fun List<WidgetDto>.findEntityHeader(): EntityHeaderDto? =
            this.filterIsInstance<EntityHeaderDto>().firstOrNull()

        /**
         * Returns null for an empty tab list; getOrNull avoids an out-of-range exception.
         */
        @VisibleForTesting
        fun TabsModel.getFirstTabWidgets(): List<WidgetModel>? = this.tabs.getOrNull(0)?.widgetModels

        /**
         * Converts a null field into a checked failure that mapToTopicPage passes up to its
         * caller.
         */
        @VisibleForTesting
        @Throws(MissingDtoParameterException::class)
        fun PageDto.getMetadataDto(): MetadataDto {
            return metadataDto ?: throw MissingDtoParameterException("Unable to get metadataDto because it is NULL")
        }

        @VisibleForTesting
        @Throws(MissingDtoParameterException::class)
        fun PageDto.getWidgetDtos(): List<WidgetDto> {
            return widgetDtos ?: throw MissingDtoParameterException("Unable to get widgetDtos because it is NULL")
        }
    }
}
