/*
 * Commands the view model sends to its view through observeActions.
 */
package ch.blick.news.widgets.widgets.image.single.ui

sealed interface ImageSingleViewModelAction
