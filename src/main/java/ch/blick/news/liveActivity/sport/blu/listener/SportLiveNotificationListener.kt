/*
 * Checks each incoming push for sport live data. Such pushes are kept from the default display and
 * parsed. Each one is then routed to subscribe when its activity id is not stored yet, or to
 * update when it is. The method returns true for every live push, even one that fails to parse,
 * and false for all other pushes, which it leaves untouched.
 */
package ch.blick.news.liveActivity.sport.blu.listener

import ch.blick.news.liveActivity.sport.blu.useCase.SubscribeToSportLiveActivityUseCase
import ch.blick.news.liveActivity.sport.blu.useCase.UpdateSportLiveActivityUseCase
import ch.blick.news.liveActivity.sport.data.SportLiveActivityRepository
import ch.blick.news.liveActivity.sport.data.dto.parser.SportLiveNotificationParser
import ch.blick.news.pushNotifications.ui.PushNotificationsUi
import com.onesignal.notifications.INotificationReceivedEvent

class SportLiveNotificationListener(
    private val sportLiveActivityRepository: SportLiveActivityRepository,
    private val sportLiveNotificationParser: SportLiveNotificationParser,
    private val subscribeToSportLiveActivityUseCase: SubscribeToSportLiveActivityUseCase,
    private val updateSportLiveActivityUseCase: UpdateSportLiveActivityUseCase
) : PushNotificationsUi.Listener {

    override fun onNotificationReceived(event: INotificationReceivedEvent):Boolean {
        if (!sportLiveNotificationParser.hasLiveNotification(event.notification)) {
            return false
        }

        // Default display is suppressed before parsing, so a live push that cannot be parsed is
        // dropped rather than shown raw.
        event.preventDefault()

        val sportLiveNotification = sportLiveNotificationParser.parseNotification(event.notification)
            ?: return true

        // Whether the id is in the stored activities decides if this is the first push for the
        // activity or a follow-up.
        val sportLiveActivity = sportLiveActivityRepository.getActivities()[sportLiveNotification.sportLiveActivityId]
        if (sportLiveActivity == null) {
            subscribeToSportLiveActivityUseCase.subscribe(sportLiveNotification)
        } else {
            updateSportLiveActivityUseCase.update(sportLiveNotification)
        }

        return true
    }
}
