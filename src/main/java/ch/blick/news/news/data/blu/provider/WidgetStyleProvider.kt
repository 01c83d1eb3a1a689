/*
 * Treats SolroRiaViewModel and VideoCarouselViewModel as video widgets. Any other widget counts
 * only if its block, or some block up its parent chain, is a video block.
 */
package ch.blick.news.news.data.blu.provider

import ch.blick.news.widgets.domain.entity.ArticleLeadBlock
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.ElreVanBlock
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaViewModel
import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselViewModel

class WidgetStyleProvider {
    /**
     * An ArticleLeadBlock counts for PLAYLIST or VIDEO but not HEROTELLING. Because the when is
     * exhaustive, adding a new type forces a decision here.
     */
    private fun isVideoBlock(block: Block): Boolean {
        return block is ElreVanBlock
                || (block is ArticleLeadBlock && when (block.type) {
            ArticleLeadBlock.Type.HEROTELLING -> false
            ArticleLeadBlock.Type.PLAYLIST,
            ArticleLeadBlock.Type.VIDEO -> true
        })
    }
    
    /**
     * Walks parents recursively until it finds a video block or reaches a null parent.
     */
    internal fun isVideoBlockOrAncestor(block: Block?): Boolean {
        when {
            block == null -> return false
            isVideoBlock(block) -> return true
            else -> return isVideoBlockOrAncestor(block.parent)
        }
    }

    fun isVideoWidget(viewModel: WidgetViewModel): Boolean = when (viewModel) {
        is SolroRiaViewModel -> true
        is VideoCarouselViewModel -> true
        else -> isVideoBlockOrAncestor(viewModel.block)
    }
}
