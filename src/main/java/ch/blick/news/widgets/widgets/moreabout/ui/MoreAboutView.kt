/*
 * Shows a horizontally scrolling row of nested widgets under a section header and drives it from a
 * MoreAboutViewModel. The constructor sets up the recycler view once. Each bind picks a layout
 * manager, adds the scroll listener, submits the widgets, fills the header and subscribes to the
 * view model's arrow states and scroll actions on the UI scheduler. Scrolling, and layout passes
 * in grid mode, report the fully visible item range back to the view model, which answers with
 * arrow states and smooth-scroll actions. onRecycled clears subscriptions so a later bind can
 * resubscribe, while release disposes them and also releases the adapter's views.
 */
package ch.blick.news.widgets.widgets.moreabout.ui

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.recyclerView.StartSnapHelper
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.databinding.MoreAboutBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.moreabout.ui.adapter.MoreAboutAdapter
import ch.blick.news.widgets.widgets.moreabout.ui.adapter.MoreAboutItemDecoration
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class MoreAboutView(private val binding: MoreAboutBinding) : WidgetView(binding.root), ReleasableView {

    /**
     * Shared by every bind; clear in onRecycled keeps it usable, while dispose in release makes
     * any later added subscription be disposed at once.
     */
    private val disposables by lazy { CompositeDisposable() }

    private val viewContext: Context
        get() = binding.root.context

    private val recyclerView: RecyclerView
        get() = binding.moreAboutRecyclerView

    private val adapter: MoreAboutAdapter by inject(MoreAboutAdapter::class.java)

    private val itemDecoration: MoreAboutItemDecoration by inject(MoreAboutItemDecoration::class.java)

    /**
     * Kept as one instance so removeOnScrollListener removes the same object that bind added.
     */
    private val scrollListener by lazy { createScrollListener() }

    private val snapHelper by lazy { StartSnapHelper(2) }

    /**
     * Delivers view model emissions on this scheduler before they touch the header or the recycler
     * view.
     */
    private val scheduler: Scheduler by inject(Scheduler::class.java, named("uiScheduler"))

    init {
        // Runs during construction, before any view model is bound, so this setup must not read
        // viewModel.
        setUpRecyclerView()
    }

    // region Data binding

    override lateinit var viewModel: MoreAboutViewModel

    override fun bind(viewModel: WidgetViewModel) {
        // Smart-casts the parameter; any other WidgetViewModel type throws ClassCastException
        // here.
        viewModel as MoreAboutViewModel

        this.viewModel = viewModel

        binding.header.setOnArrowLeftClickListener { viewModel.onLeftArrowClick() }
        binding.header.setOnArrowRightClickListener { viewModel.onRightArrowClick() }

        // A new manager is made on every bind because the label flag can differ between view
        // models.
        recyclerView.layoutManager = createLayoutManager()
        // Removed again in onRecycled and release.
        recyclerView.addOnScrollListener(scrollListener)

        submitWidgets(viewModel.getWidgets())

        bindSectionHeader(viewModel.getSectionHeaderLayout())
        binding.header.setOnLogoClickListenerWithThrottling { viewModel.onLogoClick() }

        subscribeToViewModel(viewModel)
    }

    private fun subscribeToViewModel(viewModel: MoreAboutViewModel) {
        viewModel.getLeftScrollStateValue()
            .observeOn(scheduler)
            .subscribe(binding.header::setArrowLeftEnabled, Timber::e)
            .addTo(disposables)
        viewModel.getRightScrollStateValue()
            .observeOn(scheduler)
            .subscribe(binding.header::setArrowRightEnabled, Timber::e)
            .addTo(disposables)
        viewModel.getActions()
            .observeOn(scheduler)
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    private fun createLayoutManager(): LinearLayoutManager {
        // GridLayoutManager extends LinearLayoutManager, so both branches fit the return type and
        // the cast in the scroll listener.
        return if (viewModel.getShouldShowLabel()) {
            createGridLayoutManager()
        } else {
            createLinearLayoutManager()
        }
    }

    private fun createLinearLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(viewContext, RecyclerView.HORIZONTAL, false)
    }

    private fun createGridLayoutManager(): GridLayoutManager {
        return object : GridLayoutManager(
            viewContext,
            2,
            RecyclerView.HORIZONTAL,
            false
        ) {
            // Reports the visible range once a layout pass has completed
            public override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                // Reports the range after each layout as well, so the view model learns it before
                // the user scrolls; the linear manager reports only from onScrolled.
                viewModel.updateVisibleIndexes(findFirstCompletelyVisibleItemPosition(), findLastCompletelyVisibleItemPosition())
            }
        }
    }

    private fun createSmoothScroller(targetPosition: Int) = object : LinearSmoothScroller(viewContext) {

        override fun getHorizontalSnapPreference(): Int {
            // Lines the target item's start up with the list's start instead of the nearest edge.
            return SNAP_TO_START
        }
    }.apply {
        setTargetPosition(targetPosition)
    }

    private fun createScrollListener() = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            (recyclerView.layoutManager as LinearLayoutManager).run {
                // Either position can be RecyclerView.NO_POSITION (-1) when no item is completely
                // visible.
                viewModel.updateVisibleIndexes(findFirstCompletelyVisibleItemPosition(), findLastCompletelyVisibleItemPosition())
            }
        }
    }

    private fun setUpRecyclerView() {
        with(recyclerView) {
            addItemDecoration(itemDecoration)
            snapHelper.attachToRecyclerView(this)
            adapter = this@MoreAboutView.adapter
            // Lets RecyclerView skip re-measuring itself when adapter contents change.
            setHasFixedSize(true)
        }
    }

    private fun bindSectionHeader(sectionHeaderLayout: SectionHeaderLayout) {
        with(binding.header) {
            isVisible = sectionHeaderLayout.isVisible
            // A hidden header keeps whatever action type, colour, logo and title it already had.
            if (sectionHeaderLayout.isVisible) {
                setActionType(sectionHeaderLayout.actionType)
                setBorderColor(sectionHeaderLayout.borderColor)
                setLogo(sectionHeaderLayout.logoImageSource)
                setTitle(sectionHeaderLayout.title)
            }
        }
    }

    private fun submitWidgets(widgets: List<WidgetViewModel>) {
        adapter.submitList(widgets)
    }

    private fun scrollToPosition(targetPosition: Int) {
        val layoutManager = recyclerView.layoutManager

        // Before the first bind no layout manager is set, so scroll actions are dropped.
        if (layoutManager == null) {
            return
        }

        // Out-of-range targets are logged and ignored; with itemCount = 5 only 0 to 4 scroll.
        if (targetPosition < 0 || targetPosition >= layoutManager.itemCount) {
            Timber.e("Unable to scroll because target position goes outside of the items range.")
            return
        }

        // Uses a new scroller for each request, since a SmoothScroller instance cannot be
        // restarted after it stops.
        layoutManager.startSmoothScroll(createSmoothScroller(targetPosition))
    }

    private fun handleViewModelAction(updateUserInterfaceAction: MoreAboutViewModelAction) {
        // SmoothScrollToPositionAction is the only action handled; anything else does nothing.
        when (updateUserInterfaceAction) {
            is SmoothScrollToPositionAction -> scrollToPosition(updateUserInterfaceAction.position)
        }
    }

    // endregion

    // region Recycling

    override fun release() {
        // Disposes rather than clears, so this view cannot resubscribe after release.
        disposables.dispose()
        adapter.releaseViews()
        recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun onRecycled() {
        // Clears, unlike release, so a following bind can add new subscriptions to the same
        // container.
        disposables.clear()
        recyclerView.removeOnScrollListener(scrollListener)
    }

    // endregion

    data class SectionHeaderLayout(
        val actionType: SectionHeaderView.ActionType,
        @ColorInt val borderColor: Int,
        val isVisible: Boolean,
        val logoImageSource: ImageSource?,
        val title: String?
    )
}
