/*
 * Backs a horizontally scrolled row of child widgets with an optional section header. Child view
 * models are built lazily from the model's items through the factory, and each gets the same event
 * subject that logo clicks use. The view reports its completely visible item range through
 * updateVisibleIndexes, which stores it in a BehaviorSubject. The left and right scroll-state
 * streams derive booleans from that range, and arrow clicks read its latest first index to pick a
 * target two items away. That target is emitted as a SmoothScrollToPositionAction on the actions
 * stream, so the view must subscribe to getActions to scroll.
 */
package ch.blick.news.widgets.widgets.moreabout.ui

import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting

import ch.blick.news.base.extensions.parseColorOrNull
import ch.blick.news.base.interfaces.Link
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.domain.entity.MoreAboutModel
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import timber.log.Timber

class MoreAboutViewModel(override val model: MoreAboutModel, private val widgetEventSubject: Subject<in WidgetEvent>, private val widgetViewModelFactory: WidgetViewModelFactory) : WidgetViewModel {

    /**
     * Built once on first access, so refresh, canScrollToRight and smoothScrollTo all see the same
     * fixed list for the life of this view model.
     */
    @get:JvmName("widgetsDelegate")
    private val widgets by lazy {
        buildWidgetViewModels(model)
    }

    /**
     * A PublishSubject keeps nothing, so a scroll action emitted while no view is subscribed is
     * lost.
     */
    private val actionSubject: Subject<MoreAboutViewModelAction> by lazy { PublishSubject.create<MoreAboutViewModelAction>() }

    /**
     * Holds the latest reported range so that new subscribers get the current state and the snap
     * methods can read its value, which stays null until the first valid update.
     */
    @get:JvmName("indexesSubjectDelegate")
    private val indexesSubject by lazy { BehaviorSubject.create<CompletelyVisibleItemIndexes>() }

    /**
     * Emits nothing until indexesSubject gets its first value, and then re-evaluates on each
     * update.
     */
    private val leftScrollState: Observable<Boolean> by lazy { leftScrollObservable() }

    private val rightScrollState: Observable<Boolean> by lazy { rightScrollObservable() }

    @get:JvmName("sectionHeaderLayoutDelegate")
    private val sectionHeaderLayout by lazy {
        buildSectionHeaderLayout(model)
    }

    @get:JvmName("shouldShowLabelDelegate")
    private val shouldShowLabel by lazy {
        hasMultipleWidgets(model)
    }

    fun getWidgets() = widgets

    fun getActions(): Observable<MoreAboutViewModelAction> = actionSubject

    fun getLeftScrollStateValue() = leftScrollState

    fun getRightScrollStateValue() = rightScrollState

    fun getIndexesSubject() = indexesSubject

    fun getSectionHeaderLayout(): MoreAboutView.SectionHeaderLayout = sectionHeaderLayout

    fun getShouldShowLabel(): Boolean = shouldShowLabel

    @VisibleForTesting
    fun buildWidgetViewModels(model: MoreAboutModel): List<WidgetViewModel> {
        return model.items.map { toWidgetViewModel(it) }
    }

    private fun toWidgetViewModel(it: WidgetModel): WidgetViewModel {
        // Every child gets the same subject, so its events reach the same subscribers as the logo
        // click event.
        return widgetViewModelFactory.createViewModel(it, widgetEventSubject)
    }

    @VisibleForTesting
    fun hasMultipleWidgets(model: MoreAboutModel): Boolean {
        // The label is shown only for two or more items.
        return model.items.size > 1
    }

    @VisibleForTesting
    fun buildSectionHeaderLayout(model: MoreAboutModel): MoreAboutView.SectionHeaderLayout {
        val title = title(model)
        // Visibility depends only on the title, so a header that has a logo but a null or blank
        // title is hidden.
        return MoreAboutView.SectionHeaderLayout(
                actionType = actionType(model),
                borderColor = borderColor(model),
                isVisible = hasTitle(title),
                logoImageSource = logoImageSource(model.sectionHeader?.partnerLogo),
                title = title(model))
    }

    @VisibleForTesting
    fun hasTitle(title: String?): Boolean {
        return !title.isNullOrBlank()
    }

    @VisibleForTesting
    fun title(model: MoreAboutModel): String? = model.sectionHeader?.title

    @VisibleForTesting
    fun logoImageSource(partnerLogo: SectionHeaderModel.Logo?): ImageSource? {
        return partnerLogo?.imageSource
    }

    fun getLogoLink(): Link? {
        return model.sectionHeader?.partnerLogo?.link
    }

    @ColorInt
    @VisibleForTesting
    fun borderColor(model: MoreAboutModel): Int {
        // A missing or unparsable hex falls back to 0, which is a fully transparent ARGB color.
        return model.sectionHeader?.borderColorHex?.parseColorOrNull() ?: 0
    }

