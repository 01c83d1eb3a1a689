/*
 * Builds the display layout for one hockey match card from a hockey event and its related match.
 * createLayout fills each part of SportMatchView.Layout through a small helper: the two
 * competitors with logo, name and score, the ended-event date, the status block, the tournament
 * name and the enabled flag. Visibility follows the event's state: scores show only for finished
 * or live events, the ended date only for finished ones, and the status block never while live.
 * The two injected formatters turn the start date into text, one for finished events and one for
 * events not yet started. No state is kept between calls.
 */
package ch.blick.news.sport.ui.match.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.domain.entity.event.SportEventHockey
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import ch.blick.news.sport.ui.R
import ch.blick.news.sport.ui.match.SportMatchView
import ch.blick.news.sport.ui.matchCarousel.formatter.SportMatchCarouselEndedEventDateFormatter
import ch.blick.news.sport.ui.matchCarousel.formatter.SportMatchCarouselUpcomingEventDateFormatter

class SportMatchLayoutHockeyProvider(
    private val endedEventDateFormatter: SportMatchCarouselEndedEventDateFormatter,
    private val upcomingEventDateFormatter: SportMatchCarouselUpcomingEventDateFormatter
) {

    /**
     * Assembles the card in one pass; isEnabled depends only on whether the related match has a
     * link, and isLiveEvent copies event.isLive through hideSportIcon.
     */
    fun createLayout(
        event: SportEventHockey,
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

    private fun createHomeCompetitor(event: SportEventHockey) = SportMatchView.Layout.Competitor(
        logoImageSource = getTeamImage(event.awayTeam),
        name = getTeamName(event.awayTeam),
        score = createHomeScore(event),
    )

    private fun createAwayCompetitor(event: SportEventHockey) = SportMatchView.Layout.Competitor(
        logoImageSource = getTeamImage(event.homeTeam),
        name = getTeamName(event.homeTeam),
        score = createAwayScore(event),
    )

    private fun createHomeScore(event: SportEventHockey): SportMatchView.Layout.Score =
        buildScore(
            isFinishedEvent = event.isFinished,
            isLiveEvent = event.isLive,
            score = getHomeScore(event)
        )

    private fun createAwayScore(event: SportEventHockey): SportMatchView.Layout.Score = buildScore(
        isFinishedEvent = event.isFinished,
        isLiveEvent = event.isLive,
        score = getAwayScore(event)
    )

    private fun createEndedEventDate(event: SportEventHockey): SportMatchView.Layout.EndedEventDate {
        // The formatter runs only for finished events, so an unfinished event gets isVisible false
        // and null text without touching endedEventDateFormatter.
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

    /**
     * Combines the status text and the score explanation into one block whose visibility is
     * decided by shouldShowStatus.
     */
    private fun createStatus(event: SportEventHockey): SportMatchView.Layout.Status {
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

    private fun SportEventHockey.getScoreExplanation(): String? = score?.scoreExplanation

    @VisibleForTesting
    fun shouldShowStatus(
        hideAdditionalEventInfo: Boolean,
        scoreExplanation: String?,
        statusText: SportMatchView.Layout.Status.Text?
    ): Boolean {
        // Live wins over everything else: true here returns false before the text or explanation
        // is looked at.
        if (hideAdditionalEventInfo) return false

        // Either a usable status text or a non-blank explanation makes it visible; for example
        // Chars("  ") with explanation null gives false, while ResId with a blank explanation
        // gives true.
        return when (statusText) {
            is SportMatchView.Layout.Status.Text.Chars -> statusText.chars.isNotBlank()
            is SportMatchView.Layout.Status.Text.ResId -> true
            null -> false
        } || !scoreExplanation.isNullOrBlank()
    }

    @VisibleForTesting
    fun createStatusText(event: SportEventHockey): SportMatchView.Layout.Status.Text? = when (event.status) {
        SportEventHockey.Status.NOT_STARTED -> SportMatchView.Layout.Status.Text.Chars(
            chars = upcomingEventDateFormatter.format(event.startDate)
        )
        null -> null
        else -> if (event.isFinished) null else SportMatchView.Layout.Status.Text.ResId(R.string.sport_match_carousel_event_item_status_live)
    }

    @VisibleForTesting
    fun shouldShowScore(isFinishedEvent: Boolean, isLiveEvent: Boolean, score: String?): Boolean =
        (isFinishedEvent || isLiveEvent) && !score.isNullOrBlank()

    @VisibleForTesting
    fun formatEndedEventDate(event: SportEventHockey): String? = endedEventDateFormatter.format(event.startDate)

    @VisibleForTesting
    fun getHomeScore(event: SportEventHockey): Int? = event.score?.away

    @VisibleForTesting
    fun getAwayScore(event: SportEventHockey): Int? = event.score?.home

    @VisibleForTesting
    fun buildScore(isFinishedEvent: Boolean, isLiveEvent: Boolean, score: Int?): SportMatchView.Layout.Score {
        // The text is kept in the Score even when isVisible is false, so the view must rely on
        // isVisible rather than on a null text.
        val text = score?.toString()
        val showScore = shouldShowScore(isFinishedEvent,isLiveEvent, text)
        return SportMatchView.Layout.Score(isVisible = showScore, text = text)
    }

    @VisibleForTesting
    fun getTeamImage(team: SportEventHockey.Team): ImageSource? =
        team.logoPath?.toLinkOrNull()?.toImageSource()

    @VisibleForTesting
    fun getTeamName(team: SportEventHockey.Team): String = team.name

    @VisibleForTesting
    fun getSubtitle(sportEventHockey: SportEventHockey): String =
        sportEventHockey.name

    @VisibleForTesting
    fun hideSportIcon(sportEventHockey: SportEventHockey): Boolean = sportEventHockey.isLive

    /**
     * A match without a link produces a disabled card.
     */
    @VisibleForTesting
    fun hasRelatedMatch(relatedMatch: SportRelatedMatch): Boolean = relatedMatch.link != null

    @VisibleForTesting
    fun isFinished(sportEventHockey: SportEventHockey): Boolean = sportEventHockey.isFinished
}
