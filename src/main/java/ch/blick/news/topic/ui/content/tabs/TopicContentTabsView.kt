/*
 * Shows topic content as swipeable tabs: a ViewPager2 whose pages come from
 * TopicContentTabsAdapter, linked to a TabLayout through TabLayoutMediator. setViewModel must come
 * first, because the view model supplies the pages, tab labels, indicator color and initial index.
 * The page callback passes each later selection back to the view model. The callback is registered
 * only after the posted initial jump, so that jump never reaches selectTab. release frees every
 * list page and unregisters the callback.
 */
package ch.blick.news.topic.ui.content.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.getViewHolderAt
import ch.blick.news.topic.databinding.TopicContentTabsViewBinding
import ch.blick.news.topic.ui.content.TopicContentView
import ch.blick.news.topic.ui.content.TopicContentViewFactory
import ch.blick.news.topic.ui.content.list.TopicContentListView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.java.KoinJavaComponent

class TopicContentTabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), TopicContentView {

    /**
     * Holds a color resource for the selected-tab indicator, the scroll flag, and one label per
     * page, indexed by pager position.
     */
    data class TabsLayout(
        @ColorRes val activeTabColorResId: Int,
        val isScrollable: Boolean,
        val names: List<String>
    )

    /**
     * Any member that reads this before setViewModel throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TopicContentTabsViewModel
    private val binding = TopicContentTabsViewBinding.inflate(LayoutInflater.from(context), this)
    private val pageChangeCallback = createPageChangeCallback()
    private val topicContentViewFactory: TopicContentViewFactory by KoinJavaComponent.inject<TopicContentViewFactory>(
        TopicContentViewFactory::class.java
    )
    private var adapter: TopicContentTabsAdapter? = null

    private val currentTabView: TopicContentListView?
        get() = (binding.viewPager.getViewHolderAt(binding.viewPager.currentItem) as? TopicContentTabsAdapter.TopicContentListViewHolder)
            ?.listView

    init {
        orientation = VERTICAL
    }

    override fun release() {
        adapter?.releaseViews()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Only the page currently shown is checked; with no such page the answer is false.
     */
    override fun isReleased(): Boolean = currentTabView?.isReleased() ?: false

    fun setViewModel(viewModel: TopicContentTabsViewModel) {
        this.viewModel = viewModel
        setupAdapter()
        setTabsLayout(viewModel.getTabsLayout())
    }

    private fun createPageChangeCallback() = object : OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.selectTab(position)
        }
    }

    private fun setupAdapter() {
        with(binding.viewPager) {
            this@TopicContentTabsView.adapter = TopicContentTabsAdapter(viewModel.getTabViewModels(), topicContentViewFactory)
            setAdapter(this@TopicContentTabsView.adapter)
            // The initial tab and the page callback are applied in a later message-loop pass, not
            // during setViewModel.
            post { initPager(this) }
        }
    }

    private fun setTabsLayout(tabsLayout: TabsLayout) {

        // Tabs follow the adapter's pages, so names needs at least one entry per tab view model,
        // or configureTab throws.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tabsLayout, tab, position)
        }.attach()

        binding.tabLayout.apply {
            setIndicatorColor(tabsLayout.activeTabColorResId)
            setScrollable(tabsLayout.isScrollable)
        }
    }

    private fun initPager(viewPager: ViewPager2) = viewPager.run {
        val initialTabIndex = viewModel.getInitialTabIndex()
        // Index 0 is already the pager's default page; any other index jumps there without
        // animation, e.g. 2 shows the third page directly.
        if (initialTabIndex != 0) {
            setCurrentItem(initialTabIndex, false)
        }
        registerOnPageChangeCallback(pageChangeCallback)
    }

    private fun configureTab(tabsLayout: TabsLayout, tab: Tab, position: Int) {
        tab.text = tabsLayout.names[position]
    }

    companion object {

        /**
         * When getColorOrNull returns null, the current indicator color stays unchanged.
         */
        fun TabLayout.setIndicatorColor(@ColorRes colorResId: Int) {
            context.getColorOrNull(colorResId)
                ?.let(this::setSelectedTabIndicatorColor)
        }

        fun TabLayout.setScrollable(isScrollable: Boolean) {
            // Scrollable tabs use MODE_AUTO and fading edges; otherwise all tabs are shown at once
            // in fixed mode.
            tabMode = if (isScrollable) TabLayout.MODE_AUTO else TabLayout.MODE_FIXED
            isHorizontalFadingEdgeEnabled = isScrollable
        }
    }
}
