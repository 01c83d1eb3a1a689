/*
 * Starts sport live-activity handling. The start method first unsubscribes every stored activity
 * whose last update is at least a day old, then registers a listener with the push notification
 * UI. The repository, clock and unsubscribe use case are injected, so the age check can be driven
 * by any time source.
 */
package ch.blick.news.liveActivity.sport.blu.initializer

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.provider.TimeProvider
import ch.blick.news.liveActivity.sport.blu.listener.SportLiveNotificationListener
import ch.blick.news.liveActivity.sport.blu.useCase.UnsubscribeFromSportLiveActivityUseCase
import ch.blick.news.liveActivity.sport.data.SportLiveActivity
import ch.blick.news.liveActivity.sport.data.SportLiveActivityRepository
import ch.blick.news.pushNotifications.ui.PushNotificationsUi

internal class SportLiveActivityInitializer(
    private val sportLiveActivityRepository: SportLiveActivityRepository,
    private val sportLiveNotificationListener: SportLiveNotificationListener,
    private val timeProvider: TimeProvider,
    private val unsubscribeFromSportLiveActivityUseCase: UnsubscribeFromSportLiveActivityUseCase,
) {
    fun start() {
        // Stale entries are removed before the listener is added.
        removeOutdatedActivities()
        PushNotificationsUi.addListener(sportLiveNotificationListener)
    }

    /**
     * Uses >=, so exactly one day counts as outdated: now 100,000,000 with last update 13,600,000
     * gives a difference of 86,400,000 and returns true.
     */
    @VisibleForTesting
    fun isOutdated(sportLiveActivity: SportLiveActivity): Boolean =
        (timeProvider.currentTimeMillis() - sportLiveActivity.lastUpdateTimestamp) >= MILLIS_IN_A_DAY

    /**
     * The sequence passes each outdated activity's id to unsubscribe one by one; an empty map does
     * nothing.
     */
    @VisibleForTesting
    fun removeOutdatedActivities() = sportLiveActivityRepository.getActivities().values.asSequence()
        .filter(::isOutdated)
        .map(SportLiveActivity::id)
        .forEach(unsubscribeFromSportLiveActivityUseCase::unsubscribe)

    internal companion object {
        // 86,400,000 fits within Int.
        private const val MILLIS_IN_A_DAY = 24 * 3600 * 1000
    }
}
