/*
 * Forwards each Throwable to the view model's handleError, as a callable error callback.
 */
package ch.blick.news.news.article.ui

private class FetchContentErrorHandler(private val receiver: ArticleViewModel) : (Throwable) -> Unit {
    fun handleError(e: Throwable) = receiver.handleError(e)

    override fun invoke(e: Throwable) = handleError(e)
}
