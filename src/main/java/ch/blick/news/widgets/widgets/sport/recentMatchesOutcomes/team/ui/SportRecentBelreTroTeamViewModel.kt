/*
 * Turns widget data states into view layouts and pushes them to the view. Callers hand a State to
 * publish, which maps it through toLayout and emits the result on a PublishSubject. The view
 * receives that subject from getLayouts. Content is laid out by the injected provider as a team
 * layout, while Error and NoData become error layouts.
 */
package ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.team.ui

import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTro
import ch.blick.news.sport.ui.SportUi
import ch.blick.news.sport.ui.contract.api.SportRecentBelreTroLayoutProvider
import ch.blick.news.widgets.domain.entity.sport.SportRecentBelreTroTeamModel
import ch.blick.news.widgets.interfaces.WidgetViewModel

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class SportRecentBelreTroTeamViewModel(override val model: SportRecentBelreTroTeamModel, private val layoutProvider: SportRecentBelreTroLayoutProvider) :
    WidgetViewModel {

    /**
     * A PublishSubject does not replay, so states published before the view subscribes, or while
     * it is recycled, are never shown.
     */
    private val layoutSubject: Subject<SportRecentBelreTroTeamView.Layout> = PublishSubject.create()

    private fun errorLayout(errorState: SportUi.Error): SportRecentBelreTroTeamView.Layout = SportRecentBelreTroTeamView.Layout.Error(errorState)

    private fun contentLayout(belreTro: RecentBelreTro): SportRecentBelreTroTeamView.Layout {
        val layout = layoutProvider.getLayout(belreTro, SportRecentBelreTroLayoutProvider.Type.TEAM)
        return SportRecentBelreTroTeamView.Layout.Content(layout)
    }

    fun getLayouts(): Observable<SportRecentBelreTroTeamView.Layout> = layoutSubject

    /**
     * Error maps to SportUi.Error.Network and NoData to SportUi.Error.NoData, so the view can tell
     * a failed load from empty data.
     */
    fun toLayout(state: State) = when (state) {
        is State.Content -> contentLayout(state.recentBelreTro)
        State.Error -> errorLayout(SportUi.Error.Network)
        State.NoData -> errorLayout(SportUi.Error.NoData)
    }

    fun publish(state: State) {
        val layout = toLayout(state)
        // Emits on the caller's thread; the view moves handling onto its own scheduler.
        layoutSubject.onNext(layout)
    }

    sealed interface State {
        data class Content(val recentBelreTro: RecentBelreTro) : State
        data object Error : State
        data object NoData : State
    }
}
