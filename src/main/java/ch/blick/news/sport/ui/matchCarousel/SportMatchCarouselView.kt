/*
 * Hosts a horizontal carousel of sport matches under a section header, swapping between list,
 * error and loading states as callers push CarouselLayout values. The header arrows and the
 * smooth-scroll actions go through SportMatchCarouselViewModel, whose streams are observed on the
 * UI scheduler and drive header state and list scrolling. Visible item positions flow back to the
 * view model from both layout passes and scroll events. Callers should invoke release once the
 * view is done, so subscriptions are disposed and the scroll listener is detached.
 */
package ch.blick.news.sport.ui.matchCarousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.ui.Color
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.recyclerView.StartSnapHelper
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import ch.blick.news.sport.ui.R
import ch.blick.news.sport.ui.SportUi
import ch.blick.news.sport.ui.databinding.SportMatchCarouselBinding
import ch.blick.news.sport.ui.match.SportMatchView
import ch.blick.news.sport.ui.matchCarousel.error.SportMatchCarouselErrorView
import ch.blick.news.sport.ui.matchCarousel.recyclerView.SportMatchCarouselAdapter
import ch.blick.news.sport.ui.matchCarousel.recyclerView.SportMatchCarouselItemDecoration
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

/**
 * Class that holds general behaviour for the sport match carousel.
 */
class SportMatchCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), ReleasableView {

    /**
     * Created on first access, which happens in bindViewModel during init; release disposes it,
     * after which the same instance cannot take new subscriptions.
     */
    private val disposables: CompositeDisposable by lazy(::newDisposables)
    private val binding: SportMatchCarouselBinding
    private val recyclerView get() = binding.sportMatchCarouselRecyclerView
    private val sectionHeaderView get() = binding.sportMatchCarouselSectionHeaderView
    private var errorView: SportMatchCarouselErrorView? = null
    /**
     * Resolved through Koin with this view's context passed as a parameter.
     */
    private val adapter: SportMatchCarouselAdapter by inject(SportMatchCarouselAdapter::class.java, parameters = { parametersOf(context) })
    private val viewModel: SportMatchCarouselViewModel by inject(SportMatchCarouselViewModel::class.java)
    private val itemDecoration: SportMatchCarouselItemDecoration by inject(SportMatchCarouselItemDecoration::class.java)
    private val snapHelper: StartSnapHelper by lazy(::createSnapHelper)
    private val uiScheduler: Scheduler by inject(Scheduler::class.java, named("uiScheduler"))
    private val layoutManager: LinearLayoutManager by lazy(::createLayoutManager)
    private val onScrollListener: RecyclerView.OnScrollListener by lazy(::createScrollListener)

    /**
     * The binding must be assigned before anything reads recyclerView or sectionHeaderView, since
     * both getters go through it.
     */
    init {
        binding = SportMatchCarouselBinding.inflate(LayoutInflater.from(context), this)
        with(binding) {
            sectionHeaderView.setOnArrowLeftClickListener { viewModel.scrollToPrevious() }
            sectionHeaderView.setOnArrowRightClickListener { viewModel.scrollToNext() }
        }
        bindViewModel(viewModel)
        setUpRecyclerView()
    }

    /**
     * Each subscription logs stream errors with Timber instead of crashing, and all of them are
     * collected in disposables for release.
     */
    private fun bindViewModel(viewModel: SportMatchCarouselViewModel) {
        this.viewModel.actionType
            .observeOn(uiScheduler)
            .subscribe(
                sectionHeaderView::setActionType,
                Timber::e,
            )
            .addTo(disposables)
        this.viewModel.canScrollLeft
            .observeOn(uiScheduler)
            .subscribe(
                sectionHeaderView::setArrowLeftEnabled,
                Timber::e,
            )
            .addTo(disposables)
        this.viewModel.canScrollRight
            .observeOn(uiScheduler)
            .subscribe(
                sectionHeaderView::setArrowRightEnabled,
                Timber::e,
            )
            .addTo(disposables)
        // Only SmoothScrollToPosition actions are handled here; other action types on the stream
        // are filtered out.
        viewModel.actionStream
            .ofType(SportMatchCarouselViewModel.Action.SmoothScrollToPosition::class.java)
            .map { it.position }
            .observeOn(uiScheduler)
            .subscribe(
                ::smoothScrollToPosition,
                Timber::e,
            )
            .addTo(disposables)
    }

    /**
     * The view model is told about every layout, including Loading and Error, after the views are
     * updated.
     */
    fun setCarouselLayout(layout: CarouselLayout) {
        when (layout) {
            is CarouselLayout.Content -> setCarouselContentLayout(layout)
            is CarouselLayout.Error -> setCarouselErrorLayout(layout)
            CarouselLayout.Loading -> hideContent()
        }
        viewModel.updateItemCount(layout)
    }

