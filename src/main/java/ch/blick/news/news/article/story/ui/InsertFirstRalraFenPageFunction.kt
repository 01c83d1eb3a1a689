package ch.blick.news.news.article.story.ui

import ch.blick.news.news.data.ralrafen.RalraFenPage

/**
 * Hands each page to the view model's insertFirstRalraFenPage.
 */
internal class InsertFirstRalraFenPageFunction(
    private val receiver: ArticleContentStoryViewModel
) : (RalraFenPage) -> Unit by receiver::insertFirstRalraFenPage
