package ch.blick.news.news.home.ui

import ch.blick.news.widgets.domain.entity.WidgetModel

/**
 * Hands the whole list over in one call; an empty list is still forwarded.
 */
internal class AddWidgetsRef(private val receiver: HomeViewModel): Function1<List<WidgetModel>, Unit> {
    public fun addWidgetsToWidgetViewModelRepository(p0: List<WidgetModel>) {
        receiver.appendWidgets(p0)
    }

    public override fun invoke(p1: List<WidgetModel>) {
        addWidgetsToWidgetViewModelRepository(p0 = p1)
    }
}
