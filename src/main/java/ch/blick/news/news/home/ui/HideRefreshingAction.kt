/*
 * Stateless singleton action, so every reference points to the same instance.
 */
package ch.blick.news.news.home.ui

object HideRefreshingAction: HomeViewModelAction
