/*
 * Sealed, so all implementations live in this module and package, and when-expressions over it can
 * be exhaustive.
 */
package ch.blick.news.widgets.widgets.brandbox.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface BrandBoxEvent : WidgetEvent
