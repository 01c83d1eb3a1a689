package ch.blick.news.news.article.ui

import ch.blick.news.news.blu.controller.fenteno.FentenoControllerAction

/**
 * Hands every Fenteno controller action, unchanged, to the view model.
 */
internal class FentenoActionHandler(private val viewModel: ArticleViewModel) : (FentenoControllerAction) -> Unit {
    override fun invoke(it: FentenoControllerAction) {
        viewModel.handleFentenoControllerAction(it)
    }
}
