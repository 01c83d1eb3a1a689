/*
 * Drives a horizontal link carousel widget. It builds the header and call-to-action layout from
 * the model and creates one tile view model per model tile, all sharing one tile event subject.
 * Tile clicks and CTA clicks are forwarded to the widget event subject. The view reports the
 * completely visible tile range through onVisibleItemsChanged. That range feeds the arrow and
 * can-scroll streams, and the scroll methods read its latest value to emit smooth-scroll actions
 * on the action stream.
 */
package ch.blick.news.widgets.widgets.linkCarousel.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.addTo
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView.ActionType
import ch.blick.news.widgets.domain.entity.LinkCarouselModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.linkCarousel.factory.LinkCarouselTileViewModelFactory
import ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselView.Layout
import ch.blick.news.widgets.widgets.linkCarousel.ui.tile.LinkCarouselTileEvent
import ch.blick.news.widgets.widgets.linkCarousel.ui.tile.LinkCarouselTileViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class LinkCarouselViewModel(
    private val computationScheduler: Scheduler,
    private val linkCarouselTileViewModelFactory: LinkCarouselTileViewModelFactory,
    override val model: LinkCarouselModel,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetViewModel {

    /**
     * Emits nothing until the first valid visible range arrives, and distinctUntilChanged drops
     * repeats of the same action type.
     */
    private val actionTypeStream: Observable<ActionType> by lazy { createActionTypeStream() }
    /**
     * Delegated private properties get a generated getter, and this JvmName keeps it from clashing
     * with the public getCanScrollLeftStream method below.
     */
    @get:JvmName("canScrollLeftStreamDelegate")
    private val canScrollLeftStream: Observable<Boolean> by lazy { createCanScrollLeftStream() }
    @get:JvmName("canScrollRightStreamDelegate")
    private val canScrollRightStream: Observable<Boolean> by lazy { createCanScrollRightStream() }
    val layout: Layout by lazy { createLayout() }
    /**
     * Built once, in the order of model.tiles, and these indexes are the bounds that
     * scrollToPosition checks.
     */
    val tileViewModels: List<LinkCarouselTileViewModel> by lazy { createTileViewModels() }
    private val actionSubject: Subject<LinkCarouselViewModelAction> by lazy { createPublishSubject() }
    /**
     * Created without a seed value, so value stays null until the view reports a valid range, and
     * scroll requests before that only log.
     */
    val visibleItemIndexes: BehaviorSubject<CompletelyVisibleItemIndexes> by lazy { createBehaviorSubject() }
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    private val tileEventSubject: Subject<LinkCarouselTileEvent> by lazy { PublishSubject.create() }

    /**
     * The subscription is made at construction so the PublishSubject is already observed before
     * any tile can publish a click, since a PublishSubject drops events sent while no one listens.
     */
    init {
        subscribeToTileEvents(observeTileEvents())
            .addTo(disposables)
    }

    // region layout related

    @VisibleForTesting
    fun canScrollToLeft(firstCompletelyVisibleItemIndex: Int): Boolean {
        // Index 0 means the first tile is already fully shown, so 0 gives false and 2 gives true.
        return firstCompletelyVisibleItemIndex > 0
    }

    @VisibleForTesting
    fun canScrollToRight(lastCompletelyVisibleItemIndex: Int, lastIndex: Int = tileViewModels.lastIndex): Boolean {
        // With six tiles lastIndex is 5, so a last visible index of 4 gives true. With no tiles
        // lastIndex is -1, so no index that passes the -1 check in onVisibleItemsChanged can give
        // true.
        return lastCompletelyVisibleItemIndex < lastIndex
    }

    @VisibleForTesting
    fun createLayoutFor(model: LinkCarouselModel): Layout {
        return Layout(
            createCtaButtonLayout(model),
            createSectionHeaderLayout(model),
        )
    }

    @VisibleForTesting
    fun createCtaButtonLayout(
        model: LinkCarouselModel,
    ): Layout.CtaButtonLayout {
        // The label is passed even when the CTA is invalid, and the flag alone decides whether it
        // is shown.
        return Layout.CtaButtonLayout(hasValidCta(model), model.label)
    }

    @VisibleForTesting
    fun createSectionHeaderLayout(
        model: LinkCarouselModel,
    ): Layout.SectionHeaderLayout {
        // A missing title becomes an empty string, which hasTitle then reports as absent.
        val title: String = getTitle(model)

        return Layout.SectionHeaderLayout(
            hasTitle(title),
            title,
        )
    }

    fun getActionStream(): Observable<LinkCarouselViewModelAction> {
        // Has no replay, so subscribers only receive scroll actions emitted after they subscribe.
        return actionSubject
    }

    @VisibleForTesting
    fun getActionTypeForTopSectionHeader(
        completelyVisibleItemIndexes: CompletelyVisibleItemIndexes,
    ): ActionType {
        return resolveActionType(
            canScrollToLeft(completelyVisibleItemIndexes.first),
            canScrollToRight(completelyVisibleItemIndexes.last),
        )
    }

    @VisibleForTesting
    fun resolveActionType(
        canScrollToLeft: Boolean,
        canScrollToRight: Boolean,
    ): ActionType {
        return when {
            // Arrows appear if either direction can scroll. With five tiles and visible range
            // 0..2, right is possible, giving ARROWS, while a range of 0..4 gives NONE.
            canScrollToLeft || canScrollToRight -> ActionType.ARROWS
            else -> ActionType.NONE
        }
    }

    fun getActionTypeObservable(): Observable<ActionType> {
        return actionTypeStream
    }

    fun getCanScrollLeftStream(): Observable<Boolean> {
        return canScrollLeftStream
    }

    fun getCanScrollRightStream(): Observable<Boolean> {
        return canScrollRightStream
    }

    @VisibleForTesting
    fun calculateForwardIndex(
        firstCompletelyVisibleItemIndex: Int,
        lastItemIndex: Int,
    ): Int {
        // Moves forward three tiles but not past the last one. With first 4 and lastIndex 5, the
        // sum 7 is clamped to 5.
        return (firstCompletelyVisibleItemIndex + 3).coerceAtMost(lastItemIndex)
    }

    @VisibleForTesting
    fun calculateBackwardIndex(
        firstCompletelyVisibleItemIndex: Int,
    ): Int {
        // Moves back three tiles without going below zero, so first 2 gives -1, which is clamped
        // to 0.
        return (firstCompletelyVisibleItemIndex - 3).coerceAtLeast(0)
    }

    @VisibleForTesting
    fun getTitle(
        model: LinkCarouselModel,
    ): String {
        return model.title ?: ""
    }

    @VisibleForTesting
    fun hasValidCta(
        model: LinkCarouselModel,
    ): Boolean {
        // Both the link and a non-blank label are required, so a null, empty or whitespace-only
        // label fails the check.
        return model.labelLink !== null && model.label?.isNotBlank() == true
    }

    @VisibleForTesting
    fun hasTitle(
        title: String,
    ): Boolean {
        return title.isNotBlank()
    }
    // endregion

    // region system functions

    fun scrollToPrevious() {
        scrollToPreviousSnapPosition()
    }

    fun scrollToNext() {
        scrollToNextSnapPosition()
    }

    fun onCtaButtonClick() {
        widgetEventSubject.onNext(LinkCarouselCtaButtonClickEvent(this))
    }

    fun onVisibleItemsChanged(firstCompletelyVisibleItemIndex: Int, lastCompletelyVisibleItemIndex: Int) {
        // A -1 in either index is treated as no usable position, and the last valid range stays as
        // the current value.
        if (firstCompletelyVisibleItemIndex != -1 && lastCompletelyVisibleItemIndex != -1) {
            visibleItemIndexes
                .onNext(
                    CompletelyVisibleItemIndexes(firstCompletelyVisibleItemIndex, lastCompletelyVisibleItemIndex),
                )
        } else {
            Timber.d("Cannot perform any proper calculation without the correct position")
        }
    }

    @VisibleForTesting
    fun scrollToPreviousSnapPosition() {
        // The backward step uses only the first visible index, and null means no range has been
        // reported yet.
        val position = getCompletelyVisibleFirstIndex()?.let {
            calculateBackwardIndex(it)
        }

        if (position == null) {
            Timber.d("Unable to smooth scroll because the previous snap block position is NULL")
            return
        }

        scrollToPosition(position)
    }

    override fun refresh() {
        // Once the CompositeDisposable is disposed, tile clicks are no longer forwarded, and any
        // disposable later added to it is disposed at once.
        disposables.dispose()
    }

    @VisibleForTesting
    fun subscribeToTileEvents(events: Observable<LinkCarouselTileEvent>): Disposable {
        // The fully qualified tile-level click event is filtered here, then rewrapped in this
        // package's same-named event carrying the tile model and this carousel.
        return events.ofType(ch.blick.news.widgets.widgets.linkCarousel.ui.tile.LinkCarouselTileClickEvent::class.java)
            .map { it.viewModel.model }
            .map { LinkCarouselTileClickEvent(it, this) }
            .subscribe({
                widgetEventSubject.onNext(it)
            }, {
                // An error is logged, and by Rx rules it also ends the subscription, so later
                // clicks are not forwarded.
                Timber.e(it)
            })
    }
    // endregion

    @Suppress("CompanionObjectInExtension")
    companion object {

        /**
         * These extensions take the view model as receiver so the lazy delegates can reach its
         * private members.
         */
        private fun LinkCarouselViewModel.createLayout(): Layout {
            return createLayoutFor(model)
        }

        private fun LinkCarouselViewModel.createTileViewModels(): List<LinkCarouselTileViewModel> {
            return model.tiles.createTileViewModelList(this)
        }

        private fun List<LinkCarouselModel.Tile>.createTileViewModelList(
            model: LinkCarouselViewModel,
        ): List<LinkCarouselTileViewModel> {
            return map { tile ->
                model.createTileViewModel(tile)
            }
        }

        private fun LinkCarouselViewModel.createTileViewModel(
            tile: LinkCarouselModel.Tile,
        ): LinkCarouselTileViewModel {
            // Every tile gets the same subject, which is how all tile clicks reach the init
            // subscription.
            return linkCarouselTileViewModelFactory.create(tileEventSubject, tile)
        }

        private fun LinkCarouselViewModel.createActionTypeStream(): Observable<ActionType> {
            return visibleItemIndexes
                .map(::getActionTypeForTopSectionHeader)
                .distinctUntilChanged()
        }

        private fun LinkCarouselViewModel.createCanScrollLeftStream(): Observable<Boolean> {
            return visibleItemIndexes
                .map { it.first }
                .map(::canScrollToLeft)
        }

        private fun LinkCarouselViewModel.createCanScrollRightStream(): Observable<Boolean> {
            return visibleItemIndexes
                .map { it.last }
                .map(::canScrollToRight)
        }

        private fun createPublishSubject(): Subject<LinkCarouselViewModelAction> {
            return PublishSubject.create()
        }

        private fun createBehaviorSubject(): BehaviorSubject<CompletelyVisibleItemIndexes> {
            return BehaviorSubject.create()
        }
    }

    private fun scrollToPosition(position: Int) {
        // Positions outside the tile range are logged instead of emitted. With no tiles the
        // forward index is clamped to -1 and ends up here.
        return if (tileViewModels.indices.contains(position)) {
            actionSubject.onNext(
                SmoothScrollToPositionAction(position),
            )
        } else {
            Timber.e(
                "Unable to smooth scroll to position because the position=" +
                    "$position is not within the widgets bounds",
            )
        }
    }

    private fun scrollToNextSnapPosition() {
        // The forward step is based on the first visible index, not the last, so each press
        // advances by three from the left edge.
        val position = getCompletelyVisibleFirstIndex()?.let { firstCompletlyVisibleIndex ->
            tileViewModels.let {
                calculateForwardIndex(firstCompletlyVisibleIndex, it.lastIndex)
            }
        }

        if (position == null) {
            Timber.d("Unable to smooth scroll because the next snap block position is NULL")
            return
        }

        scrollToPosition(position)
    }

    private fun getCompletelyVisibleFirstIndex(): Int? {
        // Reads the latest reported range and returns null before the first valid report.
        return visibleItemIndexes.value?.first
    }

    private fun observeTileEvents(): Observable<LinkCarouselTileEvent> {
        // hide stops subscribers from casting back to the Subject, and observeOn makes tile click
        // forwarding, and so the widget events, run on the computation scheduler.
        return tileEventSubject
            .hide()
            .observeOn(computationScheduler)
    }

    /**
     * Holds the indexes of the first and last completely visible tiles, as reported by the view.
     */
    data class CompletelyVisibleItemIndexes(
        val first: Int,
        val last: Int,
    )
}
