/*
 * Pairs a PLYPresentation with its restrict flag and whether it is shown fullscreen or inline.
 */
package ch.blick.news.subscription.ui.fenteno.entity

import io.fenteno.ext.PLYPresentation

data class Presentation(
    val displayMode: DisplayMode,
    val isRestrict: Boolean,
    val presentation: PLYPresentation
) {
    enum class DisplayMode {
        FULLSCREEN, INLINE
    }
}
