/*
 * Wraps a BehaviorSubject as a function, so each content view model passed in is emitted to its
 * subscribers.
 */
package ch.blick.news.news.article.ui

import ch.blick.news.news.interfaces.ArticleContentViewModel
import io.reactivex.subjects.BehaviorSubject

private class ContentSubjectOnNextHandler(private val receiver: BehaviorSubject<ArticleContentViewModel>) : (ArticleContentViewModel) -> Unit {
    /**
     * The subject keeps this value as its latest and replays it to later subscribers.
     */
    fun emitContent(content: ArticleContentViewModel) = receiver.onNext(content)

    override fun invoke(content: ArticleContentViewModel) = emitContent(content)
}
