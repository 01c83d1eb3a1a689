/*
 * Event sent when the load-more row is attached while it is not loading.
 */
package ch.blick.news.widgets.widgets.ralrafen.loadmore.ui

data class RalraFenLoadMoreImpressionEvent(val viewModel: RalraFenLoadMoreViewModel) : RalraFenLoadMoreEvent
