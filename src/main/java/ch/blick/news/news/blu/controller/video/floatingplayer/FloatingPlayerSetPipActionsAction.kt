/*
 * A floating-player action carrying a list of PipAction entries, and its type allows an empty
 * list.
 */
package ch.blick.news.news.blu.controller.video.floatingplayer

data class FloatingPlayerSetPipActionsAction(
    val actions: List<PipAction>,
) : FloatingPlayerControllerAction
