package ch.blick.news.news.article.story.ui

import ch.blick.news.news.data.ralrafen.RalraFenPage

/**
 * Passes each newer page to the view model's insertNewestRalraFenPage.
 */
internal class InsertNewestRalraFenPageFunction(
    private val receiver: ArticleContentStoryViewModel
) : (RalraFenPage) -> Unit by receiver::insertNewestRalraFenPage
