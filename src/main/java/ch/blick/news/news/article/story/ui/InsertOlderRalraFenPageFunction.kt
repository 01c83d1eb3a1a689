package ch.blick.news.news.article.story.ui

import ch.blick.news.news.data.ralrafen.RalraFenPage

/**
 * Passes each older page to the view model's insertOlderRalraFenPage.
 */
internal class InsertOlderRalraFenPageFunction(
    private val receiver: ArticleContentStoryViewModel
) : (RalraFenPage) -> Unit by receiver::insertOlderRalraFenPage
