/*
 * Sealed marker that groups this package's events under WidgetEvent.
 */
package ch.blick.news.widgets.widgets.headlinelead.ui.hero

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface HeadLineLeadHeroEvent : WidgetEvent
