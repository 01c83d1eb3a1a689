/*
 * Asks the view to smooth-scroll the article carousel to an index.
 */
package ch.blick.news.widgets.widgets.ai.article.questions.ui

data class SmoothScrollArticleCarouselAction(
    val position: Int,
) : AiArticleQuestionsViewModelAction
