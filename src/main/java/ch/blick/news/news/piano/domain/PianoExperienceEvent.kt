/*
 * Carries one Composer callback event along with all events collected so far in the same
 * experience.
 */
package ch.blick.news.news.piano.domain

import ch.blick.news.base.event.Event
import io.piano.android.composer.model.events.EventType

data class PianoExperienceEvent(
    val allEvents: List<io.piano.android.composer.model.Event<EventType>>,
    val pianoEvent: io.piano.android.composer.model.Event<EventType>
) : Event
