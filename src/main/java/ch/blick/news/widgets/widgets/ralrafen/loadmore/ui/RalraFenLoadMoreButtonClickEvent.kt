/*
 * Event sent when the load-more button is tapped, carrying the button's label and its view model.
 */
package ch.blick.news.widgets.widgets.ralrafen.loadmore.ui

data class RalraFenLoadMoreButtonClickEvent(val buttonText: String?, val viewModel: RalraFenLoadMoreViewModel) : RalraFenLoadMoreEvent
