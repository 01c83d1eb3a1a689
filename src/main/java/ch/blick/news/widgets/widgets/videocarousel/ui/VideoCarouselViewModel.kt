/*
 * Holds the state and events for a horizontal carousel of child widgets. Each child view model is
 * built by the factory from a widget model and wired to a private relay. The relay forwards every
 * child event to the outer event subject and turns vertical video teaser clicks into carousel item
 * clicks. The view reports the range of fully visible items through
 * `updateCompletelyVisibleIndexes`, and that range drives the edge gradient alphas, the
 * scroll-possible flags and the three-item snap scrolling. Snap scrolling is emitted as actions on
 * `actionObservable`.
 */
package ch.blick.news.widgets.widgets.videocarousel.ui

import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.parseColorOrNull
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.Personalization
import ch.blick.news.widgets.domain.entity.video.VideoCarouselModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoClickEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class VideoCarouselViewModel(
    override val model: VideoCarouselModel,
    private val widgetEventSubject: Subject<in WidgetEvent>,
    private val widgetViewModelFactory: WidgetViewModelFactory,
) : WidgetViewModel {

    /**
     * A PublishSubject does not replay, so a scroll action reaches only observers subscribed at
     * the moment it is emitted.
     */
    private val actionSubject: Subject<@JvmSuppressWildcards VideoCarouselViewModelAction> by lazy {
        PublishSubject.create<VideoCarouselViewModelAction>()
    }

    /**
     * Keeps the latest visible range for late subscribers and for `firstVisibleIndex`. It stays
     * empty until the first valid update, so snap scrolling before then logs and does nothing.
     */
    private val completelyVisibleItemIndexesSubject: BehaviorSubject<@JvmSuppressWildcards CompletelyVisibleItemIndexes> by lazy {
        BehaviorSubject.create<CompletelyVisibleItemIndexes>()
    }

    private val disposables by lazy { CompositeDisposable() }

    /**
     * Every child view model receives this relay, so it is created on the first child creation and
     * subscribes itself at that point.
     */
    private val widgetEventRelay: Subject<in WidgetEvent> by lazy { createEventSubject() }

    /**
     * On first access it is seeded with view models built from `model.items`.
     */
    private val widgetViewModelsSubject: BehaviorSubject<@JvmSuppressWildcards List<WidgetViewModel>> by lazy {
        createSectionHeaderSubject()
    }

    /**
     * Each emitted range is evaluated against the current `widgetViewModels.lastIndex`, so the
     * results also depend on how many items are shown at that moment.
     */
    val gradientLeftAlphaObservable: Observable<Float> by lazy { createGradientLeftAlpha() }
    val gradientRightAlphaObservable: Observable<Float> by lazy { createGradientRightAlpha() }
    val canScrollToLeftObservable: Observable<Boolean> by lazy { createCanScrollToLeft() }
    val canScrollToRightObservable: Observable<Boolean> by lazy { createCanScrollToRight() }
    val sectionHeaderLayout: VideoCarouselView.SectionHeaderLayout by lazy { sectionHeaderLayoutOf() }

    private fun createGradientLeftAlpha() =
        completelyVisibleItemIndexesSubject.map { computeGradientLeftAlpha(it.first, it.last) }

    private fun createGradientRightAlpha() =
        completelyVisibleItemIndexesSubject.map { it.last }.map { getGradientRightAlpha(it) }

    private fun createCanScrollToLeft() =
        completelyVisibleItemIndexesSubject.map { it.first }.map { canScrollToLeft(it) }

    private fun createCanScrollToRight() =
        completelyVisibleItemIndexesSubject.map { it.last }.map { canScrollToRight(it) }

    private fun sectionHeaderLayoutOf() = createSectionHeaderLayout(model)

    private fun createEventSubject(): PublishSubject<@JvmSuppressWildcards WidgetEvent> =
        PublishSubject.create<WidgetEvent>().apply {
            // Subscribing inside `apply` means forwarding is in place before any child receives
            // the relay and can emit.
            subscribeEvents(this)
        }

    private fun createSectionHeaderSubject() =
        BehaviorSubject.createDefault<@JvmSuppressWildcards List<WidgetViewModel>>(createViewModels(model.items))

    private fun createWidgetViewModel(widgetModel: WidgetModel): WidgetViewModel =
        widgetViewModelFactory.createViewModel(widgetModel, widgetEventRelay)

    /**
     * Rejects out-of-range targets. For example, with 5 items, position 5 is logged and no action
     * is emitted.
     */
    private fun smoothScrollTo(position: Int) {
        val widgetViewModels = widgetViewModels
        if (position >= 0 && position < widgetViewModels.size) {
            val action = SmoothScrollToPositionAction(position)
            actionSubject.onNext(action)
        } else {
            Timber.e("Unable to smooth scroll to position because the position=$position is not within the widgets bounds")
        }
    }

    val actionObservable: Observable<VideoCarouselViewModelAction> get() = actionSubject

    /**
     * Falls back to 0 when there is no section header, no border color, or a value that cannot be
     * parsed.
     */
    @ColorInt
    private fun getSectionHeaderColor(model: VideoCarouselModel): Int =
        model.sectionHeader?.borderColorHex?.parseColorOrNull() ?: 0

    private val firstVisibleIndex get() = completelyVisibleItemIndexesSubject.value?.first

    val personalization: Personalization? get() = model.personalization

    /**
     * Returns null if the header, the logo or its link is missing.
     */
    val partnerLogoLink: Link? get() = model.sectionHeader?.partnerLogo?.link

    /**
     * Returns an empty list when the subject holds no value, so callers never see null.
     */
    val widgetViewModels: List<WidgetViewModel> get() = widgetViewModelsSubject.value.orEmpty()
    val widgetViewModelsObservable: Observable<List<WidgetViewModel>> get() = widgetViewModelsSubject

    @VisibleForTesting
    fun hasTitle(title: String?): Boolean = !title.isNullOrBlank()

    @VisibleForTesting
    fun canScrollToLeft(firstCompletelyVisibleItemIndex: Int) =
        firstCompletelyVisibleItemIndex > 0

    fun scrollToPreviousSnap() = smoothScrollToPreviousSnap()

    @VisibleForTesting
    fun canScrollToRight(lastCompletelyVisibleItemIndex: Int) =
        lastCompletelyVisibleItemIndex < widgetViewModels.lastIndex

    fun scrollToNextSnap() = smoothScrollToNextSnap()

    /**
     * RecyclerView reports NO_POSITION when no item is fully visible. Such ranges are dropped so
     * the gradients and flags keep their last values.
     */
    fun updateCompletelyVisibleIndexes(first: Int, last: Int) {
        if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) {
            completelyVisibleItemIndexesSubject.onNext(CompletelyVisibleItemIndexes(first, last))
        } else {
            Timber.d("Cannot perform any proper calculation without the correct position")
        }
    }

    fun sendSectionHeaderPartnerLogoClick() {
        // Passes this view model along so the receiver knows which carousel's logo was clicked.
        val sectionHeaderPartnerLogoClick = VideoCarouselEvent.SectionHeaderPartnerLogoClick(this)
        widgetEventSubject.onNext(sectionHeaderPartnerLogoClick)
    }

    fun setWidgetModels(widgetModels: List<WidgetModel>) =
        setWidgetViewModels(createViewModels(widgetModels))

    @VisibleForTesting
    fun setWidgetViewModels(viewModels: List<WidgetViewModel>) {
        // An empty update is ignored, so the carousel keeps its current items.
        if (viewModels.isEmpty()) {
            return
        }
        val old = widgetViewModels
        // Replaces the leading items and keeps any existing items beyond the new list's size
        val result =
            if (old.size >= viewModels.size) {
                // Example: with 5 old items and 3 new ones, the result is the 3 new items plus old
                // items 3 and 4, 5 in total. A longer new list replaces the old one entirely.
                viewModels + old.drop(viewModels.size)
            } else {
                viewModels
            }
        emitWidgetViewModels(result)
    }

    @VisibleForTesting
    fun emitWidgetViewModels(viewModels: List<WidgetViewModel>) {
        widgetViewModelsSubject.onNext(viewModels)
    }

    @VisibleForTesting
    fun smoothScrollToNextSnap() {
        // Snapping is based on the first fully visible item, not the last one.
        val firstVisibleItemPosition = firstVisibleIndex
        val lastItemPositionPosition = widgetViewModels.lastIndex
        val nextSnapBlockPosition =
            firstVisibleItemPosition?.let { nextSnapPosition(it, lastItemPositionPosition) }
        if (nextSnapBlockPosition == null) {
            Timber.d("Unable to smooth scroll because the next snap block position is NULL")
            return
        }
        smoothScrollTo(nextSnapBlockPosition)
    }

    @VisibleForTesting
    fun smoothScrollToPreviousSnap() {
        val firstVisibleItemPosition = firstVisibleIndex
        // The name is reused from the next-snap method, but this holds the previous snap target.
        val nextSnapBlockPosition = firstVisibleItemPosition?.let { previousSnapPosition(it) }
        if (nextSnapBlockPosition == null) {
            Timber.d("Unable to smooth scroll because the previous snap block position is NULL")
            return
        }
        smoothScrollTo(nextSnapBlockPosition)
    }

    @VisibleForTesting
    fun subscribeEvents(events: Observable<@JvmSuppressWildcards WidgetEvent>) {
        // Every child event is passed through unchanged. The second subscription also emits an
        // `ItemClick`, so one vertical video click produces both the raw event and the wrapped
        // click.
        val subscribe =
            events.subscribe({ widgetEventSubject.onNext(it) }, { Timber.e(it) })
        subscribe.addTo(disposables)
        val subscribe2 =
            events.ofType(TeaserStandardVerticalVideoClickEvent::class.java).map {
                VideoCarouselEvent.ItemClick(
                    it.viewModel,
                    this
                )
            }.subscribe(
                { widgetEventSubject.onNext(it) },
                { Timber.e(it) })
        subscribe2.addTo(disposables)
    }

    @VisibleForTesting
    fun createSectionHeaderLayout(model: VideoCarouselModel) =
        VideoCarouselView.SectionHeaderLayout(
            getSectionHeaderColor(model),
            hasTitle(getSectionHeaderTitle(model)),
            getPartnerLogoImage(model.sectionHeader?.partnerLogo),
            getSectionHeaderTitle(model)
        )

    @VisibleForTesting
    fun createViewModels(widgetModels: List<WidgetModel>) = widgetModels.map { widgetModel -> createWidgetViewModel(widgetModel) }

    /**
     * Children are refreshed first. Disposing afterwards ends the relay subscriptions, so later
     * child events are no longer forwarded.
     */
    override fun refresh() {
        widgetViewModels.forEach(WidgetViewModel::refresh)
        disposables.dispose()
    }

    val completelyVisibleIndexes: BehaviorSubject<CompletelyVisibleItemIndexes> get() = completelyVisibleItemIndexesSubject

    @VisibleForTesting
    fun computeGradientLeftAlpha(
        firstCompletelyVisibleItemIndex: Int,
        lastCompletelyVisibleItemIndex: Int
    ): Float {
        // The left gradient shows only when the range has left the first item and reached the last
        // one. Example with 8 items: (5,7) gives 1, and (3,5) gives 0.
        return if (firstCompletelyVisibleItemIndex != 0 && lastCompletelyVisibleItemIndex == widgetViewModels.lastIndex) 1.0f else 0.0f
    }

    @VisibleForTesting
    fun getGradientRightAlpha(lastCompletelyVisibleItemIndex: Int): Float {
        // The right gradient is hidden only once the final item is fully visible. Otherwise it is
        // shown.
        return if (lastCompletelyVisibleItemIndex == widgetViewModels.lastIndex) 0.0f else 1.0f
    }

    @VisibleForTesting
    fun nextSnapPosition(firstCompletelyVisibleItemPosition: Int, lastItemPosition: Int) =
        firstCompletelyVisibleItemPosition.plus(3).takeIf { it <= lastItemPosition }
            ?: lastItemPosition

    @VisibleForTesting
    fun getPartnerLogoImage(partnerLogo: SectionHeaderModel.Logo?): ImageSource? {
        return partnerLogo?.imageSource
    }

    @VisibleForTesting
    fun previousSnapPosition(firstCompletelyVisibleItemPosition: Int) =
        firstCompletelyVisibleItemPosition.minus(3).takeIf { it >= 0 } ?: 0

    @VisibleForTesting
    fun getSectionHeaderTitle(model: VideoCarouselModel): String? {
        return model.sectionHeader?.title
    }

    /**
     * The first and last fully visible positions as the view reports them. Both are never
     * NO_POSITION.
     */
    data class CompletelyVisibleItemIndexes(val first: Int, val last: Int)

    companion object
}
