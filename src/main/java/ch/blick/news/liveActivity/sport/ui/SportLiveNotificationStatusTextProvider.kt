/*
 * Chooses the status line shown in a live match notification from the match status carried by the
 * latest updates. During running phases of play it shows the match time string from the updates as
 * is. For an upcoming match it shows the start time, formatted as hours and minutes and inserted
 * into a string resource. Every other status maps to its own fixed string resource, and the result
 * may be null because each branch returns a nullable string.
 */
package ch.blick.news.liveActivity.sport.ui

import android.content.Context

import ch.blick.news.R
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.liveActivity.sport.data.SportLiveActivity
import ch.blick.news.liveActivity.sport.data.SportLiveNotification

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SportLiveNotificationStatusTextProvider(
    private val context: Context
) {
    /**
     * Built lazily on first use and then reused for every later call on this provider instance.
     */
    private val dateFormat: SimpleDateFormat by lazy { newTimeFormat() }

    companion object {
        /**
         * Uses a 24-hour pattern with the default locale as read when the formatter is first
         * created, so a start at 6:05 pm formats as 18:05.
         */
        private fun newTimeFormat(): SimpleDateFormat =
            SimpleDateFormat("HH:mm", Locale.getDefault())
    }

    /**
     * The formatted time is passed as the argument of the upcoming-match string resource rather
     * than being returned on its own.
     */
    private fun formatStartTime(startDate: Date): String? {
        return context.getStringOrNull(
            R.string.sport_match_live_notification_upcoming_starts_at,
            dateFormat.format(startDate)
        )
    }

    /**
     * The when is an expression over the enum, so it must cover every MatchStatus; a new status
     * will not compile until a branch is added here.
     */
    fun getStatusText(
        sportLiveActivity: SportLiveActivity,
        updates: SportLiveNotification.Updates
    ): String? {
        return when (updates.matchStatus) {
            SportLiveNotification.MatchStatus.CANCELLED -> context.getStringOrNull(R.string.sport_match_live_notification_cancelled)
            SportLiveNotification.MatchStatus.DELAYED -> context.getStringOrNull(R.string.sport_match_live_notification_delayed)
            // Every in-play phase, including extra time and the started markers, shows
            // updates.matchTime directly with no resource lookup, so a null match time yields a
            // null status.
            SportLiveNotification.MatchStatus.EXTRA_TIME_FIRST_HALF_STARTED,
            SportLiveNotification.MatchStatus.EXTRA_TIME_FIRST_HALF,
            SportLiveNotification.MatchStatus.EXTRA_TIME_SECOND_HALF,
            SportLiveNotification.MatchStatus.FIRST_HALF_STARTED,
            SportLiveNotification.MatchStatus.FIRST_HALF,
            SportLiveNotification.MatchStatus.SECOND_HALF,
            SportLiveNotification.MatchStatus.OVER_TIME_FIRST_HALF_STARTED,
            SportLiveNotification.MatchStatus.OVER_TIME_SECOND_HALF_STARTED,
            SportLiveNotification.MatchStatus.SECOND_HALF_STARTED,
            SportLiveNotification.MatchStatus.EXTRA_TIME_SECOND_HALF_STARTED -> updates.matchTime
            // Halftime in normal play and in extra time share one halftime text.
            SportLiveNotification.MatchStatus.EXTRA_TIME_HALFTIME,
            SportLiveNotification.MatchStatus.HALFTIME -> context.getStringOrNull(R.string.sport_match_live_notification_halftime)
            SportLiveNotification.MatchStatus.FINISHED -> context.getStringOrNull(R.string.sport_match_live_notification_finished)
            SportLiveNotification.MatchStatus.FINISHED_AFTER_EXTRA_TIME -> context.getStringOrNull(R.string.sport_match_live_notification_finished_extra_time)
            SportLiveNotification.MatchStatus.FINISHED_AFTER_PENALTIES -> context.getStringOrNull(R.string.sport_match_live_notification_finished_penalties)
            SportLiveNotification.MatchStatus.INTERRUPTED -> context.getStringOrNull(R.string.sport_match_live_notification_interrupted)
            SportLiveNotification.MatchStatus.PENALTIES -> context.getStringOrNull(R.string.sport_match_live_notification_penalties)
            SportLiveNotification.MatchStatus.POSTPONED -> context.getStringOrNull(R.string.sport_match_live_notification_postponed)
            // Only this branch reads from the activity rather than the updates, taking its
            // startDate as the start time.
            SportLiveNotification.MatchStatus.UPCOMING -> formatStartTime(sportLiveActivity.startDate)
            SportLiveNotification.MatchStatus.AWAITING_EXTRA_TIME -> context.getStringOrNull(R.string.sport_match_live_notification_awaiting_extra_time)
            SportLiveNotification.MatchStatus.AWAITING_PENALTIES -> context.getStringOrNull(R.string.sport_match_live_notification_awaiting_penalties)
        }
    }
}
