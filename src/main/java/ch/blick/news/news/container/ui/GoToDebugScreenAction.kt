/*
 * Singleton action without fields, usable directly wherever a container action is expected.
 */
package ch.blick.news.news.container.ui

object GoToDebugScreenAction : NewsContainerViewModelAction
