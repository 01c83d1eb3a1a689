/*
 * Defines a widget view model store whose edits are Updater callbacks mutating a list in place,
 * plus a Provider that may return no repository.
 */
package ch.blick.news.news.ui.widgetViewModelRepository

import ch.blick.news.widgets.interfaces.WidgetViewModel

interface WidgetViewModelRepository {
    fun interface Updater {
        fun applyUpdate(widgetViewModels: MutableList<WidgetViewModel>)
    }

    fun interface Provider {
        fun getRepository(): WidgetViewModelRepository?
    }

    fun getWidgetViewModels(): List<WidgetViewModel>
    fun removeWidgetViewModel(widgetViewModel: WidgetViewModel)
    fun updateWidgetViewModels(updater: Updater)
    fun replaceWidgetViewModel(
        currentWidgetViewModel: WidgetViewModel,
        newWidgetViewModel: WidgetViewModel
    )

}
