/*
 * Singleton home view model event with no payload, declared as an event rather than an action.
 */
package ch.blick.news.news.home.ui

object ToolbarBlickPlusClickEvent : HomeViewModelEvent
