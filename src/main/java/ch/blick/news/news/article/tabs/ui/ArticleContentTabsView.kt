/*
 * Shows an article as tabs: a ViewPager2 of per-tab content views linked to a TabLayout, under a
 * collapsing app bar that holds a header widget list and a swipe-to-refresh. bindViewModel wires
 * listeners and subscriptions in a fixed order. After that the view model drives the screen
 * through actions observed on the UI scheduler, while page selections and header widget events
 * flow back to it. App bar offset changes enable refresh only when the bar is fully expanded, and
 * move the sport scoreboard's content between its widget and a sticky container as the header
 * collapses past it. release removes the listeners and disposes every subscription.
 */
package ch.blick.news.news.article.tabs.ui

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.FloatRange
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getViewHolderAt
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.scrollToTop
import ch.blick.news.base.extensions.smoothScrollTo
import ch.blick.news.news.article.blu.factory.ArticleContentViewFactory
import ch.blick.news.news.databinding.ArticleContentTabsBinding
import ch.blick.news.news.extensions.widgetView
import ch.blick.news.news.interfaces.ArticleContentView
import ch.blick.news.news.interfaces.ArticleContentViewModel
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ringpublishing.tracking.data.KeepAliveContentStatus
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.round

class ArticleContentTabsView(
    private val articleContentViewFactory: ArticleContentViewFactory,
    private val binding: ArticleContentTabsBinding,
    private val uiScheduler: Scheduler
) : ArticleContentView(binding.root) {

    /**
     * Lateinit, so reading it before bindViewModel throws; pageListener, offsetListener and
     * keepAliveStatus all depend on it.
     */
    override lateinit var viewModel: ArticleContentTabsViewModel
        private set

    /**
     * Kept alongside the pager's own reference so release can call releaseViews; null until
     * setupViewPager runs.
     */
    private var adapter: WelbeRexAdapter? = null
    /**
     * Filled by scoreboardWidgetOrNull on the first successful lookup and never cleared
     * afterwards.
     */
    private var scoreboardWidget: SportScoreboardView? = null
    private val disposables = CompositeDisposable()

    // True while the scoreboard content is still inside its widget (not pinned to the sticky container)
    private var isScoreboardInWidget = true

    /**
     * Held in a field so that release can remove the same instance that was added.
     */
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        onOffsetChanged(appBarLayout, verticalOffset)
    }

    private val pageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.onTabSelected(position)
        }
    }

    /**
     * Null when the current page has no view holder yet or its holder is not an
     * ArticleContentViewHolder.
     */
    private val currentContentView: ArticleContentView?
        get() = binding.welbeRexViewPager
            .getViewHolderAt(binding.welbeRexViewPager.currentItem)
            .let { it as? WelbeRexAdapter.ArticleContentViewHolder }
            ?.storyView


    /**
     * Once found, the widget is cached and later calls skip the search. Before that, the search
     * sees only attached children, so it yields null while the scoreboard row is not bound.
     */
    private val scoreboardWidgetOrNull: SportScoreboardView?
        get() = scoreboardWidget
            ?: binding.welbeRexHeaderWidgetRecyclerView
                .findScoreboardWidget()
                ?.also { scoreboardWidget = it }

    /**
     * Height of the swipe-refresh area; it is 0 before the first layout pass.
     */
    @get:Dimension
    private val contentHeightInPx: Int
        get() = binding.welbeRexSwipeRefresh.height

    override val keepAliveStatus: KeepAliveContentStatus?
        get() = currentContentView?.keepAliveStatus

    /**
     * Acts only in portrait when tabs are scrollable. After 100 ms the mode is set to fixed, then
     * back to auto through setTabsScrollable (isTabsScrollable is true here), and the strip is
     * scrolled to the selected tab.
     */
    override fun onNewConfiguration(newConfig: Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && viewModel.isTabsScrollable) {
            binding.welbeRexTabLayout.apply {
                postDelayed({
                    this.tabMode = TabLayout.MODE_FIXED
                    setTabsScrollable(viewModel.isTabsScrollable)
                    setScrollPosition(this.selectedTabPosition, 0f, true, true)
                }, 100)
            }
        }
    }

    /**
     * The view model must be set before the listeners that read it. onTabsResumed comes last so
     * actions it emits reach the subscriptions.
     */
    override fun bindViewModel(viewModel: ArticleContentViewModel) {
        // The cast throws ClassCastException if any other ArticleContentViewModel is passed.
        this.viewModel = viewModel as ArticleContentTabsViewModel
        setupRefreshListener()
        setupAppBarOffsetListener()
        setupViewPager()
        // Must follow setupViewPager, because TabLayoutMediator.attach needs the pager's adapter
        // to be set already.
        setupTabLayout(viewModel.tabsLayout)
        subscribeUiEvents()
        subscribeWidgets()
        subscribeViewModelActions()
        viewModel.onTabsResumed()
    }

    override fun release() {
        binding.welbeRexHeaderWidgetRecyclerView.reset()
        binding.welbeRexAppBarLayout.removeOnOffsetChangedListener(offsetListener)
        binding.welbeRexViewPager.unregisterOnPageChangeCallback(pageListener)
        adapter?.releaseViews()
        // A disposed CompositeDisposable disposes anything added to it later, so subscriptions
        // made after release end at once.
        disposables.dispose()
    }

    private fun setupRefreshListener() = binding.welbeRexSwipeRefresh.setOnRefreshListener(viewModel::onSwipeRefresh)

    private fun setupAppBarOffsetListener() {
        binding.welbeRexAppBarLayout.addOnOffsetChangedListener(offsetListener)
    }

    private fun setupViewPager() {
        binding.welbeRexViewPager.apply {
            // The same adapter instance is stored in the pager and in this class's field.
            adapter = WelbeRexAdapter(articleContentViewFactory, viewModel.storyViewModels).apply {
                this@ArticleContentTabsView.adapter = this
            }
            // The callback is registered only after the restored tab is selected, so restoring
            // activeTabIndex does not report onTabSelected back to the view model.
            post {
                viewModel.activeTabIndex?.let { setCurrentItem(it, false) }
                registerOnPageChangeCallback(pageListener)
            }
        }
    }

    /**
     * Suppresses the lint check on the tabMode constants assigned inside setTabsScrollable.
     */
    @SuppressLint("WrongConstant")
    private fun setupTabLayout(tabsLayout: TabsLayout) {
        binding.apply {
            // names needs an entry for every page position, otherwise indexing throws.
            TabLayoutMediator(welbeRexTabLayout, welbeRexViewPager) { tab, position ->
                tab.text = tabsLayout.names[position]
            }.attach()

            setTabIndicatorColor(tabsLayout.activeTabColorResId)

            setTabsScrollable(viewModel.isTabsScrollable)
        }
    }

    /**
     * Each action runs an extension below that reads its own fields; all of them touch views,
     * which is why actions are observed on uiScheduler.
     */
    private fun handleViewModelAction(action: ArticleContentTabsViewModelAction) {
        when (action) {
            is RequestWelcomeAdSizeAction -> action.requestWelcomeAdSize()
            is ScrollHeaderToTopAction -> action.scrollHeaderToTop()
            is ScrollToWidgetAfterWelcomeAdAction -> action.scrollToWidgetAfterWelcomeAd()
            is SetCollapsibleHeaderMinHeightAction -> action.setCollapsibleHeaderMinHeight()
            is SetSwipeRefreshVisibilityAction -> action.setSwipeRefreshVisibility()
        }
    }

    /**
     * No observeOn, so events reach the view model on the thread that emits them. An error is
     * logged and ends the stream.
     */
    private fun subscribeUiEvents() {
        binding.welbeRexHeaderWidgetRecyclerView.events
            .subscribe(
                viewModel::onUiEvent,
                Timber::e
            ).addTo(disposables)
    }

    /**
     * Each emission hands the full widget list to the header recycler.
     */
    private fun subscribeWidgets() {
        viewModel.headerWidgetViewModels
            .observeOn(uiScheduler)
            .subscribe(
                binding.welbeRexHeaderWidgetRecyclerView::submitWidgets,
                Timber::e
            ).addTo(disposables)
    }

    private fun subscribeViewModelActions() {
        viewModel.actions
            .observeOn(uiScheduler)
            .subscribe(
                ::handleViewModelAction,
                Timber::e
            ).addTo(disposables)
    }

    /**
     * If the colour cannot be resolved, the indicator keeps its current colour.
     */
    private fun setTabIndicatorColor(@ColorRes colorResId: Int) {
        binding.welbeRexTabLayout.apply {
            context.getColorOrNull(colorResId)?.let {
                setSelectedTabIndicatorColor(it)
            }
        }
    }

    /**
     * A missing dimension yields 0, so the header can then collapse completely.
     */
    private fun setCollapsibleHeaderMinHeight(@DimenRes minHeightResId: Int) = binding.root.context.let { context ->
        binding.collapsibleHeader.minimumHeight =
            context.getDimensionPixelSizeOrNull(minHeightResId).orZero()
    }

    private fun setTabsScrollable(isTabsScrollable: Boolean) {
        binding.welbeRexTabLayout.apply {
            // Scrollable tabs use MODE_AUTO rather than MODE_SCROLLABLE; otherwise the tabs share
            // the width equally.
            tabMode = if (isTabsScrollable) TabLayout.MODE_AUTO else TabLayout.MODE_FIXED
            setTabsFadingEdge(viewModel.isTabsFadingEdgeVisible)
        }
    }

    private fun setTabsFadingEdge(isTabsFadingEdgeVisible: Boolean) {
        binding.welbeRexTabLayout.isHorizontalFadingEdgeEnabled = isTabsFadingEdgeVisible
    }

    private fun SetCollapsibleHeaderMinHeightAction.setCollapsibleHeaderMinHeight() {
        setCollapsibleHeaderMinHeight(minHeightResId)
    }

    /**
     * Passes height first, then width; both are 0 if the layout has not run yet.
     */
    private fun RequestWelcomeAdSizeAction.requestWelcomeAdSize() {
        callback(contentHeightInPx, binding.welbeRexSwipeRefresh.width)
    }

    private fun ScrollToWidgetAfterWelcomeAdAction.scrollToWidgetAfterWelcomeAd() {
        // Scrolls the app bar by one full content height, so the view lands on what follows the
        // welcome ad.
        binding.welbeRexAppBarLayout.smoothScrollTo(offsetY = contentHeightInPx)
    }

    private fun SetSwipeRefreshVisibilityAction.setSwipeRefreshVisibility() {
        binding.welbeRexSwipeRefresh.isRefreshing = isVisible
    }

    /**
     * Resets the header list to its first item before expanding the app bar.
     */
    private fun ScrollHeaderToTopAction.scrollHeaderToTop() {
        binding.welbeRexHeaderWidgetRecyclerView.scrollToPosition(0)
        binding.welbeRexAppBarLayout.scrollToTop()
    }

    /**
     * Example: with itemView.top 300 and verticalOffset -350, absOffset 350 is at least 300, so
     * the content is pinned once and progress is computed. Scrolling back below 300 unpins it
     * once; isScoreboardInWidget stops repeated moves on every offset callback.
     */
    private fun SportScoreboardView.applyScoreboardOffset(
        totalScrollRange: Int,
        verticalOffset: Int
    ) {
        val scoreboardTop = itemView.top.toFloat()
        val absOffset = abs(verticalOffset).toFloat()

        if (absOffset >= scoreboardTop) {
            if (isScoreboardInWidget) {
                isScoreboardInWidget = false
                pinScoreboard()
            }

            computeCollapseProgress(scoreboardTop, totalScrollRange, absOffset)
                .also(::setCollapsingProgress)
                .also(::applyCollapseProgress)
        } else {
            if (!isScoreboardInWidget) {
                isScoreboardInWidget = true
                setCollapsingProgress(0f)
                unpinScoreboard()
                applyCollapseProgress(0f)
            }
        }
    }

    /**
     * Example: totalScrollRange 500, top 300, absOffset 400 gives 100 / 200 = 0.5. At absOffset
     * 600 the ratio is 1.5, which is clamped to 1, and 1/3 is rounded to 0.333. The caller
     * guarantees absOffset is at least top, so the result is never negative.
     */
    @FloatRange(from = 0.0, to = 1.0)
    private fun computeCollapseProgress(
        scoreboardTop: Float,
        totalScrollRange: Int,
        absOffset: Float
    ): Float {
        val currentScroll = absOffset - scoreboardTop
        val collapsePhaseDistance = totalScrollRange - scoreboardTop

        // Guards against division by zero or a negative distance when the scoreboard sits at or
        // below the full scroll range.
        if (collapsePhaseDistance <= 0) {
            Timber.w("Unable to calculate the collapsing progress. totalScrollRange($totalScrollRange) must be greater than scoreboardWidgetTop($scoreboardTop)")
            return 0f
        }

        val progress = min(currentScroll / collapsePhaseDistance, 1f)
        return round(progress * 1000) / 1000
    }

    private fun applyCollapseProgress(progress: Float) {
        // TODO implementation
    }

    /**
     * verticalOffset is 0 only when the app bar is fully expanded, so pull-to-refresh works only
     * then. Scoreboards with no data, or not yet laid out, are ignored.
     */
    private fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        binding.welbeRexSwipeRefresh.isEnabled = verticalOffset == 0
        scoreboardWidgetOrNull
            ?.takeIf { it.hasScoreboard() && it.itemView.height > 0 }
            ?.applyScoreboardOffset(appBarLayout.totalScrollRange, verticalOffset)
    }

    private fun SportScoreboardView.pinScoreboard() {
        val content = getContainedView() ?: run {
            Timber.w("Unable to pin scoreboard, content not found.")
            return
        }
        // The content's height is read and passed to setContainerHeight while it is still laid out
        // inside the widget.
        setContainerHeight(content.height)
        removeFromContainer(content)

        val lp = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        // Added at full width with wrap-content height, so the sticky frame takes the content's
        // own height.
        binding.welbeRexStickyContainerFrameLayout.addView(content, lp)
    }


    private fun SportScoreboardView.unpinScoreboard() {
        // The first child of the sticky frame is taken to be the pinned scoreboard content.
        val content = binding.welbeRexStickyContainerFrameLayout.children.firstOrNull()
            ?: run {
                Timber.w("Unable to move scoreboard back to widget, content not found.")
                return
            }

        binding.welbeRexStickyContainerFrameLayout.removeView(content)
        addToContainer(content)
        // Resets the container to wrap its content again, reversing the fixed height set in
        // pinScoreboard.
        setContainerHeight(WRAP_CONTENT)
    }

    /**
     * names gives each tab's label by its pager position.
     */
    data class TabsLayout(@ColorRes val activeTabColorResId: Int, val names: List<String>)

    companion object {
        /**
         * Returns the first attached child whose widget view is a SportScoreboardView, or null if
         * there is none.
         */
        private fun WidgetRecyclerView.findScoreboardWidget() = children.firstNotNullOfOrNull { child ->
            getChildViewHolder(child)?.widgetView as? SportScoreboardView
        }
    }
}
