/*
 * Declares the comment operations the app relies on: paged reads of comments and their answers,
 * per-article reactions, and writes that create, reply, react, delete and report. Reads return a
 * Single carrying data, while writes return a Completable that only signals success or failure.
 */
package ch.blick.news.news.commenting.data

import ch.blick.news.news.commenting.data.model.AnswerModel
import ch.blick.news.news.commenting.data.model.CommentReactionModel
import ch.blick.news.news.commenting.data.model.CommentingPage
import ch.blick.news.news.domain.entity.page.Metadata
import io.reactivex.Completable
import io.reactivex.Single

interface CommentingRepository {

    /**
     * metaData may be null here; when called from CommentingPagingSource, pageIndex starts at 0.
     */
    fun getPage(
        articleId: Long,
        forceRefresh: Boolean,
        metaData: Metadata?,
        pageIndex: Int
    ): Single<CommentingPage>

    fun getAnswers(
        commentId: Long,
        articleId: Long,
        pageIndex: Int
    ): Single<List<AnswerModel>>

    fun setReaction(
        reactionModel: CommentReactionModel,
        isActive: Boolean
    ): Completable

    fun deleteComment(commentId: Long): Completable

    fun reportComment(commentId: Long, text: String): Completable

    fun createComment(body: String, articleId: Long): Completable

    fun getReactions(articleId: Long, forceRefresh: Boolean): Single<Map<Long, Reaction>>

    fun createReply(body: String, articleId: Long, commentId: Long): Completable
}
