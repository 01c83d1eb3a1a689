/*
 * Builds a START live-activity notification from a sport event, and handles soccer events only.
 * createLiveNotification checks the event's runtime type, and the soccer path fills in teams,
 * start date, event id, goal counts and match status through this class's own helpers. A missing
 * start timestamp makes getStartDate throw MissingParameterException. The soccer path catches it,
 * logs it at debug level and returns null, so callers get null instead of an exception.
 */
package ch.blick.news.news.blu.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.orZero
import ch.blick.news.liveActivity.sport.data.SportLiveNotification
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.domain.entity.event.SportEventDate
import ch.blick.news.sport.domain.entity.event.SportEventSoccer
import ch.blick.news.sport.domain.entity.event.SportEventSoccer.Status.ABANDONED
import ch.blick.news.sport.domain.entity.event.SportEventSoccer.Status.AET
import ch.blick.news.sport.domain.entity.event.SportEventSoccer.Status.AP
import ch.blick.news.sport.domain.entity.event.SportEventSoccer.Status.ENDED
import ch.blick.news.sport.domain.entity.event.SportEventSoccer.Status.NOT_STARTED
import ch.blick.news.sport.domain.entity.event.SportEventSoccer.Status.OVERTIME
import ch.blick.news.sport.domain.entity.event.SportEventSoccer.Status.PENALTIES
import ch.blick.news.sport.domain.extensions.toDate
import timber.log.Timber
import java.util.Date

class SportEventMapper {

    /**
     * Unchecked; in this class it is thrown only by getStartDate and caught only by
     * toSoccerLiveNotification.
     */
    class MissingParameterException(message: String) : RuntimeException(message)

    /**
     * Always null, so matchTime in every notification built here is null.
     */
    private fun getMissingTicker() = null

    @VisibleForTesting
    fun countGoals(goals: List<SportEventSoccer.Goal>?) = goals?.size.orZero()

    @VisibleForTesting
    fun getStartDate(scheduledAt: SportEventDate): Date = scheduledAt.toDate()
        ?: throw MissingParameterException("Unable to map sportEvent to SportLiveActivity. Start timestamp is missing.")

    /**
     * Uses the event's own eventId and sportType, so the result matches buildEventId for those two
     * values.
     */
    fun getEventId(sportEvent: SportEvent): String =
        buildEventId(sportEvent.eventId, sportEvent.sportType)

    @VisibleForTesting
    fun toMatchStatus(
        sportEventSoccer: SportEventSoccer,
    ): SportLiveNotification.MatchStatus = when {
        // isLive is checked before status, so a live match always maps to FIRST_HALF, even when
        // its status is OVERTIME or PENALTIES.
        sportEventSoccer.isLive -> SportLiveNotification.MatchStatus.FIRST_HALF
        else -> when (sportEventSoccer.status) {
            // A null status is treated the same as NOT_STARTED.
            null,
            NOT_STARTED,
            -> SportLiveNotification.MatchStatus.UPCOMING

            AET -> SportLiveNotification.MatchStatus.FINISHED_AFTER_EXTRA_TIME
            AP -> SportLiveNotification.MatchStatus.FINISHED_AFTER_PENALTIES
            // Abandoned matches get the same FINISHED status as matches that ended normally.
            ENDED,
            ABANDONED,
            -> SportLiveNotification.MatchStatus.FINISHED

            OVERTIME -> SportLiveNotification.MatchStatus.OVER_TIME_FIRST_HALF_STARTED
            PENALTIES -> SportLiveNotification.MatchStatus.PENALTIES
        }
    }

    @VisibleForTesting
    fun toTeam(team: SportEventSoccer.Team): SportLiveNotification.Team =
        SportLiveNotification.Team(
            logoPath = team.logoPath,
            name = team.name,
        )

    fun createLiveNotification(articleUrl: String, sportEvent: SportEvent) = when (sportEvent) {
        is SportEventSoccer -> sportEvent.toSoccerLiveNotification(articleUrl)
        else -> {
            // Logged at error level, whereas a missing start date is logged only at debug.
            Timber.e("Unable to create SportLiveActivity. SportType ${sportEvent.sportType} is not supported.")
            null
        }
    }

    private fun SportEventSoccer.toSoccerLiveNotification(articleUrl: String): SportLiveNotification? =
        try {
            // Arguments are evaluated in order, so if getStartDate throws, the team mapping
            // already done is discarded and no notification is built.
            SportLiveNotification(
                event = SportLiveNotification.Event(
                    articleUrl = articleUrl,
                    awayTeam = toTeam(awayTeam),
                    homeTeam = toTeam(homeTeam),
                    startDate = getStartDate(scheduledAt),
                ),
                sportLiveActivityId = getEventId(this),
                type = SportLiveNotification.Type.START,
                updates = SportLiveNotification.Updates(
                    awayScore = countGoals(awayGoals),
                    homeScore = countGoals(homeGoals),
                    matchStatus = toMatchStatus(this),
                    matchTime = getMissingTicker(),
                ),
            )
        } catch (exception: MissingParameterException) {
            Timber.d(exception)
            null
        }

    /**
     * Joins the sport type's value and the match id with a colon, e.g. value S and match id 42
     * give "S:42".
     */
    fun buildEventId(
        matchId: String,
        sportType: SportType,
    ): String = "${sportType.value}:$matchId"
}
