/*
 * Defines the actions this controller publishes; SmoothScrollToWidget carries the target widget
 * label and a scroll speed in milliseconds per inch.
 */
package ch.blick.news.news.blu.controller.sport.scheduledMatch

import ch.blick.news.news.interfaces.WidgetControllerAction

sealed interface SportScheduledMatchControllerAction : WidgetControllerAction {

    data class SmoothScrollToWidget(
            val millisecondsPerInch: Float,
            val widgetId: String
    ) : SportScheduledMatchControllerAction
}
