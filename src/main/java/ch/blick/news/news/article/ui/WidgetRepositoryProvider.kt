/*
 * Supplies the article view model's widget repository, or null while its contentViewModel is null.
 */
package ch.blick.news.news.article.ui

import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository

class WidgetRepositoryProvider(val model: ArticleViewModel) : WidgetViewModelRepository.Provider {
    override fun getRepository(): WidgetViewModelRepository? = model.contentViewModel?.getRepository()
}
