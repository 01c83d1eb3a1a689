/*
 * Widget view for a video playlist placeholder that only stores its view model on bind and passes
 * the binding's root to WidgetView.
 */
package ch.blick.news.widgets.widgets.video.playlistplaceholder.ui

import ch.blick.news.widgets.databinding.VideoPlaylistPlaceholderBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class VideoPlaylistPlaceholderView(binding: VideoPlaylistPlaceholderBinding) : WidgetView(binding.root) {
    override lateinit var viewModel: VideoPlaylistPlaceholderViewModel

    override fun bind(viewModel: WidgetViewModel) {
        // The cast throws ClassCastException for any other WidgetViewModel type, and viewModel
        // stays uninitialised until bind runs.
        this.viewModel = viewModel as VideoPlaylistPlaceholderViewModel
    }
}
