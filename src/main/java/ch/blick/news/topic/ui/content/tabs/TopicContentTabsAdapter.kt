/*
 * Turns a fixed list of topic list view models into pages, one full-size list view per position,
 * each built by the injected factory. Every created view is also kept in releasableViews, so
 * releaseViews can release all of them later, including ones the RecyclerView no longer shows.
 * Binding hands a page its view model, and recycling clears that page's disposables.
 */
package ch.blick.news.topic.ui.content.tabs

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.topic.ui.content.TopicContentViewFactory
import ch.blick.news.topic.ui.content.list.TopicContentListView
import ch.blick.news.topic.ui.content.list.TopicContentListViewModel

class TopicContentTabsAdapter(
    private val items: List<TopicContentListViewModel>,
    private val topicContentViewFactory: TopicContentViewFactory
): RecyclerView.Adapter<TopicContentTabsAdapter.TopicContentListViewHolder>() {

    class TopicContentListViewHolder(
        val listView: TopicContentListView
    ): RecyclerView.ViewHolder(listView)

    /**
     * Grows by one on each onCreateViewHolder call and is emptied only by releaseViews.
     */
    private val releasableViews = mutableListOf<ReleasableView>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicContentListViewHolder {
        val context = parent.context
        val listView = topicContentViewFactory.createListView(context)
        releasableViews += listView
        /**
         * Pages must fill the pager, since ViewPager2 requires match_parent children.
         */
        listView.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        return TopicContentListViewHolder(listView)
    }

    override fun onBindViewHolder(holder: TopicContentListViewHolder, position: Int) {
        holder.listView.setViewModel(items[position])
    }

    override fun getItemCount(): Int = items.size

    override fun onViewRecycled(holder: TopicContentListViewHolder) {
        holder.listView.clearDisposables()
    }

    fun releaseViews() {
        releasableViews.forEach(ReleasableView::release)
        releasableViews.clear()
    }
}
