/*
 * Shows a horizontally scrolling carousel of link tiles, with a section header and a
 * call-to-action button, and passes scroll state and clicks to a LinkCarouselViewModel. The
 * RecyclerView is set up once at construction. bind() then fills in the header, the button and the
 * tiles, attaches the scroll listener and click handlers, and subscribes to the view model's
 * streams on the UI scheduler. The visible range is reported both after each layout pass and on
 * scroll, and view model actions come back as smooth-scroll requests. release() ends the
 * subscriptions for good, while onRecycled() only clears them so the view can be bound again.
 */
package ch.blick.news.widgets.widgets.linkCarousel.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.recyclerView.StartSnapHelper
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView
import ch.blick.news.widgets.databinding.LinkCarouselBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.linkCarousel.ui.recyclerview.LinkCarouselItemDecoration
import ch.blick.news.widgets.widgets.linkCarousel.ui.recyclerview.LinkCarouselTilesAdapter
import ch.blick.news.widgets.widgets.linkCarousel.ui.tile.LinkCarouselTileViewModel
import com.google.android.material.button.MaterialButton
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class LinkCarouselView(private val binding: LinkCarouselBinding) : WidgetView(binding.root),
    ReleasableView {

    /**
     * release() disposes this container, and an RxJava disposed container disposes anything added
     * later at once. onRecycled() only clears it, so bindViewModel can add new subscriptions on
     * the next bind.
     */
    private val disposables: CompositeDisposable by lazy { createDisposables() }
    private val layoutManager: LinearLayoutManager by lazy { createLayoutManager() }
    private val tilesAdapter: LinkCarouselTilesAdapter by lazy { createTilesAdapter() }
    private val itemDecoration: LinkCarouselItemDecoration by KoinJavaComponent.inject<LinkCarouselItemDecoration>(
        LinkCarouselItemDecoration::class.java
    )
    private val uiScheduler: Scheduler by KoinJavaComponent.inject<Scheduler>(
        Scheduler::class.java,
        named("uiScheduler")
    )
    private val scrollListener: RecyclerView.OnScrollListener by lazy { createScrollListener() }
    private val snapHelper: StartSnapHelper by lazy { createSnapHelper() }
    /**
     * bind() must set this before the layout manager or the scroll listener reports visible items,
     * because both read it.
     */
    override lateinit var viewModel: LinkCarouselViewModel

    /**
     * The layout manager, item decoration, adapter and snap helper are attached once per view
     * instance, not on every bind.
     */
    init {
        setUpRecyclerView()
    }

    override fun bind(viewModel: WidgetViewModel) {
        // The cast throws ClassCastException for any other view model type, and the smart cast
        // lets the next line assign it to the narrower property.
        viewModel as LinkCarouselViewModel
        this.viewModel = viewModel

        // The listener is added on every bind and removed in release() and onRecycled(), so
        // repeated bind and recycle cycles do not stack duplicate listeners.
        recyclerView.addOnScrollListener(scrollListener)

        viewModel.layout.let { layout ->
            bindSectionHeader(layout.sectionHeader)
            bindCtaButton(layout.ctaButton)
            submitTiles(viewModel.tileViewModels)
        }
        ctaButton.setThrottledClickHandler { viewModel.onCtaButtonClick() }
        // Arrow clicks only notify the view model; the view scrolls only when an action arrives
        // through handleViewModelAction.
        sectionHeader.setOnArrowLeftClickListener { viewModel.scrollToPrevious() }
        sectionHeader.setOnArrowRightClickListener { viewModel.scrollToNext() }

        viewModel.let { bindViewModel(it) }
    }

    /**
     * Every stream is observed on uiScheduler because it updates views. Errors are logged through
     * Timber::e, and in RxJava an error ends that subscription until the next bind.
     */
    private fun bindViewModel(viewModel: LinkCarouselViewModel) {
            viewModel.getActionTypeObservable()
                .observeOn(uiScheduler)
                .subscribe(sectionHeader::setActionType, Timber::e)
                .addTo(disposables)

            viewModel.getCanScrollLeftStream()
                .observeOn(uiScheduler)
                .subscribe(sectionHeader::setArrowLeftEnabled, Timber::e)
                .addTo(disposables)

            viewModel.getCanScrollRightStream()
                .observeOn(uiScheduler)
                .subscribe(sectionHeader::setArrowRightEnabled, Timber::e)
                .addTo(disposables)

        viewModel.getActionStream()
            .observeOn(uiScheduler)
            .subscribe(this::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    override fun release() {
        disposables.dispose()
        recyclerView.removeOnScrollListener(scrollListener)
    }

    /**
     * Unlike release(), this keeps the disposables container usable for the next bind.
     */
    override fun onRecycled() {
        disposables.clear()
        recyclerView.removeOnScrollListener(scrollListener)
    }

    /**
     * SmoothScrollToPositionAction is the only case handled here.
     */
    private fun handleViewModelAction(action: LinkCarouselViewModelAction) = when (action) {
        is SmoothScrollToPositionAction -> scrollToPosition(action.position)
    }

    private fun createLayoutManager(): LinearLayoutManager {

        return object : LinearLayoutManager(context, HORIZONTAL, false) {

            /**
             * Reports the completely visible range after every layout pass as well as on scroll, so the arrow
             * state is correct for newly submitted tiles before any user scroll.
             */
            override fun onLayoutCompleted(state: RecyclerView.State) {
                super.onLayoutCompleted(state)
                // Either position is RecyclerView.NO_POSITION (-1) when no tile is completely
                // visible.
                viewModel.onVisibleItemsChanged(findFirstCompletelyVisibleItemPosition(), findLastCompletelyVisibleItemPosition())
            }
        }
    }

    private fun createTilesAdapter(): LinkCarouselTilesAdapter {
        return LinkCarouselTilesAdapter()
    }

    private fun createScrollListener() : RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = layoutManager
            // This is the same report as in onLayoutCompleted, sent on every scroll step so the
            // arrow state follows the visible range.
            viewModel.onVisibleItemsChanged(layoutManager.findFirstCompletelyVisibleItemPosition(), layoutManager.findLastCompletelyVisibleItemPosition())
        }
    }

    private fun createSmoothScroller(targetPosition: Int) : LinearSmoothScroller {
        return object : LinearSmoothScroller(context) {
            // SNAP_TO_START
            override fun getHorizontalSnapPreference(): Int {
                // Aligns the target tile's start with the list's start, matching where the start
                // snap helper settles after a fling.
                return -1
            }
        }.apply { this.targetPosition = targetPosition }
    }

    private fun setUpRecyclerView() {
        recyclerView.apply {
            // The qualifier is needed because inside apply a bare layoutManager would refer to the
            // RecyclerView's own property.
            layoutManager = this@LinkCarouselView.layoutManager
            addItemDecoration(itemDecoration)
            adapter = tilesAdapter
        }
        snapHelper.attachToRecyclerView(recyclerView)
    }

    private fun bindCtaButton(ctaButtonLayout: Layout.CtaButtonLayout) {
        ctaButton.apply {
            text = ctaButtonLayout.text
            // GONE also frees the button's layout space, unlike INVISIBLE.
            visibility = if (ctaButtonLayout.isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun bindSectionHeader(sectionHeaderLayout: Layout.SectionHeaderLayout) {
        sectionHeader.apply {
            setTitle(sectionHeaderLayout.title)
            visibility = if (sectionHeaderLayout.isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun submitTiles(tileViewModels: List<LinkCarouselTileViewModel>) {
        tilesAdapter.submitList(tileViewModels)
    }

    private fun createDisposables(): CompositeDisposable = CompositeDisposable()

    private fun scrollToPosition(position: Int) {
        // With 5 tiles, only positions 0 to 4 start a scroll. A target of -1 or 5 is logged and
        // ignored instead of being handed to the smooth scroller.
        if (position in 0 until layoutManager.itemCount) {
            layoutManager.startSmoothScroll(createSmoothScroller(position))
        } else {
            Timber.w("Unable to scroll because target position goes outside of the items range.")
        }
    }

    private fun createSnapHelper(): StartSnapHelper = StartSnapHelper(3)

    /**
     * These getters read from the binding on every access and cache nothing.
     */
    private val ctaButton: MaterialButton
        get() = binding.linkCarouselCtaButton
    private val recyclerView: RecyclerView
        get() = binding.linkCarouselRecyclerView
    private val sectionHeader: SectionHeaderView
        get() = binding.linkCarouselSectionHeaderView
    private val context: Context
        get() = binding.root.context

    /**
     * Header and button settings that bind() applies. A null text or title is passed straight to
     * the views.
     */
    data class Layout(
        val ctaButton: CtaButtonLayout,
        val sectionHeader: SectionHeaderLayout
    ) {

        data class CtaButtonLayout(
            val isVisible: Boolean,
            val text: String?
        )

        data class SectionHeaderLayout(
            val isVisible: Boolean,
            val title: String?
        )
    }
}
