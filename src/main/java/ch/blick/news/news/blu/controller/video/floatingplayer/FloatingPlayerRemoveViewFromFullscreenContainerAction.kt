/*
 * A floating-player action carrying the View to remove, and unlike the add action it has no layout
 * params.
 */
package ch.blick.news.news.blu.controller.video.floatingplayer

import android.view.View

data class FloatingPlayerRemoveViewFromFullscreenContainerAction(
    val view: View,
) : FloatingPlayerControllerAction
