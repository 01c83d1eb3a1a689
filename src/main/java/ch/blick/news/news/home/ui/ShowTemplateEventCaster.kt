/*
 * Casts a Piano event to Event<ShowTemplate>; the type argument is erased, so the cast is
 * unchecked and a mismatched eventData goes undetected here.
 */
package ch.blick.news.news.home.ui

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.EventType
import io.piano.android.composer.model.events.ShowTemplate

object ShowTemplateEventCaster : (Event<out EventType>) -> Event<ShowTemplate> {
	override fun invoke(it: Event<out EventType>): Event<ShowTemplate> = it as Event<ShowTemplate>
}
