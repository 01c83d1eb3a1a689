/*
 * Casts a Piano event to Event<ShowTemplate>. The cast is unchecked, so a payload of another type
 * only fails later, when eventData is read as ShowTemplate.
 */
package ch.blick.news.news.article.ui

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.EventType
import io.piano.android.composer.model.events.ShowTemplate

/**
 * Piano cast zu [ShowTemplate]
 */
object PianoShowTemplateCast : (Event<out EventType>) -> Event<ShowTemplate> {
    override fun invoke(it: Event<out EventType>): Event<ShowTemplate> = it as Event<ShowTemplate>
}
