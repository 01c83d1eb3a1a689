package ch.blick.news.news.article.ui

import ch.blick.news.news.interfaces.ArticleContentViewModel
import io.reactivex.Single

private class InitializeViewModelHandler(private val receiver: ArticleViewModel) : (ArticleContentViewModel) -> Single<ArticleContentViewModel> {
    /**
     * Returns the Single from initializeContentViewModel unchanged, so this can act as a flatMap
     * mapper.
     */
    fun initialize(content: ArticleContentViewModel) = receiver.initializeContentViewModel(content)

    override fun invoke(content: ArticleContentViewModel) = initialize(content)
}
