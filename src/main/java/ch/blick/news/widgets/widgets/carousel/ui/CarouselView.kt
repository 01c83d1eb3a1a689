/*
 * Shows a horizontal, snapping carousel of widget view models in a RecyclerView, topped by a
 * section header whose arrows, logo and title forward clicks to a CarouselViewModel. Construction
 * wires the layout manager, decoration, snap helper, adapter and data observer once; bind then
 * adds the attach and scroll listeners, fills the header and subscribes to the view model's
 * streams on the injected UI scheduler. Widget lists flow from the view model into the adapter,
 * while layout, scroll, attach and insertion events flow back as visible ranges and item states.
 * Because a disposed CompositeDisposable disposes anything added later, release ends stream
 * handling for this instance for good.
 */
package ch.blick.news.widgets.widgets.carousel.ui

import android.content.Context
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.subListOrEmpty
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.recyclerView.StartSnapHelper
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.databinding.CarouselBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.carousel.ui.recyclerview.CarouselAdapter
import ch.blick.news.widgets.widgets.carousel.ui.recyclerview.CarouselItemDecoration
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class CarouselView(
    private val binding: CarouselBinding
) : WidgetView(binding.root), ReleasableView {

    /**
     * Assigned only in bind, yet the layout manager, scroll listener, attach listener and data
     * observer all read it, so none of those callbacks may fire before bind.
     */
    override lateinit var viewModel: CarouselViewModel

    private val dataObserver: RecyclerView.AdapterDataObserver by lazy { createDataObserver() }
    private val adapter: CarouselAdapter by inject(CarouselAdapter::class.java)
    private val itemDecoration: CarouselItemDecoration by inject(
        CarouselItemDecoration::class.java,
        parameters = { parametersOf(1) }
    )
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    private val layoutManager: LinearLayoutManager by lazy { createLayoutManager() }
    /**
     * Listeners are kept as single lazy instances so release can remove exactly the objects bind
     * added.
     */
    private val attachListener: RecyclerView.OnChildAttachStateChangeListener by lazy { createAttachListener() }
    private val scrollListener: RecyclerView.OnScrollListener by lazy { createScrollListener() }
    private val snapHelper: StartSnapHelper by lazy { StartSnapHelper(1) }
    private val scheduler: Scheduler by inject(Scheduler::class.java, named("uiScheduler"))

    private val context: Context
        get() = binding.root.context

    private val recyclerView: RecyclerView
        get() = binding.carouselRecyclerView

    init {
        setupRecyclerView()
    }

    override fun bind(viewModel: WidgetViewModel) {
        // Any view model that is not a CarouselViewModel throws ClassCastException here.
        this.viewModel = viewModel as CarouselViewModel

        recyclerView.addOnChildAttachStateChangeListener(attachListener)
        recyclerView.addOnScrollListener(scrollListener)

        // The header is filled before the streams start, so the arrow-enabled states pushed by the
        // streams override the header's initial state.
        bindSectionHeader(viewModel.headerLayout)
        setupHeaderListeners()

        bindStreams(this.viewModel)
    }

    override fun release() {
        // Subscriptions are disposed first so no stream emission reaches the views while the
        // listeners and adapter are being torn down.
        disposables.dispose()

        recyclerView.removeOnChildAttachStateChangeListener(attachListener)
        recyclerView.removeOnScrollListener(scrollListener)
        // Pairs with the registration in setupRecyclerView, which runs once from init rather than
        // per bind.
        adapter.unregisterAdapterDataObserver(dataObserver)

        // Releases all views being used by the carousel's adapter.
        adapter.releaseViews()
    }

    private fun setupRecyclerView() {
        recyclerView.apply {
            layoutManager = this@CarouselView.layoutManager
            addItemDecoration(itemDecoration)
            snapHelper.attachToRecyclerView(this)
            adapter = this@CarouselView.adapter
            // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents
            // change.
            setHasFixedSize(true)
        }
        adapter.registerAdapterDataObserver(dataObserver)
    }

    private fun bindSectionHeader(layout: SectionHeaderLayout) {
        binding.carouselSectionHeaderView.run {
            setBorderColor(layout.borderColor)

            setLogo(layout.logoImageSource)
            setTitle(layout.title)

            visibility = if (layout.isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun setupHeaderListeners() {
        binding.carouselSectionHeaderView.run {
            setOnArrowLeftClickListener { viewModel.scrollToPrevious() }
            setOnArrowRightClickListener { viewModel.scrollToNext() }
            setOnLogoClickListenerWithThrottling { viewModel.onPartnerLogoClicked() }
            setOnTitleClickListener { viewModel.onTitleClicked() }
        }
    }

    /**
     * Each stream hops to the UI scheduler because its subscriber touches views; an error is
     * logged through Timber and terminates only that one stream.
     */
    private fun bindStreams(viewModel: CarouselViewModel) {
        viewModel.observeWidgets()
            .observeOn(scheduler)
            .subscribe(::setViewModels, Timber::e)
            .addTo(disposables)

        viewModel.observeCanScrollToLeft()
            .observeOn(scheduler)
            .subscribe(binding.carouselSectionHeaderView::setArrowLeftEnabled, Timber::e)
            .addTo(disposables)

        viewModel.observeCanScrollToRight()
            .observeOn(scheduler)
            .subscribe(binding.carouselSectionHeaderView::setArrowRightEnabled, Timber::e)
            .addTo(disposables)

        viewModel.actions
            .observeOn(scheduler)
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    private fun setViewModels(widgetViewModels: List<WidgetViewModel>) = adapter.submitList(widgetViewModels)

    private fun handleViewModelAction(action: CarouselViewModelAction) {
        // Used as an expression, so the when must cover every CarouselViewModelAction subtype or
        // it will not compile.
        return when (action) {
            is SmoothScrollToPositionAction -> scrollToPosition(action.position)
        }
    }

    private fun scrollToPosition(targetPosition: Int) {
        // For example, with 5 items, positions 0 to 4 scroll, while 5 or -1 is only logged.
        if (targetPosition in 0 until layoutManager.itemCount) {
            val scroller = createSmoothScroller(targetPosition)
            layoutManager.startSmoothScroll(scroller)
        } else {
            Timber.w("Unable to scroll because target position goes outside of the items range.")
        }
    }

    private fun createSmoothScroller(targetPosition: Int): LinearSmoothScroller {
        return object : LinearSmoothScroller(context) {
            /**
             * Aligns the target's start edge with the list's start, matching the start-based
             * snapping of the snap helper.
             */
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
        }.apply { this.targetPosition = targetPosition }
    }

    private fun createDataObserver() = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // For an insertion with positionStart 2 and itemCount 3, toIndex is 5, so the
            // exclusive range holds items 2, 3 and 4 of the adapter's current list.
            val itemsRange = adapter
                .currentList
                .subListOrEmpty(fromIndex = positionStart, toIndex = positionStart + itemCount)

            viewModel.onWidgetsInserted(itemsRange)
        }
    }

    private fun createLayoutManager(): LinearLayoutManager {
        return object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            /**
             * The visible range is reported after every layout pass, so a first list submission or
             * a relayout is reported even when no scroll happens.
             */
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                viewModel.updateVisibleRange(findFirstVisibleItemPosition(), findLastVisibleItemPosition())
            }
        }
    }

    private fun createAttachListener(): RecyclerView.OnChildAttachStateChangeListener {
        return object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Children whose holder is not a WidgetView yield null and are ignored.
                val model = recyclerView.findModel(view) ?: return
                viewModel.onItemAttachStateChanged(isAttached = true, model)
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                val model = recyclerView.findModel(view) ?: return
                viewModel.onItemAttachStateChanged(isAttached = false, model)
            }
        }
    }

    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = this@CarouselView.layoutManager
                // The reported range comes from findFirst/LastVisibleItemPosition, so it includes
                // partially visible items despite the argument names.
                viewModel.updateVisibleRange(
                    firstCompletelyVisibleItemIndex = layoutManager.findFirstVisibleItemPosition(),
                    lastCompletelyVisibleItemIndex = layoutManager.findLastVisibleItemPosition()
                )
            }
        }
    }

    /**
     * Header configuration; when isVisible is false the header is GONE and takes no space.
     */
    data class SectionHeaderLayout(
        @ColorInt val borderColor: Int,
        val isVisible: Boolean,
        val logoImageSource: ImageSource?,
        val title: String?
    )

    companion object {
        /**
         * Resolves the widget view model behind a child view by way of its containing view holder.
         */
        private fun RecyclerView.findModel(view: View): WidgetViewModel? =
            when (val holder = findContainingViewHolder(view)) {
                is WidgetView -> holder.viewModel
                else -> null
            }
    }

}
