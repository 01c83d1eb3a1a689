/*
 * Event carrying a parsed Piano template event together with its module name.
 */
package ch.blick.news.news.piano.ui

import ch.blick.news.base.event.Event
import ch.blick.news.base.model.PianoTemplateEvent

data class PianoOverlayTemplateEvent(val moduleName: String, val pianoTemplateEvent: PianoTemplateEvent) : Event
