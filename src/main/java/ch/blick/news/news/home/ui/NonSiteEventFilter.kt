/*
 * Predicate that passes a Piano event only when its eventData is a NonSite instance.
 */
package ch.blick.news.news.home.ui

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.EventType
import io.piano.android.composer.model.events.NonSite

object NonSiteEventFilter : (Event<out EventType>) -> Boolean {
	override fun invoke(it: Event<out EventType>): Boolean = it.eventData is NonSite
}
