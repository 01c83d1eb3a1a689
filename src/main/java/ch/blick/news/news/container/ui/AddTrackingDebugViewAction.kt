/*
 * Data class action wrapping a TrackingDebugViewModel; equality follows the wrapped view model.
 */
package ch.blick.news.news.container.ui

import ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewModel

data class AddTrackingDebugViewAction(val viewModel: TrackingDebugViewModel) : NewsContainerViewModelAction