    fun setSectionHeaderLayout(layout: SectionHeaderLayout) {
        with(sectionHeaderView) {
            // Border colour and title are only applied while the header is visible; a hidden
            // header keeps its previous values.
            setVisibility(if (layout.isVisible) VISIBLE else GONE)
            if (layout.isVisible) {
                setBorderColor(layout.borderColor)
                setTitle(layout.title)
            }
        }
    }

    /**
     * Replaces any earlier listener on the adapter; the value is assigned as given.
     */
    fun setOnItemClickListenerWithThrottling(listener: (SportRelatedMatch) -> Unit) {
        adapter.onMatchClickListener = listener
    }

    /**
     * Wires the field-held layout manager, decoration, snap helper, adapter and scroll listener
     * into the RecyclerView obtained from the binding.
     */
    private fun setUpRecyclerView() {
        with(recyclerView) {
            layoutManager = this@SportMatchCarouselView.layoutManager
            addItemDecoration(this@SportMatchCarouselView.itemDecoration)
            snapHelper.attachToRecyclerView(this)
            this.adapter = this@SportMatchCarouselView.adapter
            this.addOnScrollListener(onScrollListener)
        }
    }

    /**
     * Leaves the section header untouched; only the list and any existing error view are hidden.
     */
    private fun hideContent() {
        errorView?.isVisible = false
        recyclerView.isVisible = false
    }

    private fun setCarouselContentLayout(layout: CarouselLayout.Content) {
        adapter.submitList(layout.items)
        errorView?.isVisible = false
        recyclerView.isVisible = true
    }

    private fun setCarouselErrorLayout(layout: CarouselLayout.Error) {
        // The error view is built on the first Error layout only and reused for later ones, so at
        // most one is ever added.
        val errorView = errorView ?: SportMatchCarouselErrorView(context).also(::addErrorView)
        errorView.setErrorState(layout.error)
        errorView.isVisible = true
        recyclerView.isVisible = false
    }

    private fun addErrorView(errorView: SportMatchCarouselErrorView) {
        // Falls back to zero margins when the dimension lookup yields null.
        val horizontalMargin = context.getDimensionPixelSizeOrNull(R.dimen.spacing_16).orZero()
        addView(
            errorView,
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0).apply {
                topToTop = R.id.sport_match_carousel_nested_scrollable_host
                bottomToBottom = R.id.sport_match_carousel_nested_scrollable_host
                marginStart = horizontalMargin
                marginEnd = horizontalMargin
            }
        )
        this.errorView = errorView
    }

    private fun smoothScrollToPosition(targetPosition: Int) {
        val itemCount = layoutManager.itemCount
        // With 5 items, positions 0 to 4 scroll and 5 or -1 only log a warning; an empty list
        // rejects every target.
        val isTargetPositionValid = targetPosition in 0..<itemCount
        if (isTargetPositionValid) {
            val smoothScroller = createSmoothScroller(targetPosition)
            layoutManager.startSmoothScroll(smoothScroller)
        } else Timber.w("Unable to scroll because target position goes outside of the items range.")
    }

    /**
     * Disposes all view model subscriptions and detaches the scroll listener; nothing here
     * re-subscribes afterwards.
     */
    override fun release() {
        disposables.dispose()
        recyclerView.removeOnScrollListener(onScrollListener)
    }

    private fun createSnapHelper() = StartSnapHelper(START)

    /**
     * Reporting visible positions after each layout pass keeps the view model current when the
     * list changes without any scrolling, for example after submitList.
     */
    private fun createLayoutManager() = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
        override fun onLayoutCompleted(state: RecyclerView.State) {
            super.onLayoutCompleted(state)
            viewModel.updateVisibleIndexes(findFirstVisibleItemPosition(), findLastVisibleItemPosition())
        }
    }

    private fun createScrollListener() = object : RecyclerView.OnScrollListener() {
        // Reads positions from the field layout manager rather than the RecyclerView argument; dx
        // and dy are ignored.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = with(layoutManager) {
            viewModel.updateVisibleIndexes(findFirstVisibleItemPosition(), findLastVisibleItemPosition())
        }
    }

    private fun newDisposables() = CompositeDisposable()

    private fun createSmoothScroller(targetPosition: Int) =
        object : LinearSmoothScroller(context) {
            // Aligns the target item's start edge with the list's start edge when the scroll ends.
            override fun getHorizontalSnapPreference() = SNAP_TO_START
        }.apply {
            this.targetPosition = targetPosition
        }

    /**
     * The three states setCarouselLayout switches on: Content submits items to the adapter, Error
     * shows the error view, Loading hides both.
     */
    sealed interface CarouselLayout {
        data class Content(val items: List<SportMatchView.Layout>) : CarouselLayout
        data class Error(val error: SportUi.Error) : CarouselLayout
        data object Loading : CarouselLayout
    }

    data class SectionHeaderLayout(
        val borderColor: Color,
        val isVisible: Boolean,
        val title: String?,
    )

    companion object {
        /**
         * Passed as the only argument to StartSnapHelper in createSnapHelper.
         */
        private const val START = 1
    }
}
