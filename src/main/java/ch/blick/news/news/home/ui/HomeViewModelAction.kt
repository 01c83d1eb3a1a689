/*
 * Sealed marker interface for home view model actions, with no members, so every implementation
 * must sit in this package and module.
 */
package ch.blick.news.news.home.ui

sealed interface HomeViewModelAction
