/*
 * Decides which live-activity state a sport scoreboard shows for one event. It combines
 * notification permission, topics the user follows, live activities already running keyed by event
 * id, and the time left until kickoff. resolveLiveActivityState tests its conditions in a fixed
 * order and returns the first match, so earlier checks override later ones. The helpers are public
 * only for tests.
 */
package ch.blick.news.news.blu.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.checker.PermissionChecker
import ch.blick.news.base.blu.provider.TimeProvider
import ch.blick.news.liveActivity.sport.data.SportLiveActivity
import ch.blick.news.news.blu.mapper.SportEventMapper
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.domain.entity.event.SportEventDate
import ch.blick.news.sport.domain.entity.event.SportEventSoccer
import ch.blick.news.sport.domain.extensions.toDate
import ch.blick.news.topicDomain.entity.TopicEntity
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel
import kotlin.time.Duration.Companion.hours

class SportScoreboardLiveActivityStateProvider(
    private val permissionChecker: PermissionChecker,
    private val sportEventMapper: SportEventMapper,
    private val timeProvider: TimeProvider
) {

    fun resolveLiveActivityState(
        sportEvent: SportEvent,
        sportLiveActivities: Map<String, SportLiveActivity>,
        topicsWithLiveActivitySubscription: List<TopicEntity>,
    ): SportScoreboardViewModel.LiveActivityState = when {
        // Missing permission outranks every other state, even an existing subscription.
        !permissionChecker.isNotificationPermissionGranted -> SportScoreboardViewModel.LiveActivityState.Disabled(
            reason = SportScoreboardViewModel.LiveActivityState.Disabled.Reason.MISSING_PERMISSION
        )

        // An upcoming soccer event whose home or away team matches a subscribed topic reports
        // SubscribedByFollowedTopic. The topic is looked up twice, once for the condition and once
        // for the id; checkNotNull holds because both lookups get the same inputs.
        isUpcoming(sportEvent = sportEvent) && findFollowedTopic(
            sportEvent = sportEvent,
            topics = topicsWithLiveActivitySubscription,
        )?.let { topic ->
            SportScoreboardViewModel.LiveActivityState.SubscribedByFollowedTopic(topicEntityId = topic.id)
        } != null -> SportScoreboardViewModel.LiveActivityState.SubscribedByFollowedTopic(
            topicEntityId = checkNotNull(
                findFollowedTopic(
                    sportEvent = sportEvent,
                    topics = topicsWithLiveActivitySubscription
                )
            ).id
        )

        // A finished event that still has a live activity reports Subscribed, because this check
        // runs before isFinished.
        isSubscribed(sportEvent, sportLiveActivities) -> SportScoreboardViewModel.LiveActivityState.Subscribed
        sportEvent.isFinished -> SportScoreboardViewModel.LiveActivityState.Unavailable
        // With kickoff 7 hours away the state is Disabled(TOO_EARLY); with kickoff 5 hours away it
        // is Unsubscribed.
        isTooEarlyToSubscribe(scheduledAt = sportEvent.scheduledAt) -> SportScoreboardViewModel.LiveActivityState.Disabled(
            reason = SportScoreboardViewModel.LiveActivityState.Disabled.Reason.TOO_EARLY
        )

        else -> SportScoreboardViewModel.LiveActivityState.Unsubscribed
    }

    @VisibleForTesting
    fun findFollowedTopic(sportEvent: SportEvent, topics: List<TopicEntity>): TopicEntity? {
        // Only soccer events carry home and away teams here, so any other event never matches a
        // topic. When both teams match, the home team's topic wins.
        if (sportEvent !is SportEventSoccer) return null

        val homeTopic = topics.findTopicBySportRadarId(sportEvent.homeTeam.sportRadarId)

        return homeTopic
            ?: topics.findTopicBySportRadarId(sportEvent.awayTeam.sportRadarId)
    }

    /**
     * The check is strict, so kickoff exactly 6 hours away is not too early. A past kickoff gives
     * a negative difference and returns false, and so does a date that toDate cannot convert.
     */
    @VisibleForTesting
    fun isTooEarlyToSubscribe(scheduledAt: SportEventDate): Boolean =
        scheduledAt.toDate()?.time
            ?.minus(timeProvider.currentTimeMillis())
            ?.let { it > 6.hours.inWholeMilliseconds }
            ?: false

    @VisibleForTesting
    fun isUpcoming(sportEvent: SportEvent): Boolean =
        sportEvent.isLive.not() && sportEvent.isFinished.not()

    /**
     * The lookup key is the mapper's event id, which must match the keys of the
     * sportLiveActivities map.
     */
    @VisibleForTesting
    fun isSubscribed(sportEvent: SportEvent, sportLiveActivities: Map<String, SportLiveActivity>): Boolean =
        sportLiveActivities.containsKey(key = sportEventMapper.getEventId(sportEvent))

    private companion object {

        // Returning null for a null or blank id stops a topic without a sportRadarId from matching
        // a team that also has none.
        @VisibleForTesting
        fun List<TopicEntity>.findTopicBySportRadarId(sportRadarId: String?): TopicEntity? =
            if (sportRadarId.isNullOrBlank()) {
                null
            } else {
                firstOrNull { it.sportRadarId == sportRadarId }
            }

    }

}
