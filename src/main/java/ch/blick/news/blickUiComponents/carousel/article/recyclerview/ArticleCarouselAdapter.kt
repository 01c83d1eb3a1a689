/*
 * Binds a list of Layout values into ArticleCarouselArticleView items, and uses
 * ArticleCarouselDiffUtilCallback to work out list updates. Each view is created with a width
 * taken from a dimension resource. Each bind attaches a throttled click handler that passes the
 * bound Layout to whichever listener was last given to setLayoutClickListener.
 */
package ch.blick.news.blickUiComponents.carousel.article.recyclerview

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.Dimension
import androidx.recyclerview.widget.ListAdapter
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setThrottledOnClickListener
import ch.blick.news.blickUiComponents.R
import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselArticleView
import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselArticleView.Layout

internal class ArticleCarouselAdapter : ListAdapter<Layout, ArticleCarouselViewHolder>(ArticleCarouselDiffUtilCallback()) {

    private var layoutClickListener: ((Layout) -> Unit)? = null

    override fun onBindViewHolder(holder: ArticleCarouselViewHolder, position: Int) {
        val layout = getItem(position)
        with(holder.articleView) {
            setLayout(layout)
            // The listener field is read when the click happens, not when the item is bound, so a
            // listener set later still applies; while it is null, clicks do nothing.
            setThrottledOnClickListener { layoutClickListener?.invoke(layout) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleCarouselViewHolder = ArticleCarouselViewHolder(
        ArticleCarouselArticleView(parent.context).apply {
            val itemWidth = computeItemWidth(context)
            layoutParams = ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    fun setLayoutClickListener(listener: ((Layout) -> Unit)?) {
        layoutClickListener = listener
    }

    companion object {
        /**
         * If the dimension cannot be resolved, orZero makes the item width 0 pixels.
         */
        @Dimension
        private fun computeItemWidth(context: Context): Int = context.getDimensionPixelSizeOrNull(R.dimen.article_carousel_item_width).orZero()
    }
}
