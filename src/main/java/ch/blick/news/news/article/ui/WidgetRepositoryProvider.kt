package ch.blick.news.news.article.ui

import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository

class WidgetRepositoryProvider(val model: ArticleViewModel) : WidgetViewModelRepository.Provider {
    /**
     * Looked up on every read; null whenever contentViewModel is not set.
     */
    override val repository: WidgetViewModelRepository?
        get() = model.contentViewModel?.repository
}
