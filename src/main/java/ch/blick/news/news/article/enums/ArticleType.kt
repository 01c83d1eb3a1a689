/*
 * Binds each article type to its content view model class, and resolves a view model instance back
 * to its type.
 */
package ch.blick.news.news.article.enums

import ch.blick.news.news.article.story.ui.ArticleContentStoryViewModel
import ch.blick.news.news.article.tabs.ui.ArticleContentTabsViewModel
import ch.blick.news.news.interfaces.ArticleContentViewModel
import kotlin.reflect.KClass

/**
 * Enumeration of the different article types, each bound to its view model class.
 */
enum class ArticleType(val viewModelClass: KClass<out ArticleContentViewModel>) {
    STORY(ArticleContentStoryViewModel::class),
    TABS(ArticleContentTabsViewModel::class),
    ;

    companion object {
        fun fromViewModel(viewModel: ArticleContentViewModel): ArticleType {
            // Only the exact runtime class matches, so a subclass instance matches no entry and
            // first throws NoSuchElementException.
            return ArticleType.entries.first {
                it.viewModelClass.java == viewModel.javaClass
            }
        }
    }
}
