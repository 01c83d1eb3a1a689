/*
 * Builds CommentCreateViewModel instances with a fixed layout provider and uiScheduler, so the
 * caller supplies only the event subject.
 */
package ch.blick.news.news.commenting.ui.blu.factory

import ch.blick.news.news.commenting.ui.comment.create.CommentCreateViewEvent
import ch.blick.news.news.commenting.ui.comment.create.CommentCreateViewModel
import ch.blick.news.news.commenting.ui.comment.create.blu.CommentCreateLayoutProvider
import io.reactivex.Scheduler
import io.reactivex.subjects.Subject

internal class CommentCreateViewModelFactory(
    private val commentCreateLayoutProvider: CommentCreateLayoutProvider,
    private val uiScheduler: Scheduler,
) {
    /**
     * Every call yields a fresh view model bound to the given subject.
     */
    fun create(eventSubject: Subject<in CommentCreateViewEvent>) = CommentCreateViewModel(
        commentCreateLayoutProvider = commentCreateLayoutProvider,
        eventSubject = eventSubject,
        uiScheduler = uiScheduler,
    )
}
