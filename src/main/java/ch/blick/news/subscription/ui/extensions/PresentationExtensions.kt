package ch.blick.news.subscription.ui.extensions

import ch.blick.news.subscription.ui.fenteno.entity.Presentation
import io.fenteno.ext.PLYPresentationType

/**
 * True only for FULLSCREEN; every other display mode counts as not fullscreen.
 */
val Presentation.isFullscreen: Boolean
    get() = displayMode == Presentation.DisplayMode.FULLSCREEN

/**
 * Only NORMAL and FALLBACK presentations carry a paywall to show; DEACTIVATED and CLIENT do not.
 */
fun Presentation.isDisplayable(): Boolean =
    presentation.type == PLYPresentationType.NORMAL || presentation.type == PLYPresentationType.FALLBACK

/**
 * A CLIENT presentation leaves the paywall to the app, so the Fenteno one is bypassed.
 */
val Presentation.isBypassed: Boolean
    get() = presentation.type == PLYPresentationType.CLIENT
