/*
 * Action asking TrackingDebugView to add a list screen for the carried view model.
 */
package ch.blick.news.news.debug.trackingdebug.ui

import ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListViewModel

data class AddListScreenAction(
    val viewModel: TrackingDebugViewListViewModel
) : TrackingDebugViewModelAction
