package ch.blick.news.news.blu.controller.melsaTo

import ch.blick.news.news.interfaces.WidgetControllerAction

sealed interface MelsaToControllerAction : WidgetControllerAction {
    /**
     * Emitted through the action subject. Carries the embedded content id of the widget whose
     * login was clicked.
     */
    data class GoToLoginFromEmbeddedContent(val embeddedContentId: String) :
        MelsaToControllerAction
}
