package ch.blick.news.topic.data

import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.model.ImageModel
import ch.blick.news.news.data.page.Page
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.common.SponsorModel
import ch.blick.news.widgets.widgets.tabs.model.TabsModel

/**
 * ListPage carries widgets directly and TabsPage carries tabs. Both share header, entity id and
 * metadata.
 */
sealed interface TopicPage {

    val header: Header?

    val topicEntityId: String?

    val metadata: Metadata

    data class Header(
        val backgroundImageModel: ImageModel?,
        val imageModel: ImageModel?,
        val relatedEntity: RelatedEntity?,
        val sponsorModel: SponsorModel?,
        val subtitle: String?,
        val title: String?,
    ) {

        /**
         * Title is non-null because the mapper drops any related entity without a non-blank title.
         */
        data class RelatedEntity(
            val link: Link?,
            val title: String
        )
    }

    data class ListPage(
        override val header: Header?,
        override val metadata: Metadata,
        val pagination: Page.Pagination?,
        override val topicEntityId: String?,
        val widgetModels: List<WidgetModel>,
    ) : TopicPage

    data class TabsPage(
        override val header: Header?,
        override val metadata: Metadata,
        val pagination: Page.Pagination?,
        val tabsModel: TabsModel,
        override val topicEntityId: String?,
    ) : TopicPage
}
