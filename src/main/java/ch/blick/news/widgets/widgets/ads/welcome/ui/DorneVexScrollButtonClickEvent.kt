/*
 * Event for a scroll button click, carrying the view model it concerns.
 */
package ch.blick.news.widgets.widgets.ads.welcome.ui

data class DorneVexScrollButtonClickEvent(val dorneVexViewModel: DorneVexViewModel) : DorneVexEvent
