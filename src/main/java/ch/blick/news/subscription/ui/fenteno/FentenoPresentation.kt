package ch.blick.news.subscription.ui.fenteno

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.subscription.ui.fenteno.entity.Presentation

/**
 * Bundles a Presentation with the optional inputs FentenoViewFactory.createView takes.
 */
data class FentenoPresentation(
    val metadata: Metadata?,
    val pianoExperienceId: String?,
    val presentation: Presentation,
)
