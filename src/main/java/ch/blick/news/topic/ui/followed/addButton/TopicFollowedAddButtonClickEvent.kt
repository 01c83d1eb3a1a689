/*
 * Defines the single stateless event sent when the add button is pressed.
 */
package ch.blick.news.topic.ui.followed.addButton

import ch.blick.news.base.event.UiEvent

data object TopicFollowedAddButtonClickEvent : UiEvent
