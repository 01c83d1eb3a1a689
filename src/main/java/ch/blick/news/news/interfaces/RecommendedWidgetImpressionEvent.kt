/*
 * A widget controller event that lists the aureus offer ids of an impression.
 */
package ch.blick.news.news.interfaces

data class RecommendedWidgetImpressionEvent(
    val aureusOfferIds: List<String>,
) : WidgetControllerEvent
