package ch.blick.news.news.article.event

import ch.blick.news.base.event.Event
import ch.blick.news.subscription.ui.fenteno.entity.Presentation

/**
 * Event sent after a [Presentation] was fetched for the given [pianoExperienceId].
 */
data class FentenoPresentationFetchedEvent(
    val pianoExperienceId: String,
    val presentation: Presentation,
) : Event
