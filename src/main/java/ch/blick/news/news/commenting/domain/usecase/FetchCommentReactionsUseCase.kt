/*
 * Fetches the reactions for a discussion, keyed by Long, and queries the repository only when the
 * user is logged in; otherwise the returned Single fails.
 */
package ch.blick.news.news.commenting.domain.usecase

import ch.blick.news.news.commenting.data.CommentingRepository
import ch.blick.news.news.commenting.data.Reaction
import ch.blick.news.userData.UserData
import io.reactivex.Single

class FetchCommentReactionsUseCase(
    private val commentingRepository: CommentingRepository,
    private val userRepository: UserData.Repository
) {
    /**
     * Because fromCallable defers the call, login state is read on each subscription rather than
     * when this method runs, and a throw inside flatMap reaches subscribers as onError.
     */
    fun fetchCommentReactions(discussionTypeId: Long, forceRefresh: Boolean): Single<Map<Long, Reaction>> = Single.fromCallable(userRepository::isLoggedIn)
        .flatMap {
            if (!it) {
                throw UserNotLoggedInException("Unable to fetch reactions because user is not authorized.")
            } else {
                commentingRepository.getReactions(discussionTypeId, forceRefresh)
            }
        }

    class UserNotLoggedInException(message: String) : Throwable(message)
}
