/*
 * Wraps the commenting web service in RxJava streams that run on the injected I/O scheduler and
 * only start when subscribed. Reads take the service's JSON, turn it into DTOs with a parser, then
 * into models with a mapper. Writes build a payload and flat-map it into the service's
 * Completable. Every call except createComment and createReply is retried through
 * retryWithExponentialDelay on the same scheduler. The comments and reactions reads pass the
 * Cache-Control value chosen by cacheControlHeader.
 */
package ch.blick.news.news.commenting.data.datasource.remote

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.news.commenting.data.Reaction
import ch.blick.news.news.commenting.data.datasource.remote.payload.CreateCommentPayload
import ch.blick.news.news.commenting.data.datasource.remote.payload.ReportCommentPayload
import ch.blick.news.news.commenting.data.datasource.remote.payload.SetReactionPayload
import ch.blick.news.news.commenting.data.dto.AnswerDto
import ch.blick.news.news.commenting.data.dto.CommentingPageDto
import ch.blick.news.news.commenting.data.dto.ReactionDto
import ch.blick.news.news.commenting.data.dto.mapper.AnswerDtoMapper
import ch.blick.news.news.commenting.data.dto.mapper.CommentReactionDtoMapper
import ch.blick.news.news.commenting.data.dto.mapper.CommentingPageDtoMapper
import ch.blick.news.news.commenting.data.dto.parser.AnswerDtoParser
import ch.blick.news.news.commenting.data.dto.parser.CommentReactionDtoParser
import ch.blick.news.news.commenting.data.dto.parser.CommentingPageDtoParser
import ch.blick.news.news.commenting.data.model.AnswerModel
import ch.blick.news.news.commenting.data.model.CommentReactionModel
import ch.blick.news.news.commenting.data.model.CommentingPage
import ch.blick.news.news.domain.entity.page.Metadata
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Holds no mutable state, only the injected collaborators, so one instance can serve concurrent
 * calls that the collaborators allow.
 */
