/*
 * Action asking TrackingDebugView to add a details screen bound to the carried view model.
 */
package ch.blick.news.news.debug.trackingdebug.ui

import ch.blick.news.news.debug.trackingdebug.ui.details.TrackingDebugViewDetailsViewModel

data class AddDetailsScreenAction(
    val viewModel: TrackingDebugViewDetailsViewModel
) : TrackingDebugViewModelAction
