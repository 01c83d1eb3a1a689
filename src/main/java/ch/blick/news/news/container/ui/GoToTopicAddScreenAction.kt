/*
 * Singleton container action without fields, compared by identity like any object.
 */
package ch.blick.news.news.container.ui

object GoToTopicAddScreenAction : NewsContainerViewModelAction
