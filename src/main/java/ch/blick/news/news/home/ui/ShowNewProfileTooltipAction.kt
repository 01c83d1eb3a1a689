/*
 * Singleton action with no fields, so every use refers to the same instance.
 */
package ch.blick.news.news.home.ui

data object ShowNewProfileTooltipAction: HomeViewModelAction
