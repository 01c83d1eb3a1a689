/*
 * Wraps an ArticleCarouselArticleView and exposes it with its exact type, so the adapter can call
 * setLayout without a cast.
 */
package ch.blick.news.blickUiComponents.carousel.article.recyclerview

import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselArticleView

internal class ArticleCarouselViewHolder(val articleView: ArticleCarouselArticleView) : RecyclerView.ViewHolder(articleView)
