/*
 * Stateless singleton action; no per-use data is attached to it.
 */
package ch.blick.news.news.container.ui

object GoToUserProfileAction : NewsContainerViewModelAction
