/*
 * A sealed WidgetControllerAction whose only case is the ShowOnboarding singleton, so an
 * exhaustive when over it needs one branch.
 */
package ch.blick.news.news.blu.controller.topic.fmt.overview

import ch.blick.news.news.interfaces.WidgetControllerAction

sealed interface TopicFmtOverviewControllerAction : WidgetControllerAction {
    data object ShowOnboarding : TopicFmtOverviewControllerAction
}
