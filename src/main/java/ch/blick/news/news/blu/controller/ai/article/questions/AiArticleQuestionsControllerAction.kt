/*
 * Declares a controller action asking the list to smooth-scroll vertically by a pixel distance.
 */
package ch.blick.news.news.blu.controller.ai.article.questions

import androidx.annotation.Dimension

import ch.blick.news.news.interfaces.WidgetControllerAction

interface AiArticleQuestionsControllerAction: WidgetControllerAction {
    data class SmoothScrollVertically(@Dimension val distancePx: Int): AiArticleQuestionsControllerAction
}
