/*
 * Derives a presentation's display mode from its id. Ids containing "fullscreen" (case-sensitive)
 * map to FULLSCREEN, and any other id, including a null one, maps to INLINE.
 */
package ch.blick.news.subscription.ui.fenteno.extensions

import androidx.annotation.VisibleForTesting

import ch.blick.news.subscription.ui.fenteno.entity.Presentation

import io.fenteno.ext.PLYPresentation

internal fun PLYPresentation.toDisplayMode(): Presentation.DisplayMode {
    if (this.id.isFullscreenId()) {
        return Presentation.DisplayMode.FULLSCREEN
    }
    return Presentation.DisplayMode.INLINE
}

@VisibleForTesting
internal fun String?.isFullscreenId() = this?.contains("fullscreen") ?: false
