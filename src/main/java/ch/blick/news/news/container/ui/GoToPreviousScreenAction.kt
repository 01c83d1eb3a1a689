/*
 * Singleton action with no data; one shared instance serves every use.
 */
package ch.blick.news.news.container.ui

object GoToPreviousScreenAction : NewsContainerViewModelAction
