/*
 * Builds CommentViewModel instances for comment rows, sharing one mapper and one uiScheduler
 * across all of them.
 */
package ch.blick.news.news.commenting.ui.blu.factory

import ch.blick.news.news.commenting.data.Reaction
import ch.blick.news.news.commenting.data.model.CommentModel
import ch.blick.news.news.commenting.ui.blu.mapper.CommentModelMapper
import ch.blick.news.news.commenting.ui.comment.CommentViewModel
import ch.blick.news.news.interfaces.NewsEvent
import io.reactivex.Scheduler
import io.reactivex.subjects.Subject

internal class CommentViewModelFactory(
    private val commentModelMapper: CommentModelMapper,
    private val uiScheduler: Scheduler,
) {
    /**
     * toMutableMap copies the reactions. Changes the view model makes to its map never reach the
     * caller's map or other comments built from the same one.
     */
    fun create(
        commentReactionModels: Map<Long, Reaction>,
        eventSubject: Subject<in NewsEvent>,
        isPostingEnabled: Boolean,
        model: CommentModel,
    ) = CommentViewModel(
        commentModelMapper = commentModelMapper,
        commentReactionModels = commentReactionModels.toMutableMap(),
        eventSubject = eventSubject,
        isPostingEnabled = isPostingEnabled,
        model = model,
        uiScheduler = uiScheduler,
    )
}
