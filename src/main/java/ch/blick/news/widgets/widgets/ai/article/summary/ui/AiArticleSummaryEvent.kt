/*
 * Sealed root of the summary widget's events, so a `when` over these events covers every case.
 */
package ch.blick.news.widgets.widgets.ai.article.summary.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface AiArticleSummaryEvent : WidgetEvent
