/*
 * Builds the display layout for one soccer match card from a soccer event and its related match.
 * createLayout fills each part of SportMatchView.Layout through a helper: the two competitors with
 * logo, name and score, the ended-event date, the status block, the tournament name and the
 * enabled flag. Scores show only for finished or live events, the ended date only for finished
 * ones, and the status block never while live. Each displayed score is taken from the penalty
 * count when the match went to penalties, otherwise from the score before penalties. The two
 * injected formatters turn the start date into text for finished and not-yet-started events.
 */
package ch.blick.news.sport.ui.match.provider

import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.domain.entity.event.SportEventSoccer
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import ch.blick.news.sport.ui.R
import ch.blick.news.sport.ui.match.SportMatchView
import ch.blick.news.sport.ui.matchCarousel.formatter.SportMatchCarouselEndedEventDateFormatter
import ch.blick.news.sport.ui.matchCarousel.formatter.SportMatchCarouselUpcomingEventDateFormatter
import org.jetbrains.annotations.VisibleForTesting

class SportMatchLayoutSoccerProvider(
    private val endedEventDateFormatter: SportMatchCarouselEndedEventDateFormatter,
    private val upcomingEventDateFormatter: SportMatchCarouselUpcomingEventDateFormatter
) {

    /**
     * Assembles the card in one pass; isEnabled depends only on whether the related match has a
     * link, and isLiveEvent copies event.isLive through hideSportIcon.
     */
    fun createLayout(
        event: SportEventSoccer,
        match: SportRelatedMatch
    ): SportMatchView.Layout {
        return SportMatchView.Layout(
            homeCompetitor = createHomeCompetitor(event),
            endedEventDate = createEndedEventDate(event),
            awayCompetitor = createAwayCompetitor(event),
            isEnabled = hasRelatedMatch(match),
            isLiveEvent = hideSportIcon(event),
            match = match,
            status = createStatus(event),
            tournamentName = getSubtitle(event),
        )
    }

    private fun createHomeCompetitor(event: SportEventSoccer) = SportMatchView.Layout.Competitor(
        logoImageSource = getTeamImage(event.awayTeam),
        name = getTeamName(event.awayTeam),
        score = createHomeScore(event),
    )

    private fun createAwayCompetitor(event: SportEventSoccer) = SportMatchView.Layout.Competitor(
        logoImageSource = getTeamImage(event.homeTeam),
        name = getTeamName(event.homeTeam),
        score = createAwayScore(event),
    )

    private fun createHomeScore(event: SportEventSoccer): SportMatchView.Layout.Score =
        buildScore(
            isFinishedEvent = event.isFinished,
            isLiveEvent = event.isLive,
            score = getHomeScore(event)
        )

    private fun createAwayScore(event: SportEventSoccer): SportMatchView.Layout.Score = buildScore(
        isFinishedEvent = event.isFinished,
        isLiveEvent = event.isLive,
        score = getAwayScore(event)
    )

    private fun createEndedEventDate(event: SportEventSoccer): SportMatchView.Layout.EndedEventDate {
        // The formatter runs only for finished events, so an unfinished one gets isVisible false
        // and null text.
        val showEndedEventDate = event.isFinished
        val endedEventDate = when {
            showEndedEventDate -> formatEndedEventDate(event)
            else -> null
        }
        return SportMatchView.Layout.EndedEventDate(
            isVisible = showEndedEventDate,
            text = endedEventDate
        )
    }

    private fun createStatus(event: SportEventSoccer): SportMatchView.Layout.Status {
        val scoreExplanation = event.getScoreExplanation()
        val statusText = createStatusText(event)
        // A live event suppresses the whole status block even when a score explanation or live
        // label exists.
        val hideAdditionalEventInfo = event.isLive
        val showStatus = shouldShowStatus(
            hideAdditionalEventInfo = hideAdditionalEventInfo,
            scoreExplanation = scoreExplanation,
            statusText = statusText
        )
        return SportMatchView.Layout.Status(
            isVisible = showStatus,
            scoreExplanation = event.getScoreExplanation(),
            statusText = statusText,
        )
    }

    private fun SportEventSoccer.getScoreExplanation(): String? = score?.scoreExplanation

    @VisibleForTesting
    fun shouldShowStatus(
        hideAdditionalEventInfo: Boolean,
        scoreExplanation: String?,
        statusText: SportMatchView.Layout.Status.Text?
    ): Boolean {
        // Live wins: true here returns false before the text or explanation is checked.
        if (hideAdditionalEventInfo) return false

        // Either usable status text or a non-blank explanation makes it visible; for example
        // Chars("") with explanation "n.V." gives true, and null text with a blank explanation
        // gives false.
        return when (statusText) {
            is SportMatchView.Layout.Status.Text.Chars -> statusText.chars.isNotBlank()
            is SportMatchView.Layout.Status.Text.ResId -> true
            null -> false
        } || !scoreExplanation.isNullOrBlank()
    }

    @VisibleForTesting
    fun createStatusText(event: SportEventSoccer): SportMatchView.Layout.Status.Text? = when (event.status) {
        SportEventSoccer.Status.NOT_STARTED -> SportMatchView.Layout.Status.Text.Chars(
            chars = upcomingEventDateFormatter.format(event.startDate)
        )
        null -> null
        else -> if (event.isFinished) null else SportMatchView.Layout.Status.Text.ResId(
            R.string.sport_match_carousel_event_item_status_live)
    }

    @VisibleForTesting
    fun shouldShowScore(isFinishedEvent: Boolean, isLiveEvent: Boolean, score: String?): Boolean =
        (isFinishedEvent || isLiveEvent) && !score.isNullOrBlank()

    @VisibleForTesting
    fun formatEndedEventDate(event: SportEventSoccer): String? = endedEventDateFormatter.format(event.startDate)

    @VisibleForTesting
    fun getHomeScore(event: SportEventSoccer): Int? = event.score?.let { score ->
        when {
            // With penalties the card shows only the shoot-out count; for example awayPenalties 4
            // and awayBeforePenalties 1 display "4", and without penalties the same fields display
            // "1".
            score.hasPenalties -> score.awayPenalties
            else -> score.awayBeforePenalties
        }
    }

    @VisibleForTesting
    fun getAwayScore(event: SportEventSoccer): Int? = event.score?.let { score ->
        when {
            score.hasPenalties -> score.homePenalties
            else -> score.homeBeforePenalties
        }
    }

    @VisibleForTesting
    fun buildScore(isFinishedEvent: Boolean, isLiveEvent: Boolean, score: Int?): SportMatchView.Layout.Score {
        // The text is kept even when hidden, so the view must rely on isVisible rather than a null
        // text.
        val text = score?.toString()
        val showScore = shouldShowScore(isFinishedEvent,isLiveEvent, text)
        return SportMatchView.Layout.Score(isVisible = showScore, text = text)
    }

    @VisibleForTesting
    fun getTeamImage(team: SportEventSoccer.Team): ImageSource? =
        team.logoPath?.toLinkOrNull()?.toImageSource()

    @VisibleForTesting
    fun getTeamName(team: SportEventSoccer.Team): String = team.name

    @VisibleForTesting
    fun getSubtitle(sportEventSoccer: SportEventSoccer): String =
        sportEventSoccer.name

    @VisibleForTesting
    fun hideSportIcon(sportEventSoccer: SportEventSoccer): Boolean = sportEventSoccer.isLive

    /**
     * A match without a link produces a disabled card.
     */
    @VisibleForTesting
    fun hasRelatedMatch(relatedMatch: SportRelatedMatch): Boolean = relatedMatch.link != null

    @VisibleForTesting
    fun isFinished(sportEventSoccer: SportEventSoccer): Boolean = sportEventSoccer.isFinished
}
