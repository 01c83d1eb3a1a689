/*
 * Marker type that groups the events emitted by recipe source widgets.
 */
package ch.blick.news.widgets.widgets.recipe.source.event

import ch.blick.news.widgets.interfaces.WidgetEvent

interface RecipeSourceEvent : WidgetEvent
