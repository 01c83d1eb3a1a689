/*
 * Predicate that is true only for Piano events whose eventData is a NonSite payload.
 */
package ch.blick.news.news.section.ui

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.NonSite

private object NonSiteEventFilter : (Event<*>) -> Boolean {
  override fun invoke(it: Event<*>): Boolean = it.eventData is NonSite
}
