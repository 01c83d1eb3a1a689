/*
 * Undoes a subscription for one activity id. It removes the push tag, deletes the stored activity
 * and cancels the posted notification, and is reached from the notification's unsubscribe action
 * through the broadcast receiver.
 */
package ch.blick.news.liveActivity.sport.blu.useCase

import ch.blick.news.liveActivity.LiveActivity
import ch.blick.news.liveActivity.sport.data.SportLiveActivityRepository
import ch.blick.news.liveActivity.sport.ui.SportLiveNotificationManager
import ch.blick.news.pushNotifications.domain.contract.dependency.PushNotificationsTagRepository

class UnsubscribeFromSportLiveActivityUseCase(
    private val pushNotificationTagsRepository: PushNotificationsTagRepository,
    private val sportLiveActivityRepository: SportLiveActivityRepository,
    private val sportLiveNotificationManager: SportLiveNotificationManager
) : LiveActivity.Sport.UseCase.Unsubscribe {

    /**
     * All three steps use the same id. Once the activity is removed, any later push for this id is
     * handled as a first push again.
     */
    override fun unsubscribe(sportLiveActivityId: String) {
        pushNotificationTagsRepository.removeTag(sportLiveActivityId)
        sportLiveActivityRepository.removeActivity(sportLiveActivityId)
        sportLiveNotificationManager.cancelNotification(sportLiveActivityId)
    }
}
