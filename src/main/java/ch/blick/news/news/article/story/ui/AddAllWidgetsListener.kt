/*
 * Behaves exactly like AddAllWidgetsFunction: each widget list is handed unchanged to the
 * repository's addWidgetViewModels.
 */
package ch.blick.news.news.article.story.ui

import ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository
import ch.blick.news.widgets.interfaces.WidgetViewModel

internal class AddAllWidgetsListener(
    private val receiver: SingleWidgetViewModelRepository
) : (List<WidgetViewModel>) -> Unit by receiver::addWidgetViewModels
