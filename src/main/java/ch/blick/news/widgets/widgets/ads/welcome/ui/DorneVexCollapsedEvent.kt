/*
 * Event that signals the ad collapse has finished, carrying its view model.
 */
package ch.blick.news.widgets.widgets.ads.welcome.ui

data class DorneVexCollapsedEvent(val dorneVexViewModel: DorneVexViewModel) : DorneVexEvent
