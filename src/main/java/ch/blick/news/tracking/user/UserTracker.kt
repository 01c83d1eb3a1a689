/*
 * Sends the changed user's Admeira id to the tracker; a null user passes null on to
 * trackAdmeiraId.
 */
package ch.blick.news.tracking.user

import ch.blick.news.tracking.Tracker
import ch.blick.news.userData.entity.User
import org.jetbrains.annotations.VisibleForTesting

class UserTracker(private val tracker: Tracker) {

    fun onUserChanged(changedUser: User?) {
        updateUser(changedUser)
    }

    @VisibleForTesting
    fun updateUser(changedUser: User?) {
        tracker.trackAdmeiraId(changedUser?.admeiraId)
    }
}
