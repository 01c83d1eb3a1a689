/*
 * Builds CommentingSubscriptionBlockerViewModel instances. It holds uiScheduler and the user
 * repository, so the caller supplies only the event subject.
 */
package ch.blick.news.news.commenting.ui.blu.factory

import ch.blick.news.news.commenting.ui.blocker.ui.CommentingSubscriptionBlockerUiEvent
import ch.blick.news.news.commenting.ui.blocker.ui.CommentingSubscriptionBlockerViewModel
import ch.blick.news.userData.UserData
import io.reactivex.Scheduler
import io.reactivex.subjects.Subject

internal class SubscriptionBlockerViewModelFactory(
    private val uiScheduler: Scheduler,
    private val userRepository: UserData.Repository,
) {
    /**
     * Every view model built here reads login state from the same repository.
     */
    fun create(
        eventSubject: Subject<in CommentingSubscriptionBlockerUiEvent>,
    ) = CommentingSubscriptionBlockerViewModel(
        eventSubject = eventSubject,
        uiScheduler = uiScheduler,
        userRepository = userRepository,
    )
}
