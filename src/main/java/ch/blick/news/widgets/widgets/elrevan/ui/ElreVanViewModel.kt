/*
 * Runs a horizontally scrolling row of child widgets. It builds one child view model per model
 * item through the factory, works out the section header layout, and turns scroll requests into
 * actions. The view reports the first and last completely visible indexes through
 * updateVisibleItemIndexes, and these reports go into a BehaviorSubject. canScrollLeft and
 * canScrollRight map each report to a Boolean, while scrollToNext and scrollToPrevious read the
 * latest report to pick a target two items away. Targets inside the child list are sent as
 * SmoothScrollToPositionAction on getActions, and until a first report arrives, scroll requests
 * only log.
 */
package ch.blick.news.widgets.widgets.elrevan.ui

import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.parseColorOrNull
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView
import ch.blick.news.widgets.domain.entity.ElreVanModel
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class ElreVanViewModel(override val model: ElreVanModel,
                              private val widgetEventSubject: Subject<in WidgetEvent>,
                              private val widgetViewModelFactory: WidgetViewModelFactory) : WidgetViewModel {

    companion object

    /**
     * Holds the pair of indexes the view reports; updateVisibleItemIndexes never stores a pair
     * where either index is -1.
     */
    data class CompletelyVisibleItemIndexes(val first: Int, val last: Int)

    /**
     * Each stream is built once, lazily, and because its source is a BehaviorSubject, a new
     * subscriber gets the latest report at once and nothing before the first one.
     */
    val canScrollLeft: Observable<Boolean> by lazy { createCanScrollLeft() }
    val canScrollRight: Observable<Boolean> by lazy { createCanScrollRight() }

    val sectionHeaderLayout: ElreVanView.SectionHeaderLayout by lazy { createSectionHeaderLayout(model) }

    /**
     * Built once on first access, so refresh and the bounds checks below all work on the same
     * child instances.
     */
    val widgetViewModels: List<WidgetViewModel> by lazy { createWidgetViewModels(model) }
    /**
     * A PublishSubject does not replay, so actions sent before the view subscribes are lost.
     */
    private val actionSubject: Subject<ElreVanViewModelAction> by lazy { PublishSubject.create<ElreVanViewModelAction>() }
    private val visibleItemIndexesSubject by lazy { BehaviorSubject.create<CompletelyVisibleItemIndexes>() }

    fun getActions(): Observable<ElreVanViewModelAction> = actionSubject

    private fun resolveActionType(model: ElreVanModel): SectionHeaderView.ActionType {
        // Lists with zero to two items get a header without arrows, and three or more get ARROWS.
        return if (model.items.size < 3) SectionHeaderView.ActionType.NONE else SectionHeaderView.ActionType.ARROWS
    }

    private fun getFirstCompletelyVisibleItemIndex(): Int? {
        return visibleItemIndexesSubject.value?.first
    }

    private fun widgetViewModelOf(widgetModel: WidgetModel) = widgetViewModelFactory.createViewModel(widgetModel, widgetEventSubject)

    @VisibleForTesting
    fun createSectionHeaderLayout(model: ElreVanModel): ElreVanView.SectionHeaderLayout {
        val headerTitle = getHeaderTitle(model)

        return ElreVanView.SectionHeaderLayout(
                actionType = resolveActionType(model),
                borderColor = getHeaderColor(model),
                hasTitle = hasTitle(headerTitle),
                header = headerTitle,
        )
    }

    private fun smoothScrollTo(position: Int) {
        // Example: with no children, smoothScrollToNext passes lastIndex -1, nextSnapPosition
        // returns -1, and that fails this range, so it is only logged.
        when (position) {
            in 0 until widgetViewModels.size -> actionSubject.onNext(SmoothScrollToPositionAction(position))
            else -> Timber.e("Unable to smooth scroll to position because the position=$position is not within the widgets bounds")
        }
    }

    @VisibleForTesting
    fun nextSnapPosition(firstCompletelyVisibleItemIndex: Int, lastItemIndex: Int): Int {
        // Advances by two items and clamps to the end. Example: first=3 and lastItemIndex=4 give
        // 5, which is past 4, so 4 is returned.
        val nextSnapPosition = firstCompletelyVisibleItemIndex + 2
        return if (nextSnapPosition <= lastItemIndex) {
            nextSnapPosition
        } else {
            lastItemIndex
        }
    }

    @VisibleForTesting
    fun previousSnapPosition(firstCompletelyVisibleItemIndex: Int): Int {
        // Example: first=1 gives -1, which is clamped to 0.
        val previousSnapPosition = firstCompletelyVisibleItemIndex - 2
        return if (previousSnapPosition >= 0) {
            previousSnapPosition
        } else {
            0
        }
    }

    @VisibleForTesting
    fun getHeaderTitle(model: ElreVanModel): String? = model.sectionHeaderModel?.title

    /**
     * @return the section header color as a @ColorInt value, or 0 if there is none
     */
    @VisibleForTesting
    @ColorInt
    fun getHeaderColor(model: ElreVanModel): Int {
        // A missing header, a missing hex string and a string that parseColorOrNull rejects all
        // lead to 0.
        return model.sectionHeaderModel?.borderColorHex?.parseColorOrNull() ?: 0
    }

    /**
     * Titles made only of whitespace count as no title.
     */
    @VisibleForTesting
    fun hasTitle(headerTitle: String?): Boolean = !headerTitle.isNullOrBlank()

    override fun refresh() {
        // Forwards to every child in list order; the stored visible indexes are left unchanged.
        widgetViewModels.forEach { it.refresh() }
    }

    fun updateVisibleItemIndexes(firstCompletelyVisibleItemIndex: Int, lastCompletelyVisibleItemIndex: Int) {
        // A report with -1 in either index is dropped, so the subject keeps its previous value and
        // the two scroll streams emit nothing new.
        if (firstCompletelyVisibleItemIndex != -1 && lastCompletelyVisibleItemIndex != -1) {
            CompletelyVisibleItemIndexes(
                    first = firstCompletelyVisibleItemIndex,
                    last = lastCompletelyVisibleItemIndex
            ).also(visibleItemIndexesSubject::onNext)
        } else {
            Timber.d("Cannot perform any proper calculation without the correct position")
        }
    }

    @VisibleForTesting
    fun smoothScrollToNext() {
        // Uses only the latest stored report, which is null until updateVisibleItemIndexes has
        // accepted one.
        val nextSnapBlockPosition = getFirstCompletelyVisibleItemIndex()?.let { nextSnapPosition(it, widgetViewModels.lastIndex) }
        if (nextSnapBlockPosition != null) {
            smoothScrollTo(nextSnapBlockPosition)
        } else {
            Timber.d("Unable to smooth scroll because the next snap block position is NULL")
        }
    }

    @VisibleForTesting
    fun smoothScrollToPrevious() {
        val previousSnapBlockPosition = getFirstCompletelyVisibleItemIndex()?.let { previousSnapPosition(it) }
        if (previousSnapBlockPosition != null) {
            smoothScrollTo(previousSnapBlockPosition)
        } else {
            Timber.d("Unable to smooth scroll because the previous snap block position is NULL")
        }
    }

    @VisibleForTesting
    fun canScrollToLeft(firstCompletelyVisibleItemIndex: Int): Boolean {
        // False only when index 0 is the first completely visible item, meaning the row is at its
        // start.
        return firstCompletelyVisibleItemIndex > 0
    }

    @VisibleForTesting
    fun canScrollToRight(lastCompletelyVisibleItemIndex: Int): Boolean {
        // With an empty child list lastIndex is -1, so this is false for any non-negative index.
        return lastCompletelyVisibleItemIndex < widgetViewModels.lastIndex
    }

    /**
     * Returns the subject itself rather than a read-only Observable, so callers can also push
     * reports into it.
     */
    fun getVisibleItemIndexes(): BehaviorSubject<CompletelyVisibleItemIndexes> = visibleItemIndexesSubject

    fun scrollToPrevious() {
        smoothScrollToPrevious()
    }

    fun scrollToNext() {
        smoothScrollToNext()
    }

    @VisibleForTesting
    fun createWidgetViewModels(model: ElreVanModel): List<WidgetViewModel> {
        // Keeps the order of model.items, so child i matches item i, which the scroll positions
        // rely on.
        return model.items.map(::widgetViewModelOf)
    }

    private fun createCanScrollLeft(): Observable<Boolean> {
        return getVisibleItemIndexes()
                .map(CompletelyVisibleItemIndexes::first)
                .map { canScrollToLeft(it) }
    }

    private fun createCanScrollRight(): Observable<Boolean> {
        return getVisibleItemIndexes()
                .map(CompletelyVisibleItemIndexes::last)
                .map { canScrollToRight(it) }
    }

}
