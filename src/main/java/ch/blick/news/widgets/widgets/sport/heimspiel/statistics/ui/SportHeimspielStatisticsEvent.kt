/*
 * Widget event raised when the statistics page requests navigation, carrying the requested link
 * and the emitting view model.
 */
package ch.blick.news.widgets.widgets.sport.heimspiel.statistics.ui

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.interfaces.WidgetEvent

interface SportHeimspielStatisticsEvent : WidgetEvent {
    data class Redirect(val link: Link, val viewModel: SportHeimspielStatisticsViewModel) : SportHeimspielStatisticsEvent
}
