/*
 * Shows a fixed list of story view models in a RecyclerView, one factory-built story view per row.
 * Every view created is also tracked, so releaseViews can release all of them at once, while
 * recycled rows only have their content cleared.
 */
package ch.blick.news.news.article.tabs.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.news.article.blu.factory.ArticleContentViewFactory
import ch.blick.news.news.article.story.ui.ArticleContentStoryView
import ch.blick.news.news.article.story.ui.ArticleContentStoryViewModel

class WelbeRexAdapter(private val articleContentViewFactory: ArticleContentViewFactory, private val items: List<ArticleContentStoryViewModel>): RecyclerView.Adapter<WelbeRexAdapter.ArticleContentViewHolder>() {
    /**
     * Grows by one per created holder and is emptied only by releaseViews.
     */
    private val releasableViews: MutableList<ReleasableView> = mutableListOf()

    /**
     * Clears the content so a reused view shows nothing of its previous story before it is bound
     * again.
     */
    override fun onViewRecycled(holder: ArticleContentViewHolder) {
        holder.storyView.clearContent()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleContentViewHolder {
        val view = articleContentViewFactory.createStoryView(parent)
        releasableViews.add(view)
        return ArticleContentViewHolder(view)
    }

    /**
     * Clearing afterwards keeps a second call from releasing the same views again.
     */
    fun releaseViews() {
        releasableViews.forEach { it.release() }
        releasableViews.clear()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ArticleContentViewHolder, position: Int) {
        holder.storyView.bindViewModel(items[position])
    }

    class ArticleContentViewHolder(val storyView: ArticleContentStoryView): RecyclerView.ViewHolder(storyView.view)
}
