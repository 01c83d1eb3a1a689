/*
 * Copies a data-layer AiAnswer into the widget-layer WidgetAiAnswer. Each article and sentence is
 * mapped field by field, and list order is kept.
 */
package ch.blick.news.news.blu.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.data.ai.AiAnswer
import ch.blick.news.widgets.widgets.ai.WidgetAiAnswer

class AiAnswerMapper {

    /**
     * Empty article or sentence lists give empty lists, and no entries are filtered or merged.
     */
    fun mapAnswer(aiAnswer: AiAnswer) =
        WidgetAiAnswer(
            articles = aiAnswer.articles.map(::mapArticle),
            sentences = aiAnswer.sentences.map(::mapSentence),
        )

    /**
     * Each field is copied as it is, with no checks or changes.
     */
    @VisibleForTesting
    fun mapArticle(article: AiAnswer.Article) =
        WidgetAiAnswer.Article(
            isPlus = article.isPlus,
            link = article.link,
            number = article.number,
            title = article.title
        )

    @VisibleForTesting
    fun mapSentence(sentence: AiAnswer.Sentence) =
        WidgetAiAnswer.Sentence(
            articleNumber = sentence.articleNumber,
            category = sentence.category,
            text = sentence.text
        )
}
