/*
 * A sealed interface keeps every implementation in this package and module, so a when over it can
 * be exhaustive.
 */
package ch.blick.news.widgets.widgets.textbox.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface TextBoxEvent : WidgetEvent
