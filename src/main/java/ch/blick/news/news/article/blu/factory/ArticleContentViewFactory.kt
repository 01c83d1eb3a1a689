/*
 * Inflates the article content layouts and wraps them in either a story view or a tabs view,
 * choosing the kind from an article type or from a view model. createView turns the view model
 * into an ArticleType and hands off to createViewForType, which calls one of the two builders. The
 * tabs view receives this factory itself, so it can build more views through the same methods.
 */
package ch.blick.news.news.article.blu.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import ch.blick.news.news.R
import ch.blick.news.news.article.enums.ArticleType
import ch.blick.news.news.article.story.ui.ArticleContentStoryView
import ch.blick.news.news.article.tabs.ui.ArticleContentTabsView
import ch.blick.news.news.databinding.ArticleContentStoryBinding
import ch.blick.news.news.databinding.ArticleContentTabsBinding
import ch.blick.news.news.interfaces.ArticleContentView
import ch.blick.news.news.interfaces.ArticleContentViewModel
import ch.blick.news.widgets.factory.WidgetViewFactory
import io.reactivex.Scheduler

class ArticleContentViewFactory(
    private val uiScheduler: Scheduler,
    private val widgetViewFactory: WidgetViewFactory) {
    
    fun createStoryView(parent: ViewGroup): ArticleContentStoryView {
        // attachToRoot is false, so the caller must add the view to parent; parent only supplies
        // context and layout params here.
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.article_content_story, parent, false)
        return ArticleContentStoryView(
            ArticleContentStoryBinding.bind(layout),
            uiScheduler,
            widgetViewFactory
        )
    }

    fun createTabsView(parent: ViewGroup): ArticleContentTabsView {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.article_content_tabs, parent, false)
        return ArticleContentTabsView(this, ArticleContentTabsBinding.bind(layout), uiScheduler)
    }

    fun createView(parent: ViewGroup, viewModel: ArticleContentViewModel): ArticleContentView =
        createViewForType(ArticleType.fromViewModel(viewModel), parent)
    
    /**
     * A when used as an expression must cover every ArticleType case, so a new type needs its own
     * branch here.
     */
    fun createViewForType(articleType: ArticleType, parent: ViewGroup): ArticleContentView =
        when (articleType) {
            ArticleType.STORY -> createStoryView(parent)
            ArticleType.TABS -> createTabsView(parent)
        }
}
