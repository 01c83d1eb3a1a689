/*
 * Defines the closed set of commands the view model sends on getActions for its view to carry out.
 */
package ch.blick.news.widgets.widgets.elrevan.ui

sealed interface ElreVanViewModelAction
