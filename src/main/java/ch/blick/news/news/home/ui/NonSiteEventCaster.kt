/*
 * Casts a Piano event to Event<NonSite>; the type argument is erased, so the cast is unchecked and
 * a mismatched eventData is not caught here.
 */
package ch.blick.news.news.home.ui

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.EventType
import io.piano.android.composer.model.events.NonSite

object NonSiteEventCaster : (Event<out EventType>) -> Event<NonSite> {
	override fun invoke(it: Event<out EventType>): Event<NonSite> = it as Event<NonSite>
}
