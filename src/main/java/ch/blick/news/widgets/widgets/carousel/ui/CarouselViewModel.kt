/*
 * Turns the carousel model's items into child widget view models through the factory and publishes
 * them on a behavior subject the view observes. The view reports the range of completely visible
 * items, from which the view model derives whether it can scroll left or right and which position
 * to snap-scroll to, emitting scroll requests on the actions stream. Child widgets send their
 * events to a private subject that re-publishes every event to the outer event subject and also
 * turns vertical teaser clicks into carousel item clicks. That private subject is created and
 * bound lazily, the first time child view models are built, usually when the widgets subject is
 * first read. refresh refreshes the children and then disposes these forwarding subscriptions.
 */
package ch.blick.news.widgets.widgets.carousel.ui

import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.parseColorOrNull
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.domain.entity.CarouselModel
import ch.blick.news.widgets.domain.entity.Personalization
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.teaser.standard.vertical.ui.TeaserStandardVerticalClickEvent
import ch.blick.news.widgets.widgets.teaser.standard.vertical.ui.TeaserStandardVerticalViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class CarouselViewModel constructor(
    override val model: CarouselModel,
    private val widgetEventSubject: Subject<in WidgetEvent>,
    private val widgetViewModelFactory: WidgetViewModelFactory,
) : WidgetViewModel {
    val personalization: Personalization? get() = model.personalization

    val headerLink: Link? get() = model.sectionHeader?.partnerLogo?.link

    private val actionSubject: Subject<CarouselViewModelAction> by lazy { PublishSubject.create() }
    /**
     * Lazily seeded with view models built from model.items, so the first read of widgets or
     * observeWidgets also creates eventSubject and runs bindEvents.
     */
    private val widgetsSubject: BehaviorSubject<List<WidgetViewModel>> by lazy { BehaviorSubject.createDefault(createWidgetViewModels(model.items)) }

    /**
     * Has no initial value and only receives ranges where both ends are valid, so the two scroll
     * streams stay silent until the view reports a real range.
     */
    val indexesSubject: BehaviorSubject<CompletelyVisibleItemIndexes> by lazy { BehaviorSubject.create<CompletelyVisibleItemIndexes>() }
    private val canScrollToLeftStream by lazy { indexesSubject.map { it.first }.map(::canScrollToLeft) }
    /**
     * canScrollToRight reads widgets when each range arrives, so the result follows the current
     * widget count, not the count at subscription.
     */
    private val canScrollToRightStream by lazy { indexesSubject.map { it.last }.map(::canScrollToRight) }

    val headerLayout: CarouselView.SectionHeaderLayout by lazy { createSectionHeaderLayout(model) }
    /**
     * Falls back to an empty list, so size and lastIndex checks below see 0 and -1.
     */
    val widgets: List<WidgetViewModel> get() = widgetsSubject.value ?: emptyList()

    private val firstCompletelyVisibleIndex: Int? get() = indexesSubject.value?.first

    private val disposables by lazy { CompositeDisposable() }

    val actions: Observable<CarouselViewModelAction> get() = actionSubject

    // Events of the child widgets, forwarded to the carousel's own event subject
    private val eventSubject: Subject<in WidgetEvent> by lazy { PublishSubject.create<WidgetEvent>().also(::bindEvents) }

    /**
     * doOnNext runs for each subscriber on every emission, including the replayed latest list, so
     * the separators are reset again whenever a new observer subscribes.
     */
    fun observeWidgets(): Observable<List<WidgetViewModel>> {
        return widgetsSubject.doOnNext(::removeSeparatorOnTeaserStandardVertical)
    }

    fun observeCanScrollToLeft(): Observable<Boolean> {
        return canScrollToLeftStream
    }

    fun observeCanScrollToRight(): Observable<Boolean> {
        return canScrollToRightStream
    }

    fun onPartnerLogoClicked() {
        widgetEventSubject.onNext(CarouselSectionHeaderPartnerLogoClickEvent(this))
    }

    fun onTitleClicked() {
        widgetEventSubject.onNext(CarouselTitleClickEvent(this))
    }

    fun onItemAttachStateChanged(isAttached: Boolean, viewModel: WidgetViewModel) {
        widgetEventSubject.onNext(CarouselItemAttachStateChangedEvent(isAttached, viewModel, this))
    }

    fun scrollToPrevious() {
        smoothScrollToPreviousSnap()
    }

    fun scrollToNext() {
        smoothScrollToNextSnap()
    }

    fun updateVisibleRange(firstCompletelyVisibleItemIndex: Int, lastCompletelyVisibleItemIndex: Int) {
        // RecyclerView.NO_POSITION is reported when the layout has no completely visible item, and
        // either end being missing drops the whole update.
        val hasReceivedInvalidIndexes = firstCompletelyVisibleItemIndex == RecyclerView.NO_POSITION ||
            lastCompletelyVisibleItemIndex == RecyclerView.NO_POSITION

        if (hasReceivedInvalidIndexes) {
            Timber.d("Cannot perform any proper calculation without the correct position")
        } else {
            CompletelyVisibleItemIndexes(firstCompletelyVisibleItemIndex, lastCompletelyVisibleItemIndex).also {
                indexesSubject.onNext(it)
            }
        }
    }

    fun onWidgetsInserted(insertedWidgetViewModels: List<WidgetViewModel>) {
        widgetEventSubject.onNext(CarouselWidgetsInsertedEvent(insertedWidgetViewModels, this))
    }

    @VisibleForTesting
    fun createWidgetViewModels(widgetModels: List<WidgetModel>): List<WidgetViewModel> {
        return widgetModels.map { widgetModel ->
            widgetViewModelFactory.createViewModel(widgetModel, eventSubject)
        }
    }

    @VisibleForTesting
    fun removeSeparatorOnTeaserStandardVertical(widgetViewModels: List<WidgetViewModel>) {
        // Reset the separator of every vertical standard teaser
        widgetViewModels.forEach { widgetViewModel -> if (widgetViewModel is TeaserStandardVerticalViewModel) widgetViewModel.updateSeparatorVisibility(false) }
    }

    @VisibleForTesting
    fun emitWidgetViewModels(widgetViewModels: List<WidgetViewModel>) {
        widgetsSubject.onNext(widgetViewModels)
    }

    /**
     * Rejects any position outside the current widgets. With an empty list every position fails,
     * so no action is emitted.
     */
    private fun smoothScrollToPosition(position: Int) {
        // Is it out of bounds?
        if (position < 0 || position >= widgets.size) {
            Timber.e("Unable to smooth scroll to position because the position=$position is not within the widgets bounds")
            return
        }

        // We should smooth scroll
        SmoothScrollToPositionAction(position).also { action -> actionSubject.onNext(action) }
    }

    @VisibleForTesting
    fun smoothScrollToPreviousSnap() {
        // Null until updateVisibleRange has published a valid range. In that case nothing is
        // scrolled.
        val previousSnapBlockIndex = firstCompletelyVisibleIndex?.let { previousIndex(it) } ?: let {
            Timber.d("Unable to smooth scroll because the previous snap block position is NULL")
            return
        }

        smoothScrollToPosition(previousSnapBlockIndex)
    }

    @VisibleForTesting
    fun smoothScrollToNextSnap() {
        // Example: the first visible item is 3 and there are 5 widgets (lastIndex 4), so the
        // target is 4. With no widgets, nextIndex yields -1, which smoothScrollToPosition rejects.
        val nextSnapBlockIndex = firstCompletelyVisibleIndex?.let { nextIndex(it, widgets.lastIndex) } ?: let {
            Timber.d("Unable to smooth scroll because the next snap block position is NULL")
            return
        }

        smoothScrollToPosition(nextSnapBlockIndex)
    }

    @VisibleForTesting
    fun previousIndex(firstCompletelyVisibleItemIndex: Int): Int {
        // Clamps at 0, so when the first item is already visible the target is 0 again.
        val previousIndex = firstCompletelyVisibleItemIndex - 1
        return if (previousIndex < 0) 0 else previousIndex
    }

    @VisibleForTesting
    fun nextIndex(firstCompletelyVisibleItemIndex: Int, lastItemIndex: Int): Int {
        val nextIndex = firstCompletelyVisibleItemIndex + 1
        // Example: nextIndex(4, 4) gives 5, which is clamped to 4.
        return if (nextIndex > lastItemIndex) lastItemIndex else nextIndex
    }

    @VisibleForTesting
    fun bindEvents(events: Observable<WidgetEvent>) {
        events
            .subscribe(widgetEventSubject::onNext, Timber.Forest::e)
            .addTo(disposables)

        events
            .ofType(TeaserStandardVerticalClickEvent::class.java)
            .map { CarouselItemClickEvent(it.viewModel, this) }
            .subscribe(widgetEventSubject::onNext, Timber.Forest::e)
            .addTo(disposables)
    }

    @ColorInt
    private fun resolveHeaderColor(model: CarouselModel): Int {
        // Yields 0 when there is no section header, no border color, or a string that
        // parseColorOrNull cannot parse.
        val resolvedColor = model.sectionHeader?.borderColorHex?.let(String::parseColorOrNull)
        return resolvedColor ?: 0
    }

    @VisibleForTesting
    fun getHeaderTitle(model: CarouselModel): String? = model.sectionHeader?.title

    @VisibleForTesting
    fun hasTitle(title: String?) = !title.isNullOrBlank()

    @VisibleForTesting
    fun getLogoImage(partnerLogo: SectionHeaderModel.Logo?): ImageSource? = partnerLogo?.imageSource

    /**
     * Visibility depends only on a non-blank title. A header with only a partner logo and no title
     * is hidden, although the logo image source is still filled in.
     */
    @VisibleForTesting
    fun createSectionHeaderLayout(model: CarouselModel): CarouselView.SectionHeaderLayout {
        val headerTitle = getHeaderTitle(model)
        return CarouselView.SectionHeaderLayout(
            borderColor = resolveHeaderColor(model),
            isVisible = hasTitle(headerTitle),
            logoImageSource = getLogoImage(model.sectionHeader?.partnerLogo),
            title = getHeaderTitle(model),
        )
    }

    @VisibleForTesting
    fun canScrollToLeft(firstCompletelyVisibleItemIndex: Int): Boolean {
        // Example: a first visible index of 2 allows scrolling left. An index of 0 does not.
        return firstCompletelyVisibleItemIndex > 0
    }

    @VisibleForTesting
    fun canScrollToRight(lastCompletelyVisibleItemIndex: Int): Boolean {
        // Example: with 5 widgets, a last visible index of 4 disallows scrolling right. With no
        // widgets, lastIndex is -1 and any valid index gives false.
        val lastWidgetViewModelIndex = widgets.lastIndex
        return lastCompletelyVisibleItemIndex < lastWidgetViewModelIndex
    }

    fun setWidgetModels(widgetModels: List<WidgetModel>) {
        setWidgetViewModels(createWidgetViewModels(widgetModels))
    }

    @VisibleForTesting
    fun setWidgetViewModels(widgetViewModels: List<WidgetViewModel>) {
        // Do not publish when the received widgetViewModels is empty
        if (widgetViewModels.isEmpty()) return

        // Replace the leading widgets with the received ones and keep the remaining current ones
        val newViewModels = if (widgets.size >= widgetViewModels.size) {
            widgetViewModels + widgets.drop(widgetViewModels.size)
        } else {
            widgetViewModels
        }

        // Publish the merged widgetViewModels
        emitWidgetViewModels(newViewModels)
    }

    /**
     * Disposing the composite also cancels the bindEvents subscriptions. Because eventSubject is
     * lazy and bound only once, child events are no longer forwarded afterwards.
     */
    override fun refresh() {
        widgets.forEach { it.refresh() }
        disposables.dispose()
    }

    /**
     * Adapter positions of the first and last completely visible items, as reported by the view.
     */
    data class CompletelyVisibleItemIndexes(
        val first: Int,
        val last: Int,
    )
}
