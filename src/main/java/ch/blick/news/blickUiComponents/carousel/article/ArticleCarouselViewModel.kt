/*
 * Holds the state behind an article carousel and turns it into streams that a view can bind to.
 * The view pushes the current article list through updateLayout and the indexes of its fully
 * visible items through updateScrollState, which builds a ScrollState. That ScrollState drives
 * arrow visibility, arrow enablement and gradient alphas. The right-edge check reads the latest
 * layout, so the layout should be pushed before scroll indexes that refer to it. Arrow taps enter
 * through scrollToPrevious and scrollToNext and leave through observeActions as SmoothScrollAction
 * values.
 */
package ch.blick.news.blickUiComponents.carousel.article

import androidx.annotation.VisibleForTesting
import ch.blick.news.blickUiComponents.carousel.article.recyclerview.ArticleCarouselViewModelAction
import ch.blick.news.blickUiComponents.carousel.article.recyclerview.SmoothScrollAction
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class ArticleCarouselViewModel {
    companion object {
        private val EMPTY_LAYOUT =
            ArticleCarouselView.Layout(emptyList())
    }

    data class ScrollState(val canScrollToLeft: Boolean, val canScrollToRight: Boolean)

    /**
     * A PublishSubject replays nothing, so only subscribers that exist when an action is sent
     * receive it.
     */
    private val actionSubject: PublishSubject<ArticleCarouselViewModelAction> by lazy {
        PublishSubject.create<ArticleCarouselViewModelAction>()
    }
    /**
     * Starting from the empty layout lets observeHasItems emit false to a new subscriber at once.
     */
    private val layoutSubject: BehaviorSubject<ArticleCarouselView.Layout> by lazy {
        BehaviorSubject.createDefault(EMPTY_LAYOUT)
    }
    /**
     * With no default value, the scroll-state streams stay silent until the first valid
     * updateScrollState call.
     */
    private val scrollStateSubject: BehaviorSubject<ScrollState> by lazy { BehaviorSubject.create<ScrollState>() }

    /**
     * The fallback only covers a null subject value, since the subject is created with a default.
     */
    private val currentLayout: ArticleCarouselView.Layout
        get() = layoutSubject.value ?: EMPTY_LAYOUT

    private fun createScrollState(firstCompletelyVisibleItemIndex: Int, lastCompletelyVisibleItemIndex: Int): ScrollState {
        return ScrollState(
            canScrollToLeft = canScrollLeftAt(firstCompletelyVisibleItemIndex),
            canScrollToRight = canScrollRightAt(lastCompletelyVisibleItemIndex)
        )
    }

    @VisibleForTesting
    fun scrollToPosition(position: Int) {
        val action = SmoothScrollAction(position)
        actionSubject.onNext(action)
    }

    @VisibleForTesting
    fun getLastItemIndex(layout: ArticleCarouselView.Layout): Int {
        return layout.articles.lastIndex
    }

    @VisibleForTesting
    fun isArrowNavigationLeftEnabled(scrollState: ScrollState): Boolean {
        return scrollState.canScrollToLeft
    }

    @VisibleForTesting
    fun isArrowNavigationRightEnabled(scrollState: ScrollState): Boolean {
        return scrollState.canScrollToRight
    }

    @VisibleForTesting
    fun isArrowNavigationVisible(scrollState: ScrollState): Boolean {
        return scrollState.canScrollToLeft || scrollState.canScrollToRight
    }

    @VisibleForTesting
    fun isViewVisible(layout: ArticleCarouselView.Layout): Boolean {
        return layout.articles.isNotEmpty()
    }

    @VisibleForTesting
    fun canScrollLeftAt(firstCompletelyVisibleItemIndex: Int): Boolean {
        // For example, index 0 means the first article is fully visible, so there is nothing
        // further to the left.
        return firstCompletelyVisibleItemIndex > 0
    }

    @VisibleForTesting
    fun canScrollRightAt(lastCompletelyVisibleItemIndex: Int): Boolean {
        // For example, with 5 articles the last index is 4, so a last visible index of 3 gives
        // true and 4 gives false. An empty layout has a last index of -1, so every valid index
        // gives false.
        return lastCompletelyVisibleItemIndex < getLastItemIndex(currentLayout)
    }

    @VisibleForTesting
    fun getGradientLeftAlpha(scrollState: ScrollState): Float {
        return if (scrollState.canScrollToLeft) 1f else 0f
    }

    @VisibleForTesting
    fun getGradientRightAlpha(scrollState: ScrollState): Float {
        return if (scrollState.canScrollToRight) 1f else 0f
    }

    fun observeActions(): Observable<ArticleCarouselViewModelAction> {
        return actionSubject
    }

    fun observeArrowNavigationVisible(): Observable<Boolean> {
        return scrollStateSubject
            .map(this::isArrowNavigationVisible)
            .distinctUntilChanged()
    }

    fun observeCanScrollLeft(): Observable<Boolean> {
        return scrollStateSubject
            .map(this::isArrowNavigationLeftEnabled)
            .distinctUntilChanged()
    }

    fun observeCanScrollRight(): Observable<Boolean> {
        return scrollStateSubject
            .map(this::isArrowNavigationRightEnabled)
            .distinctUntilChanged()
    }

    /**
     * Without distinctUntilChanged, this emits on every scroll-state update, even when the value
     * repeats.
     */
    fun observeGradientRightAlpha(): Observable<Float> {
        return scrollStateSubject.map(this::getGradientRightAlpha)
    }

    fun observeGradientLeftAlpha(): Observable<Float> {
        return scrollStateSubject.map(this::getGradientLeftAlpha)
    }

    /**
     * Emits once for each layout pushed, including the initial empty one.
     */
    fun observeHasItems(): Observable<Boolean> {
        return layoutSubject
            .map(this::isViewVisible)
    }

    fun updateLayout(layout: ArticleCarouselView.Layout) {
        layoutSubject.onNext(layout)
    }

    fun updateScrollState(firstCompletelyVisibleItemIndex: Int, lastCompletelyVisibleItemIndex: Int) {
        // A -1 index is dropped here, so subscribers keep the previous ScrollState instead of
        // receiving one built from -1.
        if (firstCompletelyVisibleItemIndex == -1 || lastCompletelyVisibleItemIndex == -1) {
            Timber.d("Should skip invalid indexes because they break other calculations")
        } else {
            val scrollState = createScrollState(firstCompletelyVisibleItemIndex, lastCompletelyVisibleItemIndex)
            scrollStateSubject.onNext(scrollState)
        }
    }

    /**
     * Targets the item just before the first visible one, for example 3 becomes 2.
     */
    fun scrollToPrevious(firstVisibleItemIndex: Int) {
        scrollToPosition(firstVisibleItemIndex - 1)
    }

    /**
     * Targets the item just after the last visible one, for example 3 becomes 4.
     */
    fun scrollToNext(lastVisibleItemIndex: Int) {
        scrollToPosition(lastVisibleItemIndex + 1)
    }
}
