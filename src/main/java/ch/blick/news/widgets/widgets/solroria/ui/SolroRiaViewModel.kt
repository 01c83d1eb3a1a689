/*
 * Drives a horizontally scrolling row of bites. It builds one child view model per bite through
 * the factory, and every child shares one PublishSubject of bite events; clicks on that subject,
 * attach events and logo clicks go out on the widget event subject. The view reports its
 * completely visible item indexes through updateVisibleIndexes, which feeds a BehaviorSubject. The
 * gradient alpha and can-scroll streams derive from that subject, and the previous/next commands
 * read its latest value to emit smooth-scroll actions on getActions. Those commands only log an
 * error until a first index pair has been pushed.
 */
package ch.blick.news.widgets.widgets.solroria.ui

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.parseColorOrNull
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.domain.entity.SolroRiaModel
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.solroria.domain.factory.SolroRiaBiteViewModelFactory
import ch.blick.news.widgets.widgets.solroria.ui.bite.SolroRiaBiteClickEvent
import ch.blick.news.widgets.widgets.solroria.ui.bite.SolroRiaBiteEvent
import ch.blick.news.widgets.widgets.solroria.ui.bite.SolroRiaBiteViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class SolroRiaViewModel(
    private val solroRiaBiteViewModelFactory: SolroRiaBiteViewModelFactory,
    private val computationScheduler: Scheduler,
    override val model: SolroRiaModel,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetViewModel {

    /**
     * Built on first access: each bite model becomes one child view model wired to biteEvents, so
     * clicks from any bite arrive on the same subject.
     */
    val bites: List<SolroRiaBiteViewModel> by lazy { model.bites.map(::createBiteViewModel) }

    val gradientLeftAlpha: Observable<Float> by lazy { buildLeftAlphaStream() }
    val gradientRightAlphaStream: Observable<Float> by lazy { buildRightAlphaStream() }
    val canScrollLeftStream: Observable<Boolean> by lazy { buildCanScrollLeftStream() }
    val canScrollRightStream: Observable<Boolean> by lazy { buildCanScrollRightStream() }
    val sectionHeaderLayout: SolroRiaView.SectionHeaderLayout by lazy { buildSectionHeaderLayout(model) }

    private val actionSubject: Subject<SolroRiaViewModelAction> by lazy { PublishSubject.create() }
    private val biteEvents = PublishSubject.create<SolroRiaBiteEvent>()
    /**
     * Read from bites once and cached, so it is -1 when the model has no bites.
     */
    private val lastItemIndex by lazy { bites.lastIndex }
    /**
     * A BehaviorSubject keeps the latest pair, so the scroll commands can read it synchronously
     * and new subscribers to the derived streams get the current state at once.
     */
    val visibleIndexesSubject by lazy { BehaviorSubject.create<CompletelyVisibleItemIndexes>() }

    private val disposables by lazy { CompositeDisposable() }

    /**
     * Runs after biteEvents is initialized above; disposables is lazy, so it is created here and
     * click forwarding starts at construction.
     */
    init {
        subscribeToBiteEvents(observeBiteEvents()).addTo(disposables)
    }

    /**
     * Ends click forwarding; a disposed CompositeDisposable also disposes anything added to it
     * later.
     */
    override fun refresh() {
        disposables.dispose()
    }

    fun getActions(): Observable<SolroRiaViewModelAction> = actionSubject

    @VisibleForTesting
    fun canScrollToLeft(firstCompletelyVisibleItemIndex: Int): Boolean = firstCompletelyVisibleItemIndex > 0

    @VisibleForTesting
    fun canScrollToRight(lastCompletelyVisibleItemIndex: Int, lastIndex: Int = lastItemIndex): Boolean =
        lastCompletelyVisibleItemIndex < lastIndex

    fun onBiteAttachedToWindow(biteViewModel: SolroRiaBiteViewModel) {
        widgetEventSubject.onNext(SolroRiaEvent.BiteAttachedToWindow(biteViewModel, this))
    }

    fun onSectionHeaderLogoClick() {
        widgetEventSubject.onNext(SolroRiaEvent.SectionHeaderPartnerLogoClick(this))
    }

    fun getPartnerLogoLink(): Link? = model.sectionHeader?.partnerLogo?.link

    fun updateVisibleIndexes(firstCompletelyVisibleItemIndex: Int, lastCompletelyVisibleItemIndex: Int) {
        // -1 means no completely visible item, so such pairs are dropped and the derived streams
        // keep their previous values.
        if (firstCompletelyVisibleItemIndex != -1 && lastCompletelyVisibleItemIndex != -1) {
            val indexItemIndexes = CompletelyVisibleItemIndexes(
                first = firstCompletelyVisibleItemIndex,
                last = lastCompletelyVisibleItemIndex
            )
            visibleIndexesSubject.onNext(indexItemIndexes)
        } else {
            Timber.e("Cannot perform any proper calculation without the correct position")
        }
    }

    fun scrollToPreviousBite() {
        smoothScrollToPreviousSnap()
    }

    fun scrollToNextBite() {
        smoothScrollToNextSnap()
    }

    private fun observeBiteEvents(): Observable<SolroRiaBiteEvent> {
        return biteEvents
            .observeOn(computationScheduler)
    }

    @VisibleForTesting
    fun subscribeToBiteEvents(events: Observable<SolroRiaBiteEvent>): Disposable {
        // Only click events pass; each wraps the clicked bite together with this row. An error is
        // logged and ends the subscription.
        return events
            .ofType(SolroRiaBiteClickEvent::class.java)
            .map(SolroRiaBiteClickEvent::viewModel)
            .map { SolroRiaEvent.BiteClick(it, this) }
            .subscribe(widgetEventSubject::onNext, Timber::e)
    }

    @VisibleForTesting
    fun buildSectionHeaderLayout(model: SolroRiaModel): SolroRiaView.SectionHeaderLayout {
        val headerTitle = getSectionHeaderTitle(model)

        return SolroRiaView.SectionHeaderLayout(
            logoImageSource = getPartnerLogoImage(model.sectionHeader?.partnerLogo),
            title = headerTitle,
            borderColor = getSectionHeaderBackgroundColor(model),
            isVisible = hasTitle(headerTitle)
        )
    }

    @VisibleForTesting
    fun hasTitle(title: String?): Boolean = !title.isNullOrBlank()

    private fun buildLeftAlphaStream(): Observable<Float> = visibleIndexesSubject.map {
        computeLeftAlpha(it.first, it.last)
    }

    @VisibleForTesting
    fun computeLeftAlpha(
        firstCompletelyVisibleItemIndex: Int,
        lastCompletelyVisibleItemIndex: Int,
        lastIndex: Int = lastItemIndex
    ): Float = when {
        // With lastIndex 4: first 2 and last 4 give 1; first 0 and last 4 (everything visible)
        // give 0; first 1 and last 3 give 0.
        firstCompletelyVisibleItemIndex != 0 && lastCompletelyVisibleItemIndex == lastIndex -> 1F
        else -> 0F
    }

    private fun buildRightAlphaStream(): Observable<Float> = visibleIndexesSubject
        .map(CompletelyVisibleItemIndexes::last)
        .map { getGradientRightAlpha(lastCompletelyVisibleItemIndex = it) }

    @VisibleForTesting
    fun getGradientRightAlpha(lastCompletelyVisibleItemIndex: Int, lastIndex: Int = lastItemIndex): Float = when {
        // The right gradient stays visible until the last bite is completely visible; with
        // lastIndex 4, last 3 gives 1 and last 4 gives 0.
        lastCompletelyVisibleItemIndex == lastIndex -> 0F
        else -> 1F
    }

    private fun buildCanScrollLeftStream(): Observable<Boolean> {
        return visibleIndexesSubject
            .map(CompletelyVisibleItemIndexes::first)
            .map(::canScrollToLeft)
    }

    private fun buildCanScrollRightStream(): Observable<Boolean> {
        return visibleIndexesSubject
            .map(CompletelyVisibleItemIndexes::last)
            .map(::canScrollToRight)
    }

    @VisibleForTesting
    fun smoothScrollToNextSnap() {
        // The elvis branch runs only when no index pair has been received yet, because
        // smoothScrollToPosition returns Unit rather than null.
        getCurrentFirstIndex()
            ?.let { nextSnapPosition(it, lastItemIndex) }
            ?.let { smoothScrollToPosition(it) }
            ?: Timber.e("Unable to smooth scroll because the next snap block position is NULL")
    }

    // Snaps two items forward, clamped to the last item
    @VisibleForTesting
    fun nextSnapPosition(firstCompletelyVisibleItemIndex: Int, lastItemIndex: Int): Int {
        return when {
            // With lastItemIndex 4: first 1 gives 3, and first 3 gives 4 instead of 5.
            firstCompletelyVisibleItemIndex + 2 > lastItemIndex -> lastItemIndex
            else -> firstCompletelyVisibleItemIndex + 2
        }
    }

    @VisibleForTesting
    fun smoothScrollToPreviousSnap() {
        getCurrentFirstIndex()
            ?.let(::previousSnapPosition)
            ?.let { smoothScrollToPosition(it) }
            ?: Timber.e("Unable to smooth scroll because the previous snap block position is NULL")
    }

    // Snaps two items back, clamped to the first item
    @VisibleForTesting
    fun previousSnapPosition(firstCompletelyVisibleItemIndex: Int): Int {
        return when {
            // First 5 gives 3; first 1 gives 0 instead of -1.
            firstCompletelyVisibleItemIndex - 2 < 0 -> 0
            else -> firstCompletelyVisibleItemIndex - 2
        }
    }

    @VisibleForTesting
    @ColorInt
    fun getSectionHeaderBackgroundColor(model: SolroRiaModel): Int {
        // A missing header, a missing hex value or an unparseable one all fall back to
        // transparent.
        return model.sectionHeader?.borderColorHex
            ?.parseColorOrNull()
            ?: Color.TRANSPARENT
    }

    @VisibleForTesting
    fun getSectionHeaderTitle(model: SolroRiaModel): String? = model.sectionHeader?.title

    @VisibleForTesting
    fun getPartnerLogoImage(partnerLogo: SectionHeaderModel.Logo?): ImageSource? = partnerLogo?.imageSource

    private fun getCurrentFirstIndex(): Int? = visibleIndexesSubject.value?.first

    private fun smoothScrollToPosition(position: Int) {
        when {
            // Accepts positions 0 to size-1 only. With no bites, nextSnapPosition returns -1,
            // which is rejected here with a warning instead of emitting an action.
            position in 0 until bites.size -> {
                actionSubject.onNext(
                    SmoothScrollToPositionAction(position = position)
                )
            }
            else -> {
                Timber.w(
                    "Unable to smooth scroll to position because the position=$position is not within the widgets bounds"
                )
            }
        }
    }

    private fun createBiteViewModel(biteModel: SolroRiaModel.Bite): SolroRiaBiteViewModel {
        // Every child receives the same biteEvents subject, which subscribeToBiteEvents consumes.
        return solroRiaBiteViewModelFactory.createViewModel(biteEvents, biteModel)
    }

    data class CompletelyVisibleItemIndexes(
        val first: Int,
        val last: Int
    )

    companion object
}
