/*
 * Implements CommentingRepository by forwarding every call unchanged to the injected
 * CommentingRemoteDataSource, so each result, error and refresh choice comes from that source. No
 * state is held beyond that reference, and no method reorders, retries or transforms its
 * arguments; for example, getPage hands articleId, forceRefresh, metaData and pageIndex straight
 * to fetchCommentingPage.
 */
package ch.blick.news.news.commenting.data

import ch.blick.news.news.commenting.data.datasource.remote.CommentingRemoteDataSource
import ch.blick.news.news.commenting.data.model.AnswerModel
import ch.blick.news.news.commenting.data.model.CommentReactionModel
import ch.blick.news.news.commenting.data.model.CommentingPage
import ch.blick.news.news.domain.entity.page.Metadata
import io.reactivex.Completable
import io.reactivex.Single

class CommentingRepositoryImpl(
    private val remoteDataSource: CommentingRemoteDataSource
) : CommentingRepository {

    override fun getPage(
        articleId: Long,
        forceRefresh: Boolean,
        metaData: Metadata?,
        pageIndex: Int
    ): Single<CommentingPage> {
        return remoteDataSource.fetchCommentingPage(
            articleId,
            forceRefresh,
            metaData,
            pageIndex
        )
    }

    override fun getAnswers(
        commentId: Long,
        articleId: Long,
        pageIndex: Int
    ): Single<List<AnswerModel>> {
        return remoteDataSource.fetchAnswers(
            commentId,
            articleId,
            pageIndex
        )
    }

    /**
     * isActive is forwarded together with reactionModel exactly as given; no check against the
     * current reaction state happens at this layer.
     */
    override fun setReaction(
        reactionModel: CommentReactionModel,
        isActive: Boolean
    ): Completable {
        return remoteDataSource.setReaction(
            reactionModel,
            isActive
        )
    }

    override fun deleteComment(commentId: Long): Completable {
        return remoteDataSource.deleteComment(commentId)
    }

    override fun reportComment(commentId: Long, text: String): Completable {
        return remoteDataSource.reportComment(
            commentId,
            text
        )
    }

    override fun createComment(body: String, articleId: Long): Completable {
        return remoteDataSource.createComment(body, articleId)
    }

    /**
     * forceRefresh is passed through as-is, and this layer adds no caching of its own.
     */
    override fun getReactions(articleId: Long, forceRefresh: Boolean): Single<Map<Long, Reaction>> {
        return remoteDataSource.fetchReactions(articleId, forceRefresh)
    }

    /**
     * Differs from createComment only by the extra commentId, which is forwarded to the data
     * source's createReply.
     */
    override fun createReply(body: String, articleId: Long, commentId: Long): Completable {
        return remoteDataSource.createReply(body, articleId, commentId)
    }
}
