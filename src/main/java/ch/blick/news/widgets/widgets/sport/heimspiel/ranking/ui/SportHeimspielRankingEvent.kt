/*
 * Events the ranking widget emits; Redirect pairs a tapped link with the view model that produced
 * it.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.ranking.ui

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface SportHeimspielRankingEvent : WidgetEvent {

    data class Redirect(
        val link: Link,
        val viewModel: SportHeimspielRankingViewModel,
    ) : SportHeimspielRankingEvent
}
