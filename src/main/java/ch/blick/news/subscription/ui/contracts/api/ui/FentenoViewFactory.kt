/*
 * Builds a FentenoView for a Presentation in a given Context; the metadata and pianoExperienceId
 * inputs are nullable, matching the values FentenoPresentation bundles.
 */
package ch.blick.news.subscription.ui.contracts.api.ui

import android.content.Context
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.subscription.ui.fenteno.entity.Presentation
import ch.blick.news.subscription.ui.fenteno.ui.FentenoView

internal interface FentenoViewFactory {

    fun createView(
        context: Context,
        metadata: Metadata?,
        pianoExperienceId: String?,
        presentation: Presentation
    ): FentenoView
}
