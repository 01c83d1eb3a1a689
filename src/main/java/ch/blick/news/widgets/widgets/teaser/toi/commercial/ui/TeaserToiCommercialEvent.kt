/*
 * Sealed event family for commercial TOI teasers, a kind of widget event.
 */
package ch.blick.news.widgets.widgets.teaser.toi.commercial.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface TeaserToiCommercialEvent : WidgetEvent
