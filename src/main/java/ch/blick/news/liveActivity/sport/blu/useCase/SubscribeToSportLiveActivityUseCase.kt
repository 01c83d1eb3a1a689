/*
 * Starts tracking a new sport live activity from its first push. It builds a SportLiveActivity
 * from the event data, then adds a push tag for the activity id, stores the activity and posts the
 * live notification. A push without event data is logged and dropped, because the teams, article
 * URL and start date come only from the event. The listener sends later pushes for a stored id to
 * the update use case instead.
 */
package ch.blick.news.liveActivity.sport.blu.useCase

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.provider.TimeProvider
import ch.blick.news.liveActivity.LiveActivity
import ch.blick.news.liveActivity.sport.data.SportLiveActivity
import ch.blick.news.liveActivity.sport.data.SportLiveActivityRepository
import ch.blick.news.liveActivity.sport.data.SportLiveNotification
import ch.blick.news.liveActivity.sport.ui.SportLiveNotificationManager
import ch.blick.news.pushNotifications.domain.contract.dependency.PushNotificationsTagRepository
import timber.log.Timber

class SubscribeToSportLiveActivityUseCase(
    private val pushNotificationsTagRepository: PushNotificationsTagRepository,
    private val sportLiveActivityRepository: SportLiveActivityRepository,
    private val sportLiveNotificationManager: SportLiveNotificationManager,
    private val timeProvider: TimeProvider,
) : LiveActivity.Sport.UseCase.Subscribe {
    override fun subscribe(sportLiveNotification: SportLiveNotification) {

        // We can't display the notification without the event information
        if (sportLiveNotification.event == null) {
            Timber.e("Unable to show notification because the event information is missing")
            return
        }

        // Past the null check above, event is smart-cast to non-null.
        val sportLiveActivity = createActivity(
            sportLiveNotification.event,
            sportLiveNotification.sportLiveActivityId
        )

        persistAndNotify(sportLiveActivity, sportLiveNotification.updates)
    }

    /**
     * Copies the article URL, start date and each team's logo path and name from the event.
     * lastUpdateTimestamp comes from timeProvider, so tests can fix the clock.
     */
    @VisibleForTesting
    fun createActivity(
        event: SportLiveNotification.Event,
        sportLiveActivityId: String
    ) = SportLiveActivity(
        articleUrl = event.articleUrl,
        homeTeam = SportLiveActivity.Team(
            logoPath = event.homeTeam.logoPath,
            name = event.homeTeam.name,
        ),
        awayTeam = SportLiveActivity.Team(
            logoPath = event.awayTeam.logoPath,
            name = event.awayTeam.name,
        ),
        id = sportLiveActivityId,
        lastUpdateTimestamp = timeProvider.currentTimeMillis(),
        startDate = event.startDate
    )

    /**
     * Adds the tag first, then stores the activity, then posts the notification with the push's
     * initial updates. Storing the activity is what makes the listener treat later pushes with the
     * same id as updates.
     */
    @VisibleForTesting
    fun persistAndNotify(
        sportLiveActivity: SportLiveActivity,
        updates: SportLiveNotification.Updates
    ) {
        pushNotificationsTagRepository.addTag(sportLiveActivity.id)
        sportLiveActivityRepository.addActivity(sportLiveActivity)
        sportLiveNotificationManager.postLiveNotification(sportLiveActivity, updates)
    }
}
