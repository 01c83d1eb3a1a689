/*
 * Turns a Page into an ArticlePage: a page holding any TabsModel becomes an
 * ArticleContentTabsPage, and any other page becomes an ArticleContentStoryPage. For a tabs page,
 * the first TabsModel splits the widget list and the widgets before it become the header. Each
 * tab's own widgets are wrapped in a new Page with the parent's metadata and fed back through
 * mapPage, so tabs can nest. Story pages lift out a sticky video player when the metadata targets
 * video. Both kinds share the paid-content check and the Piano inline lookup.
 */
package ch.blick.news.news.article.blu.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.article.data.ArticleContentStoryPage
import ch.blick.news.news.article.data.ArticleContentTabsPage
import ch.blick.news.news.article.data.ArticlePage
import ch.blick.news.news.data.page.Page
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.domain.extensions.isPremium
import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.widgets.domain.entity.PianoInlineModel
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenTopModel
import ch.blick.news.widgets.domain.entity.video.VideoPlayerModel
import ch.blick.news.widgets.widgets.tabs.model.TabModel
import ch.blick.news.widgets.widgets.tabs.model.TabsModel

class ArticlePageMapper {

    /**
     * This is the entry point, and it is called again for every tab; the choice depends only on
     * whether any widget is a TabsModel.
     */
    fun mapPage(
        page: Page,
    ): ArticlePage {
        val hasTabsWidget = page.hasTabsWidget()
        return if (hasTabsWidget) {
            mapTabsPage(page)
        } else {
            mapStoryPage(page)
        }
    }

    private fun mapStoryPage(
        page: Page,
    ): ArticleContentStoryPage {
        val stickyVideo = findVideoPlayer(page)
        // The check uses equality, so every widget equal to the sticky video is dropped, not just
        // the first one; when stickyVideo is null, every non-null widget passes this check.
        val widgetModels = page.widgetModels.filter {
            it != stickyVideo && it !is TabsModel
        }

        return ArticleContentStoryPage(
            hasRalraFen = page.hasRalraFenWidget(),
            isGiftLinkSharingEnabled = isPaidContent(page),
            widgetModels = widgetModels,
            isGifted = false,
            stickyVideoPlayerModel = stickyVideo,
            metadata = page.metadata,
            pianoInlineModel = page.findPianoInline()
        )
    }

    private fun mapTabsPage(
        page: Page,
    ): ArticleContentTabsPage {
        val widgetModels = page.widgetModels
        // The tabs widget splits the page into header widgets and the widgets after it
        val index = widgetModels.indexOfFirst { it is TabsModel }
        // mapPage only routes here after hasTabsWidget, so this guards direct calls on a page
        // without a TabsModel.
        if (index == -1) {
            throw MissingWidgetException()
        }
        val delimiter = widgetModels[index] as TabsModel
        // Example: widgets [A, Tabs, B, C] give index 1, before [A], delimiter Tabs and after [B,
        // C]; only the before part and the delimiter's tabs reach the result.
        val split = SplitWidgetModels(
            afterDelimiterWidgetModels = widgetModels.subList(index + 1, widgetModels.size),
            beforeDelimiterWidgetModels = widgetModels.subList(0, index),
            delimiterWidgetModel = delimiter,
        )
        val tabs = split.delimiterWidgetModel.tabs.map { mapTab(page.metadata, it) }
        return ArticleContentTabsPage(
            headerWidgetModels = split.beforeDelimiterWidgetModels,
            tabs = tabs,
            activeTabIndex = split.delimiterWidgetModel.activeTabIndex,
            isGifted = false,
            isGiftLinkSharingEnabled = isPaidContent(page),
            metadata = page.metadata,
            pianoInlineModel = page.findPianoInline()
        )
    }

    private fun mapTab(
        contentMetadata: Metadata,
        tabModel: TabModel,
    ): ArticleContentTabsPage.Tab {
        // topics is not carried over, but the parent's metadata is, so a tab's sticky video and
        // paid check follow the parent article.
        val page = Page(metadata = contentMetadata, topics = null, widgetModels = tabModel.widgetModels)
        return ArticleContentTabsPage.Tab(
            articlePage = mapPage(page),
            name = tabModel.name,
        )
    }

    @VisibleForTesting
    fun findVideoPlayer(page: Page): VideoPlayerModel? {
        // Only video-targeted pages get a sticky player, and only the first VideoPlayerModel in
        // widget order.
        return if (page.metadata.targetContentType == Metadata.TargetContentType.VIDEO) {
            page.widgetModels.firstOrNull { it is VideoPlayerModel } as? VideoPlayerModel
        } else null
    }

    @VisibleForTesting
    fun isPaidContent(page: Page): Boolean {
        // Both the global subscription switch and the page's premium flag must be true.
        return SubscriptionDomainConfiguration.isEnabled && page.metadata.isPremium()
    }

    class MissingWidgetException : Exception()

    companion object {

        @VisibleForTesting
        fun Page.findPianoInline(): PianoInlineModel? {
            return widgetModels.firstOrNull { it is PianoInlineModel } as? PianoInlineModel
        }

        private fun Page.hasRalraFenWidget(): Boolean = widgetModels.any { it is RalraFenTopModel }

        private fun Page.hasTabsWidget(): Boolean = widgetModels.any { it is TabsModel }

        /**
         * Holds the parts of a widget list on each side of a delimiter widget of type T.
         */
        @VisibleForTesting
        class SplitWidgetModels<T : WidgetModel>(
            private val afterDelimiterWidgetModels: List<WidgetModel>,
            val beforeDelimiterWidgetModels: List<WidgetModel>,
            val delimiterWidgetModel: T,
        )
    }
}
