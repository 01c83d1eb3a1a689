/*
 * Defines the events this widget emits. An item click carries the clicked link together with the
 * view model that produced it.
 */
package ch.blick.news.widgets.widgets.sport.relatedEntities.event

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.widgets.sport.relatedEntities.ui.SportRelatedEntitiesViewModel

sealed interface SportRelatedEntitiesEvent : WidgetEvent {

    data class ItemClick(
        val clickedLink: Link,
        val viewModel: SportRelatedEntitiesViewModel,
    ) : SportRelatedEntitiesEvent
}
