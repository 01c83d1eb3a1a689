/*
 * Drives a horizontal recommendations carousel by turning the view's scroll state and the items'
 * events into RxJava streams. Item view models are built once from model.recommendations, and
 * their click and impression events are re-emitted on events. The view reports its completely
 * visible range through updateVisibleIndexes, which feeds canScrollLeft, canScrollRight and the
 * next/previous scroll commands. Show, hide, scroll and release commands go out as
 * RecommendationsViewModelAction values on actions, and the current layout is kept in a
 * BehaviorSubject. releaseResources stops the forwarding of item events.
 */
package ch.blick.news.seldato.ui.recommendations

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.converter.DpPxConverter
import ch.blick.news.base.extensions.addTo
import ch.blick.news.seldato.blu.factory.RecommendationsItemViewModelFactory
import ch.blick.news.seldato.model.SeldaToRecommendationsModel
import ch.blick.news.seldato.ui.recommendations.event.RecommendationsClickEvent
import ch.blick.news.seldato.ui.recommendations.event.RecommendationsCloseClickEvent
import ch.blick.news.seldato.ui.recommendations.event.RecommendationsEvent
import ch.blick.news.seldato.ui.recommendations.event.RecommendationsImpressionEvent
import ch.blick.news.seldato.ui.recommendations.item.RecommendationsItemViewModel
import ch.blick.news.seldato.ui.recommendations.item.event.RecommendationsItemClickEvent
import ch.blick.news.seldato.ui.recommendations.item.event.RecommendationsItemEvent
import ch.blick.news.seldato.ui.recommendations.item.event.RecommendationsItemImpressionEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class RecommendationsViewModel(
    private val dpPxConverter: DpPxConverter,
    private val model: SeldaToRecommendationsModel,
    private val recommendationsItemViewModelFactory: RecommendationsItemViewModelFactory,
    private val uiScheduler: Scheduler
) {

    /**
     * Both values are non-negative, because updateVisibleIndexes drops any report that contains
     * -1.
     */
    data class CompletelyVisibleItemIndexes(val first: Int, val last: Int)

    private fun defaultLayout() = RecommendationsView.Layout(
        RecommendationsView.CarouselPosition.BOTTOM,
        0
    )

    val canScrollLeft: Observable<Boolean> by lazy { buildCanScrollLeft() }
    val canScrollRight: Observable<Boolean> by lazy { buildCanScrollRight() }
    val items: List<RecommendationsItemViewModel> by lazy { buildItems() }
    private val actions: Subject<RecommendationsViewModelAction> = PublishSubject.create()
    /**
     * Lazily converts 8dp to pixels, so the same vertical offset is shared by the show and hide
     * animations.
     */
    private val translationFromY by lazy { dpPxConverter.dpToPx(8f) }

    /**
     * A BehaviorSubject replays the latest range to late subscribers. It stays empty until the
     * first valid report, so firstVisibleIndex is null and scroll calls only log.
     */
    val visibleItemIndexes: BehaviorSubject<CompletelyVisibleItemIndexes> by lazy {
        BehaviorSubject.create<CompletelyVisibleItemIndexes>()
    }
    private val firstVisibleIndex: Int?
        get() = visibleItemIndexes.value?.first

    fun updateVisibleIndexes(first: Int, last: Int) {
        // A -1 in either index skips the emission and keeps the previously stored range.
        if (first != -1 && last != -1) {
            visibleItemIndexes.onNext(CompletelyVisibleItemIndexes(first, last))
        } else {
            Timber.d("Cannot perform any proper calculation without the correct position")
        }
    }

    private val disposables = CompositeDisposable()

    private val events: Subject<RecommendationsEvent> = PublishSubject.create()

    /**
     * Starts with the BOTTOM position and 0, so observeLayout emits a value even if setLayout is
     * never called.
     */
    private val layoutSubject by lazy { createLayoutSubjectWithDefault() }

    private val layout: BehaviorSubject<RecommendationsView.Layout>
        get() = layoutSubject

    fun setLayout(layout: RecommendationsView.Layout) = this.layout.onNext(layout)

    private fun createLayoutSubjectWithDefault() =
        BehaviorSubject.createDefault<RecommendationsView.Layout>(defaultLayout())

    /**
     * For example, a first index of 0 maps to false and 2 maps to true. The result is delivered on
     * uiScheduler.
     */
    private fun buildCanScrollLeft(): Observable<Boolean> {
        return visibleItemIndexes
            .map(CompletelyVisibleItemIndexes::first)
            .map(::canScrollToLeft)
            .observeOn(uiScheduler)
    }

    @VisibleForTesting
    fun canScrollToLeft(firstCompletelyVisibleItemIndex: Int) =
        firstCompletelyVisibleItemIndex > 0

    private fun buildCanScrollRight(): Observable<Boolean> {
        return visibleItemIndexes
            .map(CompletelyVisibleItemIndexes::last)
            .map(::canScrollToRight)
            .observeOn(uiScheduler)
    }

    /**
     * With 5 items, lastIndex is 4, so a last index of 3 gives true and 4 gives false. Reading
     * items here builds them if they do not exist yet.
     */
    @VisibleForTesting
    fun canScrollToRight(lastCompletelyVisibleItemIndex: Int) =
        lastCompletelyVisibleItemIndex < items.lastIndex

    /**
     * The lazy delegate runs this only once, so each item's events are subscribed to exactly once.
     * Errors are logged through Timber.e.
     */
    private fun buildItems() = model.recommendations
        .map(recommendationsItemViewModelFactory::create)
        .onEach(::subscribeToItem)

    private fun subscribeToItem(viewModel: RecommendationsItemViewModel) {
        viewModel.getEvents()
            .subscribe(::handleRecommendationsItemEvent, Timber::e)
            .addTo(disposables)
    }

    /**
     * actions is a PublishSubject, so any action emitted before a subscriber attaches is lost.
     */
    fun observeActions(): Observable<RecommendationsViewModelAction> =
        actions.observeOn(uiScheduler)

    /**
     * hide() stops callers from casting the stream back to a Subject and emitting into it.
     */
    fun observeEvents(): Observable<RecommendationsEvent> =
        events.hide()

    fun observeLayout(): Observable<RecommendationsView.Layout> =
        layout.observeOn(uiScheduler)

    @VisibleForTesting
    fun handleRecommendationsItemEvent(event: RecommendationsItemEvent) {
        // Both item event types keep their index and model and are re-wrapped as recommendations
        // events.
        when (event) {
            is RecommendationsItemClickEvent -> RecommendationsClickEvent(event.index, event.model)
            is RecommendationsItemImpressionEvent -> RecommendationsImpressionEvent(event.index, event.model)
        }.let(events::onNext)
    }

    fun hideWithAnimation() {
        actions.onNext(HideWithAnimationAction(200L, translationFromY))
    }

    fun scrollToPrevious() = smoothScrollToPrevious()

    fun scrollToNext() = smoothScrollToNext()

    fun onCloseClick() =
        events.onNext(RecommendationsCloseClickEvent)

    /**
     * Disposing first stops item events from being forwarded before the view is told to release. A
     * later addTo on the disposed CompositeDisposable disposes the new subscription immediately.
     */
    fun releaseResources() {
        disposables.dispose()
        actions.onNext(ReleaseResourcesAction)
    }

    fun showWithAnimation() {
        actions.onNext(ShowWithAnimationAction(200L, translationFromY))
    }

    @VisibleForTesting
    fun smoothScrollToNext() {
        // For example, a first index of 3 with lastIndex 5 scrolls to 4, while 5 stays clamped at
        // 5. With no reported range the result is null and only a log is written.
        firstVisibleIndex
            ?.let { nextIndex(it, items.lastIndex) }
            .also { position ->
                if (position == null) {
                    Timber.d("Unable to smooth scroll because the next snap block position is NULL")
                }
            }
            ?.let(::scrollToPosition)
    }

    @VisibleForTesting
    fun smoothScrollToPrevious() {
        // A first index of 0 clamps to 0, so a scroll to position 0 is still emitted.
        firstVisibleIndex
            ?.let(::previousIndex)
            .also { position ->
                if (position == null) {
                    Timber.d("Unable to smooth scroll because the previous snap block position is NULL")
                }
            }
            ?.let(::scrollToPosition)
    }

    @VisibleForTesting
    fun nextIndex(
        firstCompletelyVisibleItemIndex: Int,
        lastItemIndex: Int
    ): Int = (firstCompletelyVisibleItemIndex + 1).let { nextPosition ->
        if (nextPosition > lastItemIndex) {
            lastItemIndex
        } else {
            nextPosition
        }
    }

    @VisibleForTesting
    fun previousIndex(
        firstCompletelyVisibleItemIndex: Int
    ): Int = (firstCompletelyVisibleItemIndex - 1).let { nextPosition ->
        if (nextPosition < 0) {
            0
        } else {
            nextPosition
        }
    }

    /**
     * This guards the empty list: lastIndex is -1, so nextIndex(0, -1) returns -1, which is
     * rejected here.
     */
    private fun scrollToPosition(position: Int) {
        if (position >= 0 && position < items.size) {
            val action = SmoothScrollToPositionAction(position)
            actions.onNext(action)
        } else {
            Timber.w("Unable to smooth scroll to position because the position=$position is not within the widgets bounds.")
        }
    }
}
