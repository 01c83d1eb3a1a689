/*
 * Sealed interface, so every implementation must be in this module and package, letting a when
 * over its subtypes be exhaustive.
 */
package ch.blick.news.widgets.widgets.image.single.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface ImageSingleEvent : WidgetEvent
