/*
 * Plain singleton action with no fields, and only one instance of it ever exists.
 */
package ch.blick.news.news.home.ui

object SmoothScrollWidgetRecyclerAfterWelcomeAdOnImmersiveModeAction : HomeViewModelAction
