/*
 * Tracks which carousel items are completely visible and how many items there are, and turns both
 * into arrow visibility, a header action type and scroll commands. The view pushes visible indexes
 * through updateVisibleIndexes and layout changes through updateItemCount into two
 * BehaviorSubjects. canScrollLeft, canScrollRight and actionType are built from those subjects, so
 * they emit nothing until a first valid index pair arrives. scrollToPrevious and scrollToNext read
 * the latest first index and item count, then emit SmoothScrollToPosition on actionStream for the
 * view to carry out.
 */
package ch.blick.news.sport.ui.matchCarousel

import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class SportMatchCarouselViewModel() {

    // ----------------------
    // ACTIONS
    // ----------------------

    interface Action {
        data class SmoothScrollToPosition(val position: Int) : Action
    }

    val actionStream: Observable<Action> get() = actionSubject
    /**
     * As a PublishSubject, it delivers an action only to observers subscribed when the action is
     * emitted, and keeps no earlier action for later subscribers.
     */
    private val actionSubject: Subject<Action> by lazy {
        PublishSubject.create<Action>()
    }

    // ----------------------
    // START - VISIBLE ITEM INDEXES
    // ----------------------

    data class CompletelyVisibleItemIndexes(val first: Int, val last: Int)

    /**
     * This stays null until the first valid updateVisibleIndexes call, and scroll requests are
     * dropped while it is null.
     */
    private val firstVisibleIndex get() = indexesSubject.value?.first
    val indexesSubject by lazy {
        BehaviorSubject.create<CompletelyVisibleItemIndexes>()
    }

    fun updateVisibleIndexes(firstCompletelyVisibleItemIndex:Int, lastCompletelyVisibleItemIndex:Int) {
        // Both indexes must be real positions; a NO_POSITION pair is discarded, so the subject
        // keeps its previous value and the derived streams do not change.
        if (firstCompletelyVisibleItemIndex != RecyclerView.NO_POSITION && lastCompletelyVisibleItemIndex != RecyclerView.NO_POSITION) {
            indexesSubject.onNext(
                CompletelyVisibleItemIndexes(
                    firstCompletelyVisibleItemIndex,
                    lastCompletelyVisibleItemIndex
                )
            )
        } else {
            Timber.d("Cannot perform any proper calculation without the correct position")
        }
    }
    // ----------------------
    // END - VISIBLE ITEM INDEXES
    // ----------------------

    // ----------------------
    // START - ITEM COUNTER
    // ----------------------

    private val itemCount get() = itemCountSubject.value ?: 0

    /**
     * Starting at 0 means the combineLatest streams below need only an index emission to produce
     * their first value.
     */
    val itemCountSubject: BehaviorSubject<Int> by lazy {
        BehaviorSubject.createDefault(0)
    }

    @VisibleForTesting
    fun countLayoutItems(layout: SportMatchCarouselView.CarouselLayout): Int {
        // Loading and Error count as zero items, so resolveActionType gives NONE for them.
        return when (layout) {
            is SportMatchCarouselView.CarouselLayout.Content -> layout.items.size
            SportMatchCarouselView.CarouselLayout.Loading -> 0
            is SportMatchCarouselView.CarouselLayout.Error -> 0
        }
    }

    fun updateItemCount(layout: SportMatchCarouselView.CarouselLayout) {
        itemCountSubject.onNext(countLayoutItems(layout))
    }

    // ----------------------
    // END - ITEM COUNTER
    // ----------------------

    // ----------------------
    // START - ARROWS VISIBILITY
    // ----------------------

    val canScrollLeft by lazy { buildCanScrollLeftStream() }

    @VisibleForTesting
    fun canScrollToLeft(firstCompletelyVisibleItemIndex:Int): Boolean {
        return firstCompletelyVisibleItemIndex > 0
    }

    fun scrollToPrevious() {
        smoothScrollToPrevious()
    }

    @VisibleForTesting
    fun previousPosition(firstCompletelyVisibleItemIndex: Int): Int {
        // Moves one item back from the first visible item, clamped at 0: first index 3 gives 2,
        // first index 0 stays 0.
        var position = firstCompletelyVisibleItemIndex - 1
        if (position < 0) {
            position = 0
        }
        return position
    }

    @VisibleForTesting
    fun smoothScrollToPrevious() {
        val position = firstVisibleIndex?.let {
            return@let previousPosition(it)
        }
        if (position == null) {
            Timber.d("Unable to smooth scroll because the previous snap block position is NULL")
            return
        }
        smoothScrollTo(position)
    }

    val canScrollRight by lazy { buildCanScrollRightStream() }

    @VisibleForTesting
    fun canScrollToRight(lastCompletelyVisibleItemIndex:Int, lastIndex: Int): Boolean {
        return lastCompletelyVisibleItemIndex < lastIndex
    }

    fun scrollToNext() {
        smoothScrollToNext()
    }

    @VisibleForTesting
    fun nextPosition(firstCompletelyVisibleItemIndex: Int, lastItemIndex: Int): Int {
        // Moves one item forward from the first visible item, clamped to the last index: with 5
        // items, first index 4 gives 4 instead of 5.
        var position = firstCompletelyVisibleItemIndex + 1
        if (position > lastItemIndex) {
            position = lastItemIndex
        }
        return position
    }

    @VisibleForTesting
    fun smoothScrollToNext() {
        val position = firstVisibleIndex?.let {
            // The last index is derived from the stored count, so 5 items give a lastItemIndex of
            // 4.
            return@let nextPosition(it, itemCount - 1)
        }
        if (position == null) {
            Timber.d("Unable to smooth scroll because the next snap block position is NULL")
            return
        }
        smoothScrollTo(position)
    }

    private fun smoothScrollTo(position: Int) {
        // Only positions below the current item count are emitted; anything else is logged as an
        // error and dropped.
        if (itemCount > position) {
            actionSubject.onNext(Action.SmoothScrollToPosition(position))
        } else {
            Timber.e("Unable to smooth scroll to position because the position=$position is not within the widgets bounds")
        }
    }

    val actionType by lazy {
        buildActionTypeStream()
    }

    @VisibleForTesting
    fun computeActionType(completelyVisibleItemIndexes: CompletelyVisibleItemIndexes, itemsCount: Int): SectionHeaderView.ActionType {
        // The count is turned into a last index here, so the right check compares the last visible
        // index against itemsCount - 1.
        return resolveActionType(
            canScrollToLeft = canScrollToLeft(completelyVisibleItemIndexes.first),
            canScrollToRight = canScrollToRight(completelyVisibleItemIndexes.last, itemsCount - 1),
            itemsCount
        )
    }

    @VisibleForTesting
    fun resolveActionType(
        canScrollToLeft: Boolean,
        canScrollToRight: Boolean,
        itemsCount: Int,
    ): SectionHeaderView.ActionType {
        // With 0 items the result is always NONE; with 5 items, indexes (0,4) give NONE because
        // neither direction can scroll, and indexes (1,3) give ARROWS.
        return if (itemsCount > 0 && (canScrollToLeft || canScrollToRight)) {
            SectionHeaderView.ActionType.ARROWS
        } else {
            SectionHeaderView.ActionType.NONE
        }
    }

    private fun buildCanScrollLeftStream(): Observable<Boolean> {
        // Since this maps only indexesSubject, it re-emits on every index update, even when the
        // boolean stays the same.
        return indexesSubject.map {
            return@map it.first
        }.map(this::canScrollToLeft)
    }

    private fun buildCanScrollRightStream(): Observable<Boolean> {
        return Observable.combineLatest(
            indexesSubject,
            itemCountSubject,
            BiFunction { indexes, lastIndex ->
                return@BiFunction canScrollToRight(indexes.last, lastIndex - 1)
            }
        )
    }

    private fun buildActionTypeStream(): Observable<SectionHeaderView.ActionType> {
        return Observable.combineLatest(
            indexesSubject,
            itemCountSubject,
            BiFunction { indexes, itemCount ->
                return@BiFunction computeActionType(indexes, itemCount)
            }
        ).distinctUntilChanged()
    }

    companion object
}
