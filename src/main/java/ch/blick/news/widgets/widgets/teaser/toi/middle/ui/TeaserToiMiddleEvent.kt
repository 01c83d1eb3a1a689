/*
 * Defines the middle TOI teaser's events: a click that carries the clicked view model.
 */
package ch.blick.news.widgets.widgets.teaser.toi.middle.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface TeaserToiMiddleEvent : WidgetEvent {

  data class Click(
    val viewModel: TeaserToiMiddleViewModel,
  ) : TeaserToiMiddleEvent
}
