/*
 * Closed set of sport competitor widget actions; each variant carries the topic entity id it
 * applies to.
 */
package ch.blick.news.news.blu.controller.sport.competitor

import ch.blick.news.news.interfaces.WidgetControllerAction

/**
 * Sealed, so a when over these actions can be exhaustive without an else branch.
 */
sealed interface SportCompetitorControllerAction : WidgetControllerAction {
    data class ShowUnfollowDialog(val topicEntityId: String) : SportCompetitorControllerAction
    data class ShowSettingsDialog(val topicEntityId: String) : SportCompetitorControllerAction
    data class GoToLoginFromFmt(val topicEntityId: String) : SportCompetitorControllerAction
}
