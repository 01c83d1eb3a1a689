/*
 * Event carrying the HTML-formatted title and the view model that published it.
 */
package ch.blick.news.widgets.widgets.video.playlisttitle.ui

data class VideoPlaylistTitleIsSetEvent(
    val title: String,
    val viewModel: VideoPlaylistTitleViewModel
) : VideoPlaylistTitleEvent
