/*
 * A NewsContainerViewModelAction holding PipAction values; data-class equality compares the lists
 * element by element.
 */
package ch.blick.news.news.container.ui

import ch.blick.news.news.blu.controller.video.floatingplayer.PipAction

data class SetPipActionsAction(val actions: List<PipAction>) : NewsContainerViewModelAction
