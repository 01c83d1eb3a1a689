/*
 * Applies a follow-up push to an activity that is already stored. It reposts the live notification
 * with the new updates, then stores a copy of the activity with a fresh lastUpdateTimestamp.
 * Unknown ids are logged and ignored, never subscribed.
 */
package ch.blick.news.liveActivity.sport.blu.useCase

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.provider.TimeProvider
import ch.blick.news.liveActivity.sport.data.SportLiveActivity
import ch.blick.news.liveActivity.sport.data.SportLiveActivityRepository
import ch.blick.news.liveActivity.sport.data.SportLiveNotification
import ch.blick.news.liveActivity.sport.ui.SportLiveNotificationManager
import timber.log.Timber

class UpdateSportLiveActivityUseCase(
    private val sportLiveActivityRepository: SportLiveActivityRepository,
    private val sportLiveNotificationManager: SportLiveNotificationManager,
    private val timeProvider: TimeProvider
) {

    fun update(sportLiveNotification: SportLiveNotification) {

        // The repository is read again even though the listener has just checked it, so a direct
        // call with an unknown id still ends in the log below.
        val sportLiveActivity = sportLiveActivityRepository
            .getActivities()[sportLiveNotification.sportLiveActivityId]

        if (sportLiveActivity == null) {
            Timber.e("Unable to update activity timestamp. Activity not found.")
            return
        }

        applyUpdates(sportLiveActivity, sportLiveNotification.updates)
    }

    @VisibleForTesting
    fun applyUpdates(
        sportLiveActivity: SportLiveActivity,
        updates: SportLiveNotification.Updates
    ) {
        // The notification uses the stored activity's team and article data and only the updates
        // from the push; the event fields of the push are not used here.
        sportLiveNotificationManager.postLiveNotification(sportLiveActivity, updates)
        updateTimestamp(sportLiveActivity)
    }

    @VisibleForTesting
    fun updateTimestamp(sportLiveActivity: SportLiveActivity) {
        // copy keeps every other field, and addActivity is called with the same id to store the
        // refreshed timestamp.
        val updatedActivity = sportLiveActivity.copy(
            lastUpdateTimestamp = timeProvider.currentTimeMillis()
        )
        sportLiveActivityRepository.addActivity(updatedActivity)
    }
}
