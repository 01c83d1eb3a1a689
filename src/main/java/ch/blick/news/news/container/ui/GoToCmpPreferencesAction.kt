/*
 * Singleton action with no payload, so all uses compare equal to each other.
 */
package ch.blick.news.news.container.ui

object GoToCmpPreferencesAction : NewsContainerViewModelAction
