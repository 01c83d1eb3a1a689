package ch.blick.news.news.piano.extensions

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

/**
 * True if the template has a non-blank value other than the default "pianocontainer".
 */
internal fun Event<ShowTemplate>.isCustomTemplate() =
  eventData.containerSelector?.let { (it.isNotBlank() && eventData.containerSelector != "pianocontainer") } ?: false
