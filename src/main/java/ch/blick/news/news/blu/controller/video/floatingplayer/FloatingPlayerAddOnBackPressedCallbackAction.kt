/*
 * A floating-player action that carries one OnBackPressedCallback, and as a data class it compares
 * equal by that callback.
 */
package ch.blick.news.news.blu.controller.video.floatingplayer

import androidx.activity.OnBackPressedCallback

data class FloatingPlayerAddOnBackPressedCallbackAction(
    val callback: OnBackPressedCallback,
) : FloatingPlayerControllerAction
