/*
 * Builds TeaserToiPlayerViewModel instances from per-teaser data plus shared dependencies. The
 * scheduler and media repository come from the constructor and are reused for every view model.
 * Each createViewModel call wraps the given id and duration in a fresh TeaserToiPlayerModel and
 * passes the caller's event subject through unchanged.
 */
package ch.blick.news.widgets.widgets.teaser.toiplayer.domain

import ch.blick.news.base.model.VideoDuration
import ch.blick.news.seldato.data.media.MediaRepository
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerEvent
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerViewModel
import io.reactivex.Scheduler
import io.reactivex.subjects.Subject

class TeaserToiPlayerViewModelFactory(
    private val computationScheduler: Scheduler,
    private val mediaRepository: MediaRepository,
) {

    private fun createModel(
        jwVideoId: String,
        videoDuration: VideoDuration,
    ): TeaserToiPlayerModel = TeaserToiPlayerModel(jwVideoId, videoDuration)

    fun createViewModel(
        eventSubject: Subject<in TeaserToiPlayerEvent>,
        jwVideoId: String,
        videoDuration: VideoDuration,
    ): TeaserToiPlayerViewModel = TeaserToiPlayerViewModel(
        computationScheduler,
        eventSubject,
        mediaRepository,
        createModel(jwVideoId, videoDuration),
    )
}
