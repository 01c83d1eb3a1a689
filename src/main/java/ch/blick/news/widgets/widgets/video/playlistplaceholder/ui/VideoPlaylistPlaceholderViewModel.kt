/*
 * View model for a playlist placeholder widget that only exposes its VideoPlaylistPlaceholderModel
 * through the model property WidgetViewModel requires.
 */
package ch.blick.news.widgets.widgets.video.playlistplaceholder.ui

import ch.blick.news.widgets.domain.entity.video.VideoPlaylistPlaceholderModel
import ch.blick.news.widgets.interfaces.WidgetViewModel

class VideoPlaylistPlaceholderViewModel(
    override val model: VideoPlaylistPlaceholderModel
) : WidgetViewModel
