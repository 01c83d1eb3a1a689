/*
 * Builds the label for a sport teaser: background color, icon, primary text and secondary text,
 * each chosen from the event's subtype and state. layout asks colorFor, icon, primaryText and
 * secondaryText separately. Each of these branches on the Ski, Tennis or F1 subtype and on the
 * live, finished, cancelled, pending and between-runs states, and falls back to a formatted
 * schedule date. All strings come from the injected ResourcesProvider.
 */
package ch.blick.news.widgets.widgets.sport.blu

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.ui.Color
import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.sport.domain.entity.event.SportEventF1
import ch.blick.news.sport.domain.entity.event.SportEventHockey
import ch.blick.news.sport.domain.entity.event.SportEventSki
import ch.blick.news.sport.domain.entity.event.SportEventSoccer
import ch.blick.news.sport.domain.entity.event.SportEventTennis
import ch.blick.news.sport.domain.extensions.SkiRun
import ch.blick.news.sport.domain.extensions.formatDate
import ch.blick.news.sport.domain.extensions.getRun
import ch.blick.news.sport.domain.extensions.isAbandoned
import ch.blick.news.sport.domain.extensions.isBetweenRuns
import ch.blick.news.sport.domain.extensions.isCancelled
import ch.blick.news.sport.domain.extensions.isPending
import ch.blick.news.sport.domain.extensions.isSlalomType
import ch.blick.news.widgets.R
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView

