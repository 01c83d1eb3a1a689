/*
 * A floating-player action pairing a View with ViewGroup.LayoutParams, and positional construction
 * takes the layout params first, then the view.
 */
package ch.blick.news.news.blu.controller.video.floatingplayer

import android.view.View
import android.view.ViewGroup

data class FloatingPlayerAddViewToFullscreenContainerAction(
    val layoutParams: ViewGroup.LayoutParams,
    val view: View,
) : FloatingPlayerControllerAction
