/*
 * Action holding only the withAnimation flag; as a data class, equal flags give equal actions.
 */
package ch.blick.news.widgets.widgets.image.single.ui

data class HideInfoAction(val withAnimation : Boolean) : ImageSingleViewModelAction