class CommentingRemoteDataSource(
        private val answerDtoMapper: AnswerDtoMapper,
        private val answerDtoParser: AnswerDtoParser,
        private val commentingPageDtoMapper: CommentingPageDtoMapper,
        private val commentingPageDtoParser: CommentingPageDtoParser,
        private val commentingService: CommentingService,
        private val commentReactionDtoMapper: CommentReactionDtoMapper,
        private val commentReactionsModelParser: CommentReactionDtoParser,
        private val ioScheduler: Scheduler
) {

    /**
     * Builds the payload with null as the third argument, where createReply passes fatherId. It
     * has no retry, so one service error ends the returned stream.
     */
    fun createComment(body: String, discussionTypeId: Long) = Single
            .fromCallable { CreateCommentPayload(body, discussionTypeId, null) }
            .flatMapCompletable { commentingService.createComment(it) }
            .subscribeOn(ioScheduler)

    /**
     * Posts through the same createComment service call as a top-level comment, differing only in
     * the fatherId carried by the payload.
     */
    fun createReply(body: String, discussionTypeId: Long, fatherId: Long) = Single
            .fromCallable { CreateCommentPayload(body, discussionTypeId, fatherId) }
            .flatMapCompletable { commentingService.createComment(it) }
            .subscribeOn(ioScheduler)

    /**
     * retryWhen resubscribes to the service Completable, so each retry issues the delete request
     * again.
     */
    fun deleteComment(commentId: Long): Completable =
            commentingService.deleteComment(commentId)
                    .subscribeOn(ioScheduler)
                    .retryWhen { it.retryWithExponentialDelay(ioScheduler) }

    /**
     * Answers whose mapper returns null are dropped, so the list can be shorter than the
     * response's content array.
     */
    fun fetchAnswers(
            commentId: Long,
            discussionTypeId: Long,
            pageNumber: Int
    ): Single<List<AnswerModel>> =
            commentingService.getAnswers(commentId, discussionTypeId, pageNumber)
                    .subscribeOn(ioScheduler)
                    .retryWhen { it.retryWithExponentialDelay(ioScheduler) }
                    .map { parseAnswerDtos(it) }
                    .map { mapToAnswerModels(it) }

    /**
     * The metadata, possibly null, and pageNumber are not sent to the server; they go only to the
     * mapper that builds the page.
     */
    fun fetchCommentingPage(
            discussionTypeId: Long,
            forceRefresh: Boolean,
            metadata: Metadata?,
            pageNumber: Int
    ): Single<CommentingPage> =
            fetchCommentsJson(discussionTypeId, forceRefresh, pageNumber)
                    .map { parseCommentingPageDto(it) }
                    .map { commentingPageDtoMapper.mapToPage(it, metadata, pageNumber) }

    /**
     * The page size is fixed at GetComments.SIZE_PER_PAGE, so each request asks for 5 comments of
     * the given pageNumber.
     */
    @VisibleForTesting
    fun fetchCommentsJson(
            discussionTypeId: Long,
            forceRefresh: Boolean,
            pageNumber: Int
    ): Single<JsonObject> =
            commentingService.getComments(
                    cacheControlHeader(forceRefresh),
                    discussionTypeId,
                    GetComments.SIZE_PER_PAGE,
                    pageNumber
            )
                    .subscribeOn(ioScheduler)
                    .retryWhen { it.retryWithExponentialDelay(ioScheduler) }

    /**
     * The result is keyed by comment id, one reaction per comment.
     */
    fun fetchReactions(discussionTypeId: Long, forceRefresh: Boolean): Single<Map<Long, Reaction>> =
            commentingService.getReactions(cacheControlHeader(forceRefresh), discussionTypeId)
                    .subscribeOn(ioScheduler)
                    .retryWhen { it.retryWithExponentialDelay(ioScheduler) }
                    .map { parseReactionDtos(it) }
                    .map { mapToReactionsMap(it) }

    @VisibleForTesting
    fun parseAnswerDtos(jsonObject: JsonObject): List<AnswerDto> {
        // A response without a "content" array gives an empty list rather than an error.
        val answerJsons = jsonObject.getArray(Keys.CONTENT)?.toJsonObjects()
        return if (answerJsons != null) {
            answerJsons.map { answerDtoParser.parseAnswer(it) }
        } else
            emptyList()
    }

    @VisibleForTesting
    fun mapToAnswerModels(answerDtos: List<AnswerDto>): List<AnswerModel> =
            answerDtos.mapNotNull { answerDtoMapper.toAnswerModel(it) }

    /**
     * Reactions the mapper rejects are skipped, and if two DTOs share a commentId, toMap keeps the
     * later one; for example, (7, A) then (7, B) gives {7=B}.
     */
    @VisibleForTesting
    fun mapToReactionsMap(reactions: List<ReactionDto>): Map<Long, Reaction> =
            reactions.mapNotNull { commentReactionDtoMapper.mapToModel(it) }
                    .map { it.commentId to it.reaction }
                    .toMap()

    /**
     * The payload is built inside fromCallable, so each retry resubscribes to the whole chain and
     * rebuilds it before sending the report again.
     */
    fun reportComment(commentId: Long, text: String): Completable =
            Single
                    .fromCallable { ReportCommentPayload(commentId, text) }
                    .flatMapCompletable { commentingService.reportComment(it) }
                    .subscribeOn(ioScheduler)
                    .retryWhen { it.retryWithExponentialDelay(ioScheduler) }

    /**
     * Unlike reportComment, the payload here is built when the method is called, and retries reuse
     * the Completable that the service returned at that point.
     */
    fun setReaction(commentReactionModel: CommentReactionModel, isActive: Boolean): Completable =
            commentingService
                    .setReaction(
                            commentId = commentReactionModel.commentId,
                            payload = SetReactionPayload(
                                    reaction = commentReactionModel.reaction.value,
                                    isActive = isActive
                            )
                    )
                    .subscribeOn(ioScheduler)
                    .retryWhen { it.retryWithExponentialDelay(ioScheduler) }

    // Cache-Control header value: bypasses the cache when a refresh is forced.
    @VisibleForTesting
    fun cacheControlHeader(forceRefresh: Boolean): String? =
            if (forceRefresh)
                "no-cache"
            else null

    /**
     * Called inside map, so an exception thrown by the parser reaches subscribers as an error of
     * the Single.
     */
    private fun parseCommentingPageDto(jsonObject: JsonObject): CommentingPageDto =
            commentingPageDtoParser.parsePage(jsonObject)

    private fun parseReactionDtos(jsonObject: JsonObject): List<ReactionDto> =
            commentReactionsModelParser.parseReactions(jsonObject)

    /**
     * SIZE_PER_PAGE sets the page size for comment requests, and CONTENT names the JSON array that
     * holds answers.
     */
    companion object {
        object GetComments {
            const val SIZE_PER_PAGE = 5
        }

        object Keys {
            const val CONTENT = "content"
        }
    }
}