    @VisibleForTesting
    fun actionType(model: MoreAboutModel): SectionHeaderView.ActionType {
        // Arrows appear only from three items on; for example, two items give NONE.
        if (model.items.size < 3) {
            return SectionHeaderView.ActionType.NONE
        }
        return SectionHeaderView.ActionType.ARROWS
    }

    private fun leftScrollObservable(): Observable<Boolean> {
        return indexesSubject
                .map { indexes -> indexes.first }
                .map { position -> canScrollToLeft(position) }
    }

    private fun rightScrollObservable(): Observable<Boolean> {
        return indexesSubject
                .map { indexes -> indexes.last }
                .map { position -> canScrollToRight(position) }
    }

    @VisibleForTesting fun canScrollToLeft(firstCompletelyVisibleItemIndex: Int): Boolean {
        // Index 0 is the first item, so any larger first visible index means there are items
        // hidden to the left.
        return firstCompletelyVisibleItemIndex > 0
    }

    @VisibleForTesting fun canScrollToRight(lastCompletelyVisibleItemIndex: Int): Boolean {
        // With 5 widgets lastIndex is 4, so a last visible index of 3 gives true and 4 gives
        // false. An empty list has lastIndex -1, so it always gives false.
        val lastIndex = widgets.lastIndex
        return lastCompletelyVisibleItemIndex < lastIndex
    }

    fun updateVisibleIndexes(firstCompletelyVisibleItemIndex: Int, lastCompletelyVisibleItemIndex: Int) {
        val unknownIndexValue = -1
        // If either index is -1, the update is dropped and the subject keeps its previous range.
        if (firstCompletelyVisibleItemIndex == unknownIndexValue || lastCompletelyVisibleItemIndex == unknownIndexValue) {
            Timber.d("Cannot perform any proper calculation without the correct position")
            return
        }

        val newIndexes = CompletelyVisibleItemIndexes(firstCompletelyVisibleItemIndex, lastCompletelyVisibleItemIndex)
        indexesSubject.onNext(newIndexes)
    }

    fun onLeftArrowClick() {
        scrollToPreviousSnap()
    }

    fun onRightArrowClick() {
        scrollToNextSnap()
    }

    fun onLogoClick() {
        val event = MoreAboutSectionHeaderPartnerLogoClickEvent(this)
        widgetEventSubject.onNext(event)
    }

    @VisibleForTesting
    fun scrollToNextSnap() {
        // The next target is counted from the first visible index, not the last. The result is
        // null when no range has been reported yet.
        val snapIndex = indexesSubject.value?.first?.let { nextSnapPosition(it, widgets.lastIndex) }
        if (snapIndex == null) {
            Timber.d("Unable to smooth scroll because the next snap block position is NULL")
            return
        }

        smoothScrollTo(snapIndex)
    }

    private fun currentFirstIndex() = indexesSubject.value?.first

    @VisibleForTesting
    fun nextSnapPosition(firstCompletelyVisibleItemIndex: Int, lastItemIndex: Int): Int {
        // With a last index of 4, a first visible index of 1 gives 3, and a first visible index of
        // 3 gives 5, which is clamped to 4.
        return if (firstCompletelyVisibleItemIndex + 2 > lastItemIndex) {
            lastItemIndex
        } else {
            firstCompletelyVisibleItemIndex + 2
        }
    }

    @VisibleForTesting
    fun scrollToPreviousSnap() {
        val snapIndex = currentFirstIndex()?.let { previousSnapPosition(it) }
        if (snapIndex == null) {
            Timber.d("Unable to smooth scroll because the previous snap block position is NULL")
            return
        }

        smoothScrollTo(snapIndex)
    }

    @VisibleForTesting
    fun previousSnapPosition(firstCompletelyVisibleItemIndex: Int): Int {
        // A first visible index of 1 gives 0 after clamping, and 4 gives 2.
        return if (firstCompletelyVisibleItemIndex - 2 < 0) {
            0
        } else {
            firstCompletelyVisibleItemIndex - 2
        }
    }

    override fun refresh() {
        // Refresh goes only to the children, and the header layout is not rebuilt.
        widgets.forEach { it.refresh() }
    }

    private fun smoothScrollTo(position: Int) {
        // With no widgets the range 0..-1 is empty, so the -1 that nextSnapPosition returns for an
        // empty list only logs a warning.
        if (position in 0..(widgets.size - 1)) {
            val action: MoreAboutViewModelAction = SmoothScrollToPositionAction(position)
            actionSubject.onNext(action)
        } else {
            Timber.w("Unable to smooth scroll to position because the position=$position is not within the widgets bounds")
        }
    }

    /**
     * The first and last completely visible adapter positions as reported by the view.
     */
    data class CompletelyVisibleItemIndexes(val first: Int, val last: Int)

    companion object
}
