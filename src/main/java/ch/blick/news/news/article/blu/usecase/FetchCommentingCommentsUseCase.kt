/*
 * Fetches a discussion's comment page and the user's reactions, combines them, and maps at most
 * three items (comments plus their answers) to widget models. fetchCommentsWithReactions zips the
 * two Singles, both subscribed on the computation scheduler. toWidgetModels keeps only
 * CommentModel items, trims them with limitComments and maps each one through the widget mapper.
 */
package ch.blick.news.news.article.blu.usecase

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.article.blu.mapper.WidgetCommentModelMapper
import ch.blick.news.news.commenting.data.CommentingRepository
import ch.blick.news.news.commenting.data.Reaction
import ch.blick.news.news.commenting.data.model.CommentModel
import ch.blick.news.news.commenting.data.model.CommentingPage
import ch.blick.news.news.commenting.domain.usecase.FetchCommentReactionsUseCase
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.model.WidgetCommentModel
import io.reactivex.Scheduler
import io.reactivex.Single

class FetchCommentingCommentsUseCase(
    private val commentingRepository: CommentingRepository,
    private val computationScheduler: Scheduler,
    private val fetchCommentReactionsUseCase: FetchCommentReactionsUseCase,
    private val widgetCommentModelMapper: WidgetCommentModelMapper
) {
    @VisibleForTesting
    fun fetchCommentingPage(discussionTypeId: Long, metadata: Metadata): Single<CommentingPage> =
        commentingRepository.getPage(discussionTypeId, false, metadata, 0)

    @VisibleForTesting
    fun fetchReactions(discussionTypeId: Long): Single<Map<Long, Reaction>> =
        fetchCommentReactionsUseCase.fetchCommentReactions(discussionTypeId, forceRefresh = false)
            .onErrorReturn {
                // A failed reactions call becomes an empty map, so missing reactions never fail
                // the combined result.
                emptyMap()
            }

    fun fetchCommentsWithReactions(discussionTypeId: Long, metadata: Metadata): Single<List<WidgetCommentModel>> {
        val commentsSingle = fetchCommentingPage(discussionTypeId, metadata).subscribeOn(computationScheduler)
        val reactionsSingle = fetchReactions(discussionTypeId).subscribeOn(computationScheduler)
        // zip emits only after both Singles succeed, and an error from the page Single errors the
        // whole result.
        return Single.zip(
            commentsSingle,
            reactionsSingle
        ) { page: CommentingPage, reactions: Map<Long, Reaction> ->
            toWidgetModels(
                commentingPage = page,
                userReactions = reactions,
            )
        }
    }

    private fun toWidgetModels(
        commentingPage: CommentingPage,
        userReactions: Map<Long, Reaction>,
    ): List<WidgetCommentModel> {
        // Other item types in the page are dropped before the limit is applied.
        val comments = commentingPage.commentingItemModels.filterIsInstance<CommentModel>()
        val limitedComments = limitComments(comments, maxNumberItems = 3)

        return limitedComments.map {
            toWidgetModel(it, userReactions)
        }
    }

    private fun toWidgetModel(
        commentModel: CommentModel,
        userReactions: Map<Long, Reaction>,
    ): WidgetCommentModel = widgetCommentModelMapper.mapComment(
        commentModel = commentModel,
        userReactions = userReactions,
    )

    companion object {

        // Counts each comment plus its original answers against maxNumberItems. For example, with
        // max 3 and comments having 1 and 4 answers, the first keeps its answer and remaining goes
        // from 3 to 1. The second is cut to 0 answers and remaining goes from 1 to -4. The loop
        // then stops.
        @VisibleForTesting
        fun limitComments(list: List<CommentModel>, maxNumberItems: Int): List<CommentModel> {
            var remainingItems = maxNumberItems
            val result: MutableList<CommentModel> = mutableListOf()

            for (i in list.indices) {
                if (remainingItems <= 0) break

                val comment = list[i]
                val numberOfAnswers = comment.answers.size
                val resultComment =
                    if (numberOfAnswers > (remainingItems - 1)) {
                        limitAnswers(comment, maxNumAnswers = remainingItems - 1)
                    } else {
                        comment
                    }
                result.add(resultComment)
                // 1 comment + X answers
                remainingItems -= (1 + numberOfAnswers)
            }

            return result
        }

        private fun limitAnswers(commentModel: CommentModel, maxNumAnswers: Int): CommentModel {
            // take keeps the first answers in order. Since remainingItems is positive here,
            // maxNumAnswers is at least 0, and 0 gives a copy with no answers.
            val answers = commentModel.answers.take(maxNumAnswers)
            return commentModel.copy(
                answers = answers,
            )
        }

    }
}