class SportTeaserLabelLayoutProvider(
    private val resourcesProvider: ResourcesProvider
) {

    /**
     * isSecondTextVisible changes only the primary text, and only for ski events; every other part
     * of the label depends on the event alone.
     */
    fun layout(
        isSecondTextVisible: Boolean = false,
        sportEvent: SportEvent
    ): TeaserLabelView.Layout {

        return TeaserLabelView.Layout(
            backgroundColor = colorFor(sportEvent),
            icon = icon(sportEvent),
            isVisible = true,
            text = primaryText(isSecondTextVisible, sportEvent),
            secondText = secondaryText(sportEvent),
            textColorResId = null
        )
    }

    /**
     * Placeholder label with no event: colorFor(null) gives the non-live accent color, there is no
     * icon, and secondText is a fixed run of spaces.
     */
    fun emptyLayout(): TeaserLabelView.Layout {

        return TeaserLabelView.Layout(
            backgroundColor = colorFor(sportEvent = null),
            icon = null,
            isVisible = true,
            secondText = "                        ",
            textColorResId = null
        )
    }

    @VisibleForTesting
    internal fun primaryText(isSecondTextVisible: Boolean, sportEvent: SportEvent) = when (sportEvent) {
        is SportEventSki -> skiText(isSecondTextVisible, sportEvent)
        is SportEventSoccer -> null
        is SportEventHockey -> null
        is SportEventTennis -> null
        is SportEventF1 -> f1Label(sportEvent)
        else -> null
    }

    @VisibleForTesting
    internal fun secondaryText(sportEvent: SportEvent): String? = when (sportEvent) {
        is SportEventSki -> skiSecondaryText(sportEvent)
        is SportEventTennis -> tennisSecondaryText(sportEvent)
        is SportEvent -> when {
            sportEvent.isLive -> getString(R.string.sport_topic_teaser_live_label)
            sportEvent.isFinished -> getString(R.string.sport_topic_teaser_final_label)
            else -> sportEvent.scheduledAt.formatDate()
        }
    }

    @VisibleForTesting
    internal fun tennisSecondaryText(sportEvent: SportEventTennis) = when {
        sportEvent.isLive -> getString(R.string.sport_topic_teaser_live_label)
        sportEvent.isCancelled() || sportEvent.isAbandoned() -> getString(R.string.sport_topic_teaser_canceled_label)
        sportEvent.isFinished -> getString(R.string.sport_topic_teaser_final_label)
        else -> sportEvent.scheduledAt.formatDate()
    }

    @VisibleForTesting
    internal fun skiSecondaryText(sportEvent: SportEventSki) =
        when {
            sportEvent.isLive -> getString(R.string.sport_topic_teaser_live_label)
            sportEvent.isCancelled() -> getString(R.string.sport_topic_teaser_canceled_label)
            // Reached only when the event is neither live nor cancelled; an event between runs
            // shows the same final label as a finished one.
            sportEvent.isBetweenRuns() || sportEvent.isFinished -> getString(R.string.sport_topic_teaser_final_label)
            else -> sportEvent.scheduledAt.formatDate()
        }

    /**
     * With the second text visible, a live or between-runs slalom shows its run text. Otherwise a
     * pending or cancelled event shows its type name, and anything else gets null. Without the
     * second text, only the run text can appear.
     */
    private fun skiText(isSecondTextVisible: Boolean, sportEvent: SportEventSki) =
        when {
            isSecondTextVisible && isRunVisible(sportEvent) -> runText(sportEvent)
            isSecondTextVisible && sportEvent.isPending() -> sportEvent.typeName.value
            isSecondTextVisible && sportEvent.isCancelled() -> sportEvent.typeName.value
            isSecondTextVisible -> null
            isRunVisible(sportEvent) -> runText(sportEvent)
            else -> null
        }

    @VisibleForTesting
    internal fun f1Label(sportEventF1: SportEventF1) =
        if (sportEventF1.isLive) sessionText(sportEventF1) else sportEventF1.raceTypeName

    @VisibleForTesting
    internal fun isRunVisible(sportEventSki: SportEventSki): Boolean {
        val isRelevantState = sportEventSki.isLive || sportEventSki.isBetweenRuns()
        return sportEventSki.isSlalomType() && isRelevantState
    }

    @VisibleForTesting
    internal fun sessionText(sportEventF1: SportEventF1) =
        when (sportEventF1.type) {
            SportEventF1.Type.QUALIFYING -> qualifyingText(sportEventF1)
            SportEventF1.Type.RACE,
            SportEventF1.Type.SPRINT_RACE -> raceText(sportEventF1)
        }

    private fun qualifyingText(sportEventF1: SportEventF1): String {
        // Missing counts become 0, so with no current round and 3 rounds the text is
        // "<raceTypeName> 0/3".
        val currentQualificationRound = sportEventF1.qualificationCurrentRound.orZero()
        val qualificationRounds = sportEventF1.qualificationRounds.orZero()
        return "${sportEventF1.raceTypeName} $currentQualificationRound/$qualificationRounds"
    }

    @VisibleForTesting
    internal fun raceText(sportEventF1: SportEventF1) = resourcesProvider.getString(
        R.string.sport_f1_race_label,
        sportEventF1.lapsCompleted.orZero(),
        sportEventF1.laps.orZero()
    )

    @VisibleForTesting
    internal fun colorFor(sportEvent: SportEvent?): Color =
        Color.Res(if (sportEvent?.isLive == true) R.color.text else R.color.accent600)

    @VisibleForTesting
    internal fun icon(sportEvent: SportEvent) = when {
        sportEvent.isLive -> TeaserLabelView.Icon.DOT_WITH_BLINK_ANIMATION
        sportEvent.isFinished -> null

        sportEvent is SportEventSki && sportEvent.isBetweenRuns() -> null
        // Hide icon if sport event is canceled.
        sportEvent is SportEventSki && sportEvent.isCancelled() -> null
        sportEvent is SportEventTennis && sportEvent.isCancelled() -> null
        else -> TeaserLabelView.Icon.CLOCK
    }

    @VisibleForTesting
    internal fun runText(sportEventSki: SportEventSki) =
        when (sportEventSki.getRun()) {
            SkiRun.FIRST -> getString(R.string.torteZa_runText_01)
            SkiRun.SECOND -> getString(R.string.torteZa_runText_02)
        }

    private fun getString(@StringRes resId: Int) = resourcesProvider.getString(resId)

    companion object
}
