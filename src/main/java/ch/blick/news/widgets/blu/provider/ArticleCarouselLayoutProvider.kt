/*
 * Maps each AI answer article to one carousel item, in list order. The article number fills the
 * badge slot and the article title fills the title slot. The plus icon is set only for plus
 * articles.
 */
package ch.blick.news.widgets.blu.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselArticleView
import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselView
import ch.blick.news.widgets.R
import ch.blick.news.widgets.widgets.ai.WidgetAiAnswer

class ArticleCarouselLayoutProvider {

    fun toCarouselLayout(articles: List<WidgetAiAnswer.Article>): ArticleCarouselView.Layout =
        ArticleCarouselView.Layout(articles.map(::toLayout))

    private fun toLayout(article: WidgetAiAnswer.Article): ArticleCarouselArticleView.Layout =
        ArticleCarouselArticleView.Layout(
            badge = getTitle(article),
            drawableStartResId = getIconRes(article),
            title = getDescription(article),
        )

    @VisibleForTesting
    fun getTitle(article: WidgetAiAnswer.Article): String = article.number

    /**
     * A null result means the item shows no leading drawable.
     */
    @VisibleForTesting
    fun getIconRes(article: WidgetAiAnswer.Article): Int? =
        if (article.isPlus) R.drawable.icBadgePlus else null

    @VisibleForTesting
    fun getDescription(article: WidgetAiAnswer.Article): String = article.title
}
