/*
 * Widget actions for polls and riddles; a login request carries the embedded content's id.
 */
package ch.blick.news.news.blu.controller.pollsRiddle

import ch.blick.news.news.interfaces.WidgetControllerAction

sealed interface PollsRiddleControllerAction : WidgetControllerAction {
    data class GoToLoginFromEmbeddedContent(val embeddedContentId: String) : PollsRiddleControllerAction
}
