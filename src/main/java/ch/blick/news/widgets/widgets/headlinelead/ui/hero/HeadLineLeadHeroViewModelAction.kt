/*
 * Sealed root of the commands the hero view model pushes to its view.
 */
package ch.blick.news.widgets.widgets.headlinelead.ui.hero

sealed interface HeadLineLeadHeroViewModelAction
