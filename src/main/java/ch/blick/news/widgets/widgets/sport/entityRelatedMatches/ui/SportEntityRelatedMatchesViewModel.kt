/*
 * Turns widget states into match-carousel layouts and publishes them to subscribers. Each render
 * call maps a State through the layout provider and pushes the result into a BehaviorSubject,
 * which replays the latest layout to every new subscriber. The section header is built once from
 * the model and then cached. Match clicks are sent to the shared event subject.
 */
package ch.blick.news.widgets.widgets.sport.entityRelatedMatches.ui

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.ui.Color
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatchWithEvent
import ch.blick.news.sport.ui.SportUi
import ch.blick.news.sport.ui.contract.api.SportMatchCarouselLayoutProvider
import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselView
import ch.blick.news.widgets.domain.entity.sport.SportEntityRelatedMatchesModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class SportEntityRelatedMatchesViewModel(
    override val model: SportEntityRelatedMatchesModel,
    private val layoutProvider: SportMatchCarouselLayoutProvider,
    private val eventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * Built on the first getSectionHeaderLayout call and reused after that, so later changes to
     * the model's title or color are not reflected.
     */
    private val sectionHeaderLayout = lazy { buildSectionHeader(model) }

    // Starts out showing the loading layout until the first state is rendered
    private val layoutSubject: Lazy<Subject<SportMatchCarouselView.CarouselLayout>> = lazy {
        // This seeded value is CarouselLayout.Loading itself. It does not come from
        // layoutProvider.getCarouselLayout(), which is the layout that State.Loading maps to.
        BehaviorSubject.createDefault<SportMatchCarouselView.CarouselLayout>(SportMatchCarouselView.CarouselLayout.Loading)
    }


    @VisibleForTesting
    fun mapStateToLayout(state: State): SportMatchCarouselView.CarouselLayout = when (state) {
        State.Loading -> layoutProvider.getCarouselLayout()
        is State.Content -> when (state.matchWithEvents.isEmpty()) {
            true -> layoutProvider.getErrorCarouselLayout(error = SportUi.Error.NoData)
            false -> layoutProvider.getMatchCarouselLayout(matchWithEvents = state.matchWithEvents)
        }

        // Every Error state is shown as a Network error, whatever the cause.
        State.Error -> layoutProvider.getErrorCarouselLayout(error = SportUi.Error.Network)
    }


    fun getSectionHeaderLayout(): SportMatchCarouselView.SectionHeaderLayout = sectionHeaderLayout.value

    fun getLayoutObservable(): Observable<SportMatchCarouselView.CarouselLayout> =
        layoutSubject.value

    fun onMatchClick(match: SportRelatedMatch) {
        // The event carries this view model so that whoever handles it can tell which widget the
        // click came from.
        val click = SportEntityRelatedMatchesEvent.MatchClick(match, this)
        eventSubject.onNext(click)
    }

    // region SectionHeader
    private fun buildSectionHeader(model: SportEntityRelatedMatchesModel): SportMatchCarouselView.SectionHeaderLayout {
        // The title is read once and used both for the header's visibility and for its text.
        val title = titleOf(model)
        return SportMatchCarouselView.SectionHeaderLayout(
            borderColor = colorOf(model),
            isVisible = hasTitle(title = title),
            title = title
        )
    }

    @VisibleForTesting
    fun hasTitle(title: String): Boolean = title.isNotBlank()

    @VisibleForTesting
    fun colorOf(model: SportEntityRelatedMatchesModel): Color = model.accentColor

    @VisibleForTesting
    fun titleOf(model: SportEntityRelatedMatchesModel): String = model.title

    // endregion

    fun render(state: State) {
        val layout = mapStateToLayout(state)
        // Reading value creates the subject if no one has subscribed yet, so the first layout is
        // kept and replayed later.
        layoutSubject.value.onNext(layout)
    }

    sealed interface State {
        data object Loading : State
        data object Error : State
        data class Content(val matchWithEvents: List<SportRelatedMatchWithEvent>) : State
    }
}
