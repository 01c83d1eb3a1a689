/*
 * Holds a scheduled-match model, works out its match layout once on first access, and sends match
 * clicks to a shared widget event subject.
 */
package ch.blick.news.widgets.widgets.sport.scheduledMatch

import androidx.annotation.VisibleForTesting
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import ch.blick.news.sport.ui.contract.api.SportMatchLayoutProvider
import ch.blick.news.sport.ui.match.SportMatchView
import ch.blick.news.widgets.domain.entity.sport.SportScheduledMatchModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.subjects.Subject

internal class SportScheduledMatchViewModel(
    override val model: SportScheduledMatchModel,
    private val sportMatchLayoutProvider: SportMatchLayoutProvider,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetViewModel {

    /**
     * Computed on first read and reused afterwards; the view reads it while binding.
     */
    val layout: SportMatchView.Layout by lazy { layout(model) }

    @VisibleForTesting
    fun layout(model: SportScheduledMatchModel): SportMatchView.Layout = sportMatchLayoutProvider.getMatchLayout(model.matchWithEvent)

    fun onClick(match: SportRelatedMatch) {
        // Passes this instance along so subscribers can tell which widget the click came from.
        widgetEventSubject.onNext(SportScheduledMatchEvent.MatchClick(match, this@SportScheduledMatchViewModel))
    }

}
