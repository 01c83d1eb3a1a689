/*
 * Wraps HomeViewModel.appendWidgets as a one-argument callback that takes a list of widget models.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.widgets.domain.entity.WidgetModel

internal class AddWidgetsRef(private val receiver: HomeViewModel): Function1<List<WidgetModel>, Unit> {
    public fun addWidgetsToWidgetViewModelRepository(widgetModels: List<WidgetModel>) {
        receiver.appendWidgets(widgetModels)
    }

    /**
     * Calling the object and calling the named method both end in appendWidgets.
     */
    public override fun invoke(widgetModels: List<WidgetModel>) {
        addWidgetsToWidgetViewModelRepository(widgetModels = widgetModels)
    }
}
