/*
 * Widget data wrapping one scheduled match together with its event, plus the shared widget fields.
 */
package ch.blick.news.widgets.domain.entity.sport

import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatchWithEvent
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class SportScheduledMatchModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val matchWithEvent: SportRelatedMatchWithEvent,
) : WidgetModel()
