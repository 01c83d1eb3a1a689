/*
 * A data object with no payload, so equals and toString are generated for it.
 */
package ch.blick.news.news.home.ui

data object DismissNewProfileTooltipAction : HomeViewModelAction
