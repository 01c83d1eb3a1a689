/*
 * Turns a sport related-matches widget model into layouts for the match carousel, the section
 * header and the call-to-action button, and reports user clicks as widget events. A caller pushes
 * Loading, Error or Content states through publishState. Each state is mapped by the layout
 * provider to a carousel layout and emitted on one shared BehaviorSubject, which
 * getCarouselLayouts exposes to observers. The header and button layouts depend only on the
 * constructor model, so each is built once on first request and then reused. Clicks on a match or
 * on the button go to the shared widget event subject, and each event carries this view model.
 */
package ch.blick.news.widgets.widgets.sport.relatedmatches.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.toUiColor
import ch.blick.news.base.ui.Color
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatchWithEvent
import ch.blick.news.sport.ui.SportUi
import ch.blick.news.sport.ui.contract.api.SportMatchCarouselLayoutProvider
import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselView
import ch.blick.news.widgets.domain.entity.sport.SportRelatedMatchesModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sport.relatedmatches.ui.event.SportRelatedMatchesCtaButtonClickEvent
import ch.blick.news.widgets.widgets.sport.relatedmatches.ui.event.SportRelatedMatchesItemClickEvent
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class SportRelatedMatchesViewModel(
    override val model: SportRelatedMatchesModel,
    private val layoutProvider: SportMatchCarouselLayoutProvider,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

    /**
     * These are the states a caller can publish, and each one maps to exactly one carousel layout.
     */
    sealed interface State {
        data object Loading : State
        data object Error : State
        data class Content(val matchWithEvents: List<SportRelatedMatchWithEvent>) : State
    }

    /**
     * The subject is created on first access from either publishState or getCarouselLayouts, so
     * both always use the same subject.
     */
    private val carouselLayoutSubject = lazy { createLoadingSubject() }

    // The carousel starts in the loading layout until a state is published.
    private fun createLoadingSubject(): Subject<SportMatchCarouselView.CarouselLayout> {
        return BehaviorSubject.createDefault(SportMatchCarouselView.CarouselLayout.Loading)
    }


    /**
     * States are mapped to layouts when published, so observers only ever receive layouts. Because
     * the subject is a BehaviorSubject, a new subscriber first gets the most recently published
     * layout.
     */
    fun publishState(state: State) {
        getCarouselSubject().onNext(state.toCarouselLayout())
    }

    @VisibleForTesting
    internal fun SportRelatedMatchesViewModel.State.toCarouselLayout(): SportMatchCarouselView.CarouselLayout = when (this) {
        is State.Content -> {
            // An empty Content list shows a no-data error rather than an empty carousel. For
            // example, Content(emptyList()) yields the NoData error layout.
            if (matchWithEvents.isEmpty()) {
                layoutProvider.getErrorCarouselLayout(SportUi.Error.NoData)
            } else {
                layoutProvider.getMatchCarouselLayout(matchWithEvents)
            }
        }

        // Every Error state is shown as a network error.
        State.Error -> layoutProvider.getErrorCarouselLayout(SportUi.Error.Network)
        State.Loading -> layoutProvider.getCarouselLayout()
    }

    /**
     * Returned as an Observable so callers can subscribe but cannot push layouts themselves.
     */
    fun getCarouselLayouts(): Observable<SportMatchCarouselView.CarouselLayout> = getCarouselSubject()

    /**
     * Built on the first getCtaButtonLayout call and reused afterwards.
     */
    private val ctaButtonLayout = lazy {
        ctaButtonLayoutFor(model)
    }

    @VisibleForTesting
    internal fun ctaButtonLayoutFor(model: SportRelatedMatchesModel): SportRelatedMatchesView.CtaButtonLayout {
        // If the model has no cta, the button is hidden and has a null color and null text.
        val ctaButtonLayout = model.cta?.let { cta ->
            buildCtaButtonLayout(cta)
        }
        return ctaButtonLayout ?: emptyCtaButtonLayout()
    }

    @VisibleForTesting
    internal fun buildCtaButtonLayout(cta: SportRelatedMatchesModel.Cta): SportRelatedMatchesView.CtaButtonLayout {
        val color = getCtaColor(cta)
        val text = getCtaText(cta)
        // Visibility depends only on the text. A cta with text "  " keeps its color but gets
        // isVisible = false.
        return SportRelatedMatchesView.CtaButtonLayout(
            backgroundColor = color,
            isVisible = hasCtaText(text),
            text = text,
        )
    }

    @VisibleForTesting
    internal fun emptyCtaButtonLayout() = SportRelatedMatchesView.CtaButtonLayout(
        backgroundColor = null,
        text = null,
        isVisible = false,
    )

    @VisibleForTesting
    internal fun getCtaColor(cta: SportRelatedMatchesModel.Cta): Color =
        cta.backgroundColorHex?.toUiColor() ?: Color.Res(R.color.knstc_primary)

    @VisibleForTesting
    internal fun getCtaText(cta: SportRelatedMatchesModel.Cta): String = cta.text

    @VisibleForTesting
    internal fun hasCtaText(text: String?): Boolean = !text.isNullOrBlank()

    fun getCtaButtonLayout(): SportRelatedMatchesView.CtaButtonLayout = ctaButtonLayout.value

    /**
     * Like the CTA layout, this is built once from the model on first request.
     */
    private val sectionHeaderLayout: Lazy<SportMatchCarouselView.SectionHeaderLayout> =
        lazy { buildSectionHeaderLayout(model) }

    private fun buildSectionHeaderLayout(model: SportRelatedMatchesModel): SportMatchCarouselView.SectionHeaderLayout {
        val title = getTitle(model)
        // A null or blank title hides the header, but the border color is still resolved.
        return SportMatchCarouselView.SectionHeaderLayout(
            borderColor = getHeaderColor(model),
            isVisible = hasTitle(title),
            title = title,
        )
    }

    private fun getHeaderColor(model: SportRelatedMatchesModel) = model.accentColorHex?.toUiColor() ?: Color.Res(R.color.knstc_primary)

    private fun getCarouselSubject(): Subject<SportMatchCarouselView.CarouselLayout> = carouselLayoutSubject.value

    @VisibleForTesting
    internal fun getTitle(model: SportRelatedMatchesModel): String? = model.title

    @VisibleForTesting
    internal fun hasTitle(title: String?): Boolean = !title.isNullOrBlank()

    fun getSectionHeaderLayout(): SportMatchCarouselView.SectionHeaderLayout = sectionHeaderLayout.value

    /**
     * Passing this view model lets event handlers tell which widget instance was clicked.
     */
    fun onItemClicked(match: SportRelatedMatch) {
        widgetEventSubject.onNext(
            SportRelatedMatchesItemClickEvent(
                clickedMatch = match,
                viewModel = this,
            )
        )
    }

    fun onCtaClicked() {
        widgetEventSubject.onNext(
            SportRelatedMatchesCtaButtonClickEvent(
                viewModel = this
            )
        )
    }

}
