package ch.blick.news.widgets.interfaces

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

interface WidgetViewModel {

    val model: WidgetModel

    val block: Block? get() = model.block

    val label: String get() = model.widgetId

    /**
     * No-op by default. Override it for widgets that can reload.
     */
    fun refresh() = Unit

    /**
     * No-op by default. Screens call it before they drop the view model.
     */
    fun destroy() = Unit
}
