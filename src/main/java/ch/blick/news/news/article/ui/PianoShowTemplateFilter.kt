/*
 * Accepts a Piano event only when its eventData is a ShowTemplate, which keeps
 * PianoShowTemplateCast valid for the events it passes.
 */
package ch.blick.news.news.article.ui

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.EventType
import io.piano.android.composer.model.events.ShowTemplate

/**
 * Piano [ShowTemplate] Filter
 */
object PianoShowTemplateFilter : (Event<out EventType>) -> Boolean {
    override fun invoke(it: Event<out EventType>) = it.eventData is ShowTemplate
}
