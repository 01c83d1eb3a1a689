/*
 * Shows a horizontally scrolling list of bite items under a section header, and keeps its view
 * model and the UI in sync in both directions. The list's layout manager, snap helper, decoration,
 * adapter and child attach listener are set up once in init. Each bind adds the scroll listener,
 * fills the header and list, wires the header clicks and subscribes to the view model streams on
 * the UI scheduler. Visible indexes flow from layouts and scrolls into the view model, which
 * answers with arrow states, gradient alphas and smooth-scroll actions. onRecycled clears this
 * per-bind state so bind can run again, while release also disposes the subscription container and
 * drops the attach listener.
 */
package ch.blick.news.widgets.widgets.solroria.ui

import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.recyclerView.StartSnapHelper
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.databinding.SolroRiaBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.solroria.ui.bite.SolroRiaBiteView
import ch.blick.news.widgets.widgets.solroria.ui.bite.SolroRiaBiteViewModel
import ch.blick.news.widgets.widgets.solroria.ui.recyclerview.SolroRiaAdapter
import ch.blick.news.widgets.widgets.solroria.ui.recyclerview.SolroRiaItemDecoration
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class SolroRiaView(private val binding: SolroRiaBinding) : WidgetView(binding.root), ReleasableView {

    /**
     * Assigned only in bind, but the layout manager and the listeners read it, so they rely on
     * bind having run first.
     */
    override lateinit var viewModel: SolroRiaViewModel

    private val adapter: SolroRiaAdapter by lazy { SolroRiaAdapter() }
    /**
     * Resolved from Koin on first access, which happens in initRecyclerView during init.
     */
    private val itemDecoration: SolroRiaItemDecoration by inject<SolroRiaItemDecoration>(
        SolroRiaItemDecoration::class.java,
        parameters = { parametersOf(2) }
    )
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * The lazy factories delay building these objects until initRecyclerView first touches them,
     * when binding is already available.
     */
    private val layoutManager: LinearLayoutManager by lazy(::createLinearLayoutManager)
    private val childAttachListener: RecyclerView.OnChildAttachStateChangeListener by lazy(::createChildAttachListener)
    private val scrollListener: RecyclerView.OnScrollListener by lazy(::createScrollListener)
    private val snapHelper: StartSnapHelper by lazy(::createSnapHelper)
    private val uiScheduler: Scheduler by inject<Scheduler>(Scheduler::class.java, named("uiScheduler"))

    init {
        initRecyclerView()
    }

    /**
     * After dispose the composite disposes any disposable added later at once, so this view cannot
     * be bound again after release.
     */
    override fun release() {
        disposables.dispose()
        removeScrollListener()
        binding.biteList.removeOnChildAttachStateChangeListener(childAttachListener)
    }

    /**
     * clear, unlike dispose, leaves the composite usable so the next bind can add fresh
     * subscriptions; the attach listener from init is kept.
     */
    override fun onRecycled() {
        disposables.clear()
        removeScrollListener()
    }

    override fun bind(viewModel: WidgetViewModel) {
        this.viewModel = viewModel as SolroRiaViewModel
        // Paired with removeScrollListener in onRecycled and release, so each bind re-adds the
        // listener that recycling removed.
        binding.biteList.addOnScrollListener(scrollListener)

        applySectionHeader(viewModel.sectionHeaderLayout)
        submitBiteViewModels(viewModel.bites)

        bindSectionHeaderListeners()
        // Subscriptions start only after the header and list are filled.
        bindViewModel(viewModel)
    }

    private fun initRecyclerView() {
        with(binding.biteList) {
            layoutManager = this@SolroRiaView.layoutManager
            addItemDecoration(itemDecoration)
            snapHelper.attachToRecyclerView(this)
            adapter = this@SolroRiaView.adapter
            setHasFixedSize(true)
            addOnChildAttachStateChangeListener(childAttachListener)
        }
    }

    private fun removeScrollListener() = binding.biteList.removeOnScrollListener(scrollListener)

    private fun submitBiteViewModels(biteViewModels: List<SolroRiaBiteViewModel>) =
        adapter.submitList(biteViewModels)

    private fun applySectionHeader(sectionLayout: SectionHeaderLayout) = with(binding) {
        header.setBorderColor(sectionLayout.borderColor)
        header.setLogo(sectionLayout.logoImageSource)
        header.setTitle(sectionLayout.title)
        header.isVisible = sectionLayout.isVisible
    }

    private fun bindSectionHeaderListeners() = with(binding) {
        header.setOnArrowLeftClickListener {
            viewModel.scrollToPreviousBite()
        }
        header.setOnArrowRightClickListener {
            viewModel.scrollToNextBite()
        }
        header.setOnLogoClickListenerWithThrottling {
            viewModel.onSectionHeaderLogoClick()
        }
    }

    private fun bindViewModel(vm: SolroRiaViewModel) {

        // Gradients are only animated when their alpha actually has to change
        vm.gradientLeftAlpha
            .distinctUntilChanged()
            .observeOn(uiScheduler)
            .doOnNext { binding.solroRiaGradientLeftView.clearAnimation() }
            .doOnNext { binding.solroRiaGradientLeftView.animate().cancel() }
            .filter { it != binding.solroRiaGradientLeftView.alpha }
            .subscribe(::startGradientLeftAnimation, Timber::e)
            .addTo(disposables)

        // Same pattern as the left gradient: a running animation is cancelled on every new
        // distinct value, even when the view already sits at that alpha and no new animation
        // starts.
        vm.gradientRightAlphaStream
            .distinctUntilChanged()
            .observeOn(uiScheduler)
            .doOnNext { binding.solroRiaGradientRightView.clearAnimation() }
            .doOnNext { binding.solroRiaGradientRightView.animate().cancel() }
            .filter { it != binding.solroRiaGradientRightView.alpha }
            .subscribe(::startGradientRightAnimation, Timber::e)
            .addTo(disposables)

        // The arrows' enabled state comes only from the view model's streams and is not computed
        // from the list here.
        vm.canScrollLeftStream
            .observeOn(uiScheduler)
            .subscribe(
                binding.header::setArrowLeftEnabled,
                Timber::e
            )
            .addTo(disposables)

        vm.canScrollRightStream
            .observeOn(uiScheduler)
            .subscribe(
                binding.header::setArrowRightEnabled,
                Timber::e
            )
            .addTo(disposables)

        // Actions are the view model's way to drive scrolling, for example after an arrow click.
        vm.getActions()
            .observeOn(uiScheduler)
            .subscribe(::handleViewModelAction, Timber::e)
            .addTo(disposables)
    }

    private fun handleViewModelAction(action: SolroRiaViewModelAction) = when (action) {
        is SmoothScrollToPositionAction -> scrollToPosition(action.position)
    }

    private fun scrollToPosition(targetPosition: Int) {
        // With itemCount 5 the valid range is 0 to 4, so a target of 5 or -1 is only logged and
        // nothing scrolls.
        return if (targetPosition !in 0 until layoutManager.itemCount) {
            Timber.e("Unable to scroll because target position goes outside of the items range.")
        } else {
            val smoothScroller = createSmoothScroller(targetPosition)
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }

    private fun startGradientLeftAnimation(targetAlpha: Float) =
        binding.solroRiaGradientLeftView.animateGradientAlpha(targetAlpha)

    private fun startGradientRightAnimation(targetAlpha: Float) =
        binding.solroRiaGradientRightView.animateGradientAlpha(targetAlpha)

    private fun createSmoothScroller(targetPosition: Int) =
        object : LinearSmoothScroller(binding.root.context) {
            // Snapping to start lines the target item's leading edge up with the list's start,
            // matching the start snap helper used for flings.
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
        }.apply { targetPosition.let(this::setTargetPosition) }

    private fun createLinearLayoutManager() =
        object : LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false) {
            // Reporting after every layout keeps the view model's visible indexes current when the
            // data changes without any scroll. Either index can be RecyclerView.NO_POSITION when
            // no item is completely visible.
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                viewModel.updateVisibleIndexes(findFirstCompletelyVisibleItemPosition(), findLastCompletelyVisibleItemPosition())
            }
        }

    private fun createChildAttachListener() =
        object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) = Unit

            // Children that are not bite views yield null and are not reported.
            override fun onChildViewAttachedToWindow(view: View) {
                view.findViewModel()
                    ?.let { viewModel.onBiteAttachedToWindow(it) }
            }
        }

    private fun createScrollListener() =
        object : RecyclerView.OnScrollListener() {
            // Called on every scroll step, so the view model gets the completely visible range
            // repeatedly during a scroll; dx and dy are not used.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = layoutManager
                viewModel.updateVisibleIndexes(
                    lm.findFirstCompletelyVisibleItemPosition(),
                    lm.findLastCompletelyVisibleItemPosition()
                )
            }
        }

    private fun createSnapHelper() = StartSnapHelper(2)

    /**
     * Header state pushed into the header component by applySectionHeader; a null logo or title is
     * passed through as is.
     */
    data class SectionHeaderLayout(
        @ColorInt val borderColor: Int,
        val isVisible: Boolean,
        val logoImageSource: ImageSource?,
        val title: String?
    )

    companion object {

        private fun View.animateGradientAlpha(targetAlpha: Float) {
            // Runs through ViewPropertyAnimator, which is why the streams above stop an earlier
            // run with animate().cancel() before starting a new one.
            animate().alpha(targetAlpha).setDuration(400L).start()
        }

        // Null for any child that is not a SolroRiaBiteView.
        private fun View.findViewModel(): SolroRiaBiteViewModel? =
            (this as? SolroRiaBiteView)?.viewModel
    }
}
