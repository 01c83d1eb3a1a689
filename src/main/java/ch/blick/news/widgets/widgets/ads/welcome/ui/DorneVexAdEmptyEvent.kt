package ch.blick.news.widgets.widgets.ads.welcome.ui

/**
 * Event carrying the DorneVexViewModel it concerns, with no other payload.
 */
data class DorneVexAdEmptyEvent(val dorneVexViewModel: DorneVexViewModel) : DorneVexEvent
