/*
 * Unchecked cast to Event<NonSite>. At runtime only the Event class is checked, and
 * NonSiteEventFilter tests the eventData.
 */
package ch.blick.news.news.section.ui

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.NonSite

@Suppress("UNCHECKED_CAST")
private object NonSiteEventCaster : (Event<*>) -> Event<NonSite> {
  override fun invoke(it: Event<*>): Event<NonSite> = it as Event<NonSite>
}
