/*
 * Decides whether a widget gets a painted background, returning either the shared widget
 * background color or null for none. getBackgroundColor first checks the widget's block ancestry
 * and then its view model type. The block checks climb the parent chain from the widget's own
 * block, so nesting deep inside a matching container still counts.
 */
package ch.blick.news.news.ui.recyclerview.itemdecoration

import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting

import ch.blick.news.R
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.widgets.domain.entity.ArticleLeadBlock
import ch.blick.news.widgets.domain.entity.ArticleLeadBlock.Type
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.ElreVanBlock
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaViewModel
import ch.blick.news.widgets.widgets.headlinelead.ui.hero.HeadLineLeadHeroViewModel
import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselViewModel

class WidgetBackgroundColorProvider(
    private val resourcesProvider: ResourcesProvider,
) {

    /**
     * Resolved on first use and then reused for every later call on this instance.
     */
    private val defaultColor: Int by lazy { resourcesProvider.getColorOrDefault(R.color.widget_background) }

    @ColorInt
    fun getBackgroundColor(widgetViewModel: WidgetViewModel): Int? {
        // The first matching branch wins, but every match gives the same color, so the order only
        // changes which check runs. Null makes WidgetItemDecoration skip the rectangle.
        return when {
            widgetViewModel.block.isVideoLead() -> defaultColor
            widgetViewModel.block.hasAFeaturedAncestor() -> defaultColor
            widgetViewModel is SolroRiaViewModel -> defaultColor
            widgetViewModel is HeadLineLeadHeroViewModel -> defaultColor
            widgetViewModel is VideoCarouselViewModel -> defaultColor
            else -> null
        }
    }

    /**
     * Walks up the parent chain. It returns true when this block or any ancestor is a
     * ElreVanBlock, and false for a null receiver.
     */
    private fun Block?.hasAFeaturedAncestor(): Boolean {
        var block = this
        while (block != null && block !is ElreVanBlock) {
            block = block.parent
        }
        return block != null
    }

    @VisibleForTesting
    fun Block?.isVideoLead(): Boolean {
        var block = this
        while (block != null && block !is ArticleLeadBlock) {
            block = block.parent
        }
        // The null branch makes this when exhaustive over the enum, so adding a Type constant will
        // not compile until it is handled here.
        return when ((block as? ArticleLeadBlock)?.type) {
            Type.PLAYLIST,
            Type.VIDEO,
            -> true
            Type.HEROTELLING -> false
            null -> false
        }
    }
}
