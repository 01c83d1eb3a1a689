/*
 * Renders a horizontally scrolling three-row grid of widget items under a section header whose
 * logo and arrow clicks are forwarded to a VideoCarouselViewModel. The constructor wires the
 * RecyclerView once. Each bind casts the model, fills the header, attaches the scroll listener and
 * subscribes to the model's streams on the UI scheduler. Scroll and layout callbacks report the
 * first and last completely visible positions back to the model, which answers with item lists,
 * edge-gradient alphas, arrow enabled states and smooth-scroll actions. onRecycled clears the
 * subscriptions so the view can be bound again, while release disposes them and releases the
 * adapter's views.
 */
package ch.blick.news.widgets.widgets.videocarousel.ui

import android.content.Context
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.recyclerView.StartSnapHelper
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.databinding.VideoCarouselBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.videocarousel.ui.reyclerview.VideoCarouselAdapter
import ch.blick.news.widgets.widgets.videocarousel.ui.reyclerview.VideoCarouselItemDecoration
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class VideoCarouselView(private val binding: VideoCarouselBinding) : WidgetView(binding.root),
                                                                     ReleasableView {

    override lateinit var viewModel: VideoCarouselViewModel

    /**
     * Holds every subscription made in bindViewModel. onRecycled clears it and keeps it usable,
     * while release disposes it, after which any later addition is disposed immediately.
     */
    private val disposables by lazy { newCompositeDisposable() }

    private val uiScheduler: Scheduler by inject(Scheduler::class.java, named("uiScheduler"))

    /**
     * Despite its declared type, this holds the three-span horizontal GridLayoutManager from
     * createGridLayoutManager; the first access, in initRecyclerView, builds it.
     */
    private val linearLayoutManager: LinearLayoutManager by lazy { createGridLayoutManager() }
    private val scrollListener by lazy { createScrollListener() }
    private val snapHelper by lazy { createSnapHelper() }
    private val adapter: VideoCarouselAdapter by inject(VideoCarouselAdapter::class.java)

    /**
     * Koin resolves this on first access, in initRecyclerView, using the parameters from
     * createParametersHolder.
     */
    private val itemDecoration: VideoCarouselItemDecoration by inject(VideoCarouselItemDecoration::class.java,
                                                                     parameters = { createParametersHolder() })

    /**
     * Runs at construction, before any bind, so the layout manager, decoration, snap helper and
     * adapter are attached exactly once per view.
     */
    init {
        initRecyclerView()
    }

    /**
     * Terminal cleanup: once the CompositeDisposable is disposed, subscriptions from a later bind
     * would be disposed at once.
     */
    override fun release() {
        disposables.dispose()
        binding.recyclerView.removeOnScrollListener(scrollListener)
        adapter.releaseViews()
    }

    /**
     * Prepares for reuse: clear keeps the CompositeDisposable usable, and removing the listener
     * pairs with addOnScrollListener in bind, so the next bind attaches it again.
     */
    override fun onRecycled() {
        disposables.clear()
        binding.recyclerView.removeOnScrollListener(scrollListener)
    }

    private fun initRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = linearLayoutManager
            addItemDecoration(itemDecoration)
            snapHelper.attachToRecyclerView(this)
            adapter = this@VideoCarouselView.adapter
            // Tells RecyclerView that adapter changes do not change its own size, so it can skip
            // relayout of its parent.
            setHasFixedSize(true)
        }
    }

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException for any other model type; after this line the parameter is
        // smart-cast for the rest of the method.
        viewModel as VideoCarouselViewModel

        // Must be set before the scroll listener or layout callbacks run, because both read this
        // lateinit property.
        this.viewModel = viewModel

        binding.recyclerView.addOnScrollListener(scrollListener)

        updateSectionHeader(viewModel.sectionHeaderLayout)
        binding.sectionHeaderView.setOnLogoClickListenerWithThrottling { viewModel.sendSectionHeaderPartnerLogoClick() }
        binding.sectionHeaderView.setOnArrowLeftClickListener { viewModel.scrollToPreviousSnap() }
        binding.sectionHeaderView.setOnArrowRightClickListener { viewModel.scrollToNextSnap() }

        bindViewModel(viewModel)
    }

    private fun updateSectionHeader(sectionHeaderLayout: SectionHeaderLayout) {
        with(binding.sectionHeaderView) {
            // Uses GONE rather than INVISIBLE, so a hidden header takes no space in the layout.
            visibility = if (sectionHeaderLayout.isVisible) View.VISIBLE else View.GONE
            setBorderColor(sectionHeaderLayout.borderColor)
            setLogo(sectionHeaderLayout.logoImageSource)
            setTitle(sectionHeaderLayout.title)
        }
    }

    private fun handleViewModelAction(action: VideoCarouselViewModelAction) {
        // Only SmoothScrollToPositionAction triggers any work here.
        when (action) {
            is SmoothScrollToPositionAction -> { scrollToPosition(action.position) }
        }
    }

    private fun scrollToPosition(targetPosition: Int) {
        // Valid targets lie in 0 until itemCount. With 9 items, 8 scrolls, while 9 or -1 is only
        // logged.
        if (targetPosition >= 0 && targetPosition < linearLayoutManager.itemCount) {
            val smoothScroller = createSmoothScroller(targetPosition)
            linearLayoutManager.startSmoothScroll(smoothScroller)
        } else {
            Timber.e("Unable to scroll because target position goes outside of the items range.")
        }
    }

    private fun setViewModels(items: List<WidgetViewModel>) {
        adapter.submitList(items)
    }

    private fun clearLeftGradient(alpha: Float) {
        // Stops both view animations and property animations, so the next fade starts from the
        // view's current alpha.
        binding.videoCarouselGradientLeftView.clearAnimation()
        binding.videoCarouselGradientLeftView.animate().cancel()
    }

    private fun startGradientLeftAnimation(alpha: Float) {
        binding.videoCarouselGradientLeftView.animateGradientAlpha(alpha)
    }

    private fun startGradientRightAnimation(alpha: Float) {
        binding.videoCarouselGradientRightView.animateGradientAlpha(alpha)
    }

    private fun clearRightGradient(rightThreshold: Float) {
        binding.videoCarouselGradientRightView.clearAnimation()
        binding.videoCarouselGradientRightView.animate().cancel()
    }

    private fun bindViewModel(viewModel: VideoCarouselViewModel) {
        // Each emitted list replaces the adapter content. An error is logged and ends this
        // subscription until the next bind.
        viewModel.widgetViewModelsObservable
            .observeOn(uiScheduler)
            .subscribe(
                { items ->
                    setViewModels(items)
                },
                { exception ->
                    Timber.e(exception)
                }
                ).addTo(disposables)

        // distinctUntilChanged turns 0, 0, 1 into 0, 1. Each remaining value first cancels any
        // running fade. The filter then starts a new fade only when the view's alpha differs from
        // the target.
        viewModel.gradientLeftAlphaObservable
            .distinctUntilChanged()
            .observeOn(uiScheduler)
            .doOnNext { alpha ->
                clearLeftGradient(alpha)
            }
            .filter { alpha ->
                alpha != binding.videoCarouselGradientLeftView.alpha
            }
            .subscribe(
                { alpha ->
                    startGradientLeftAnimation(alpha)
                },
                { exception ->
                    Timber.e(exception)
                }
                ).addTo(disposables)

        // Same pipeline as the left gradient, applied to the right edge view.
        viewModel.gradientRightAlphaObservable
            .distinctUntilChanged()
            .observeOn(uiScheduler)
            .doOnNext { alpha ->
                clearRightGradient(alpha)
            }
            .filter { alpha ->
                alpha != binding.videoCarouselGradientRightView.alpha
            }
            .subscribe(
                { alpha ->
                    startGradientRightAnimation(alpha)
                },
                { exception ->
                    Timber.e(exception)
                }
                ).addTo(disposables)

        // Arrow enabled states are applied as they arrive, without deduplication.
        viewModel.canScrollToLeftObservable
            .observeOn(uiScheduler)
            .subscribe(
                { enabled ->
                    binding.sectionHeaderView.setArrowLeftEnabled(enabled)
                },
                { exception ->
                    Timber.e(exception)
                }
                ).addTo(disposables)

        viewModel.canScrollToRightObservable
            .observeOn(uiScheduler)
            .subscribe(
                { enabled ->
                    binding.sectionHeaderView.setArrowRightEnabled(enabled)
                },
                { exception ->
                    Timber.e(exception)
                }
                ).addTo(disposables)

        // Actions are handled in arrival order. After a logged error no later action is handled
        // until the next bind.
        viewModel.actionObservable
            .observeOn(uiScheduler)
            .subscribe(
                { action ->
                    handleViewModelAction(action)
                },
                { exception ->
                    Timber.e(exception)
                }
                ).addTo(disposables)
    }

    /**
     * Header settings applied by updateSectionHeader; a null logo or title is passed to the header
     * view unchanged.
     */
    data class SectionHeaderLayout(
        @ColorInt val borderColor: Int,
        val isVisible: Boolean,
        val logoImageSource: ImageSource?,
        val title: String?
    )

    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            /**
             * Fires on every scroll step. Either position is RecyclerView.NO_POSITION (-1) when no
             * item is fully visible.
             */
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                viewModel.updateCompletelyVisibleIndexes(
                    linearLayoutManager.findFirstCompletelyVisibleItemPosition(),
                    linearLayoutManager.findLastCompletelyVisibleItemPosition())
            }
        }
    }

    /**
     * Fixing the preference makes forward and backward scrolls both end with the target at the
     * leading edge. The default picks the edge from the scroll direction.
     */
    private fun createSmoothScroller(targetPosition: Int): LinearSmoothScroller {
        return object : LinearSmoothScroller(resolveContext()) {
            // Snap the target item to the start of the list
            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }.apply {
            setTargetPosition(targetPosition)
        }
    }

    private fun createSnapHelper(): StartSnapHelper {
        return StartSnapHelper(3)
    }

    private fun createGridLayoutManager(): GridLayoutManager {
        // With HORIZONTAL orientation the span count 3 is the number of rows, so items fill
        // columns of three before moving on to the next column.
        return object : GridLayoutManager(resolveContext(), 3, RecyclerView.HORIZONTAL, false) {
            override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
                // Lay out items beyond the visible area on both sides
                val extraSpace = width * 2
                // A width of 1080 px gives 2160 px extra on each side, so about two widths of
                // items beyond each edge are laid out before they scroll in.
                extraLayoutSpace[0] = extraSpace
                extraLayoutSpace[1] = extraSpace
            }

            override fun onLayoutCompleted(state: RecyclerView.State?) {
                // Reports after every layout pass, which covers item placement that happens
                // without any scroll, such as a newly submitted list.
                super.onLayoutCompleted(state)
                viewModel.updateCompletelyVisibleIndexes(
                    findFirstCompletelyVisibleItemPosition(),
                    findLastCompletelyVisibleItemPosition()
                )
            }
        }
    }

    /**
     * Fades from the current alpha to the target over ANIMATION_DURATION ms. A new alpha animation
     * on the same view replaces the running one.
     */
    private fun View.animateGradientAlpha(alpha: Float) {
        animate().alpha(alpha)
            .setDuration(
                ANIMATION_DURATION)
            .start()
    }

    private fun resolveContext(): Context {
        return binding.root.context
    }

    private fun newCompositeDisposable() = CompositeDisposable()

    private fun createParametersHolder(): ParametersHolder {
        return parametersOf(3)
    }

    companion object {
        /**
         * Gradient fade length in milliseconds.
         */
        private const val ANIMATION_DURATION = 400L
    }
}
