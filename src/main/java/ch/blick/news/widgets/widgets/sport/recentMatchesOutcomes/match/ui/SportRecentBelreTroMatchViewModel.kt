/*
 * Maps match states into view layouts and publishes them to the bound view. emitState converts a
 * State with toLayout and pushes the result onto a PublishSubject that getLayoutStream exposes.
 * Only subscribers present at emission time receive it, so a state emitted before the view binds
 * is not replayed. Content states become per-team outcome layouts, while Error and NoData become
 * error layouts.
 */
package ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.match.ui

import androidx.annotation.VisibleForTesting

import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTroMatch
import ch.blick.news.sport.ui.SportUi
import ch.blick.news.sport.ui.contract.api.SportRecentBelreTroLayoutProvider
import ch.blick.news.sport.ui.contract.api.SportRecentBelreTroLayoutProvider.Type
import ch.blick.news.widgets.domain.entity.sport.SportRecentBelreTroMatchModel
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.match.ui.SportRecentBelreTroMatchView.Layout

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class SportRecentBelreTroMatchViewModel(override val model: SportRecentBelreTroMatchModel, private val layoutProvider: SportRecentBelreTroLayoutProvider) : WidgetViewModel {

    /**
     * onNext runs on the thread that calls emitState; the view moves delivery onto its UI
     * scheduler.
     */
    private val layoutSubject: Subject<SportRecentBelreTroMatchView.Layout> = PublishSubject.create()

    private fun toErrorLayout(layoutError: SportUi.Error): Layout = Layout.Error(layoutError)

    private fun toContentLayout(recentBelreTro: RecentBelreTroMatch) : Layout{
        val awayTeamLayout = layoutProvider.getLayout(
            recentBelreTro.awayTeamOutcomes,
            Type.MATCH
        )

        val homeTeamLayout = layoutProvider.getLayout(
            recentBelreTro.homeTeamOutcomes,
            Type.MATCH
        )

        // Away comes first to match the Content constructor's parameter order.
        return Layout.Content(awayTeamLayout, homeTeamLayout)
    }

    @VisibleForTesting
    fun toLayout(state: State): Layout {
        return when (state) {
            is State.Content -> toContentLayout(state.recentBelreTro)
            is State.Error -> toErrorLayout(SportUi.Error.Network)
            is State.NoData -> toErrorLayout(SportUi.Error.NoData)
        }
    }

    fun getLayoutStream(): Observable<SportRecentBelreTroMatchView.Layout> = layoutSubject

    fun emitState(state: State) {
        val layout = toLayout(state)
        layoutSubject.onNext(layout)
    }

    sealed interface State {
        data class Content(val recentBelreTro: RecentBelreTroMatch): State
        data object Error: State
        data object NoData: State
    }
}
