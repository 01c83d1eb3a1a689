/*
 * Unchecked cast to Event<ShowTemplate>. Only the Event class is checked at runtime, while
 * ShowTemplateEventFilter is what tests the eventData.
 */
package ch.blick.news.news.section.ui

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

@Suppress("UNCHECKED_CAST")
private object ShowTemplateEventCaster : (Event<*>) -> Event<ShowTemplate> {
  override fun invoke(it: Event<*>): Event<ShowTemplate> = it as Event<ShowTemplate>
}
