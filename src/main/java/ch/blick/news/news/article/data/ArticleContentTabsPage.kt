/*
 * Holds a tabbed article: header widgets, tabs that each wrap a nested ArticlePage, and an
 * optional active tab index. Equality, hashing and text form are written by hand over all seven
 * constructor properties, giving the same results a data class would. Since tabs hold pages,
 * comparing two tab pages also compares every nested tab's page.
 */
package ch.blick.news.news.article.data

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.domain.entity.PianoInlineModel
import ch.blick.news.widgets.domain.entity.WidgetModel

class ArticleContentTabsPage(
    val activeTabIndex: Int?,
    val headerWidgetModels: List<WidgetModel>,
    override var isGifted: Boolean,
    override val isGiftLinkSharingEnabled: Boolean,
    override val metadata: Metadata,
    override val pianoInlineModel: PianoInlineModel?,
    val tabs: List<Tab>,
) : ArticlePage {

    /**
     * Compares property by property in declaration order and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleContentTabsPage) return false

        if (activeTabIndex != other.activeTabIndex) return false
        if (headerWidgetModels != other.headerWidgetModels) return false
        if (isGifted != other.isGifted) return false
        if (isGiftLinkSharingEnabled != other.isGiftLinkSharingEnabled) return false
        if (metadata != other.metadata) return false
        if (pianoInlineModel != other.pianoInlineModel) return false
        if (tabs != other.tabs) return false

        return true
    }

    /**
     * Folds each property with factor 31 in the same order as equals; null active index or inline
     * model counts as 0.
     */
    override fun hashCode(): Int {
        var result = activeTabIndex?.hashCode() ?: 0
        result = 31 * result + headerWidgetModels.hashCode()
        result = 31 * result + isGifted.hashCode()
        result = 31 * result + isGiftLinkSharingEnabled.hashCode()
        result = 31 * result + metadata.hashCode()
        result = 31 * result + (pianoInlineModel?.hashCode() ?: 0)
        result = 31 * result + tabs.hashCode()
        return result
    }

    override fun toString(): String =
        "ArticleContentTabsPage(activeTabIndex=$activeTabIndex, headerWidgetModels=$headerWidgetModels, " +
            "isGifted=$isGifted, isGiftLinkSharingEnabled=$isGiftLinkSharingEnabled, metadata=$metadata, " +
            "pianoInlineModel=$pianoInlineModel, tabs=$tabs)"

    /**
     * The wrapped page may itself be a tab page, so tabs can nest.
     */
    data class Tab(val articlePage: ArticlePage, val name: String)
}
