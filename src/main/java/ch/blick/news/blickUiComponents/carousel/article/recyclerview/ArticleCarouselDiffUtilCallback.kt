package ch.blick.news.blickUiComponents.carousel.article.recyclerview

import androidx.recyclerview.widget.DiffUtil

import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselArticleView.Layout

/**
 * A carousel item has no id of its own, so an item is the same when its layout is equal.
 */
internal class ArticleCarouselDiffUtilCallback : DiffUtil.ItemCallback<Layout>() {

    override fun areItemsTheSame(oldItem: Layout, newItem: Layout): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: Layout, newItem: Layout): Boolean = oldItem == newItem
}
