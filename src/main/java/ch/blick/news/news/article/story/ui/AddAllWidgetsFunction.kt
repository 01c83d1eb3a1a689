/*
 * Makes the repository's addWidgetViewModels usable as a plain list consumer, so each widget list
 * it receives goes straight in unchanged.
 */
package ch.blick.news.news.article.story.ui

import ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository
import ch.blick.news.widgets.interfaces.WidgetViewModel

internal class AddAllWidgetsFunction(
    private val receiver: SingleWidgetViewModelRepository
) : (List<WidgetViewModel>) -> Unit by receiver::addWidgetViewModels
