/*
 * Payload-free object action; only one instance of it ever exists.
 */
package ch.blick.news.news.container.ui

object GoToTopicFollowedScreenAction : NewsContainerViewModelAction
