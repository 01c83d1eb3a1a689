/*
 * Feeds the subscription blocker view. It turns the user's login state into a visibility flag and
 * pushes close and login clicks into the shared event subject.
 */
package ch.blick.news.news.commenting.ui.blocker.ui

import ch.blick.news.userData.UserData
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.Subject

class CommentingSubscriptionBlockerViewModel(
    private val eventSubject: Subject<in CommentingSubscriptionBlockerUiEvent>,
    private val uiScheduler: Scheduler,
    private val userRepository: UserData.Repository,
) {
    // The login text is shown only while the user is not logged in
    fun observeLoginVisibility(): Observable<Boolean> {
        // For example, observeLoggedIn emitting true becomes false, which hides the text. Results
        // arrive on uiScheduler so the view can update its widgets.
        return userRepository
            .observeLoggedIn()
            .map(Boolean::not)
            .observeOn(uiScheduler)
    }

    fun emitCloseEvent() = eventSubject.onNext(SubscriptionBlockerCloseButtonClickEvent)

    fun emitLoginEvent() = eventSubject.onNext(SubscriptionBlockerLoginButtonClickEvent)

}
