package ch.blick.news.subscription.ui.extensions

import ch.blick.news.subscription.ui.fenteno.entity.Presentation

/**
 * True only for FULLSCREEN; every other display mode counts as not fullscreen.
 */
val Presentation.isFullscreen: Boolean
    get() = displayMode == Presentation.DisplayMode.FULLSCREEN
