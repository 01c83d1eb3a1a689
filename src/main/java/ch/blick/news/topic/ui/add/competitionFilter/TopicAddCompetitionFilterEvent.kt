/*
 * Events from competition filter items; each click carries the clicked item's layout as a UiEvent.
 */
package ch.blick.news.topic.ui.add.competitionFilter

import ch.blick.news.base.event.UiEvent
import ch.blick.news.topic.ui.add.TopicAddFragment

sealed interface TopicAddCompetitionFilterEvent : UiEvent {

    data class ItemClicked(val layout: TopicAddFragment.CompetitionFilterItemLayout) : TopicAddCompetitionFilterEvent
}
