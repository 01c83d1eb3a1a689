/*
 * Muted video view without controls that plays whatever its bound view model asks for.
 * setViewModel subscribes to the view model's actions, which are handled on the UI scheduler. It
 * also forwards every ExoPlayer event back to the view model, so the view model drives playback
 * and the view only carries out PrepareAndPlay, Stop and Restart. All subscriptions live in one
 * CompositeDisposable. reset clears it and unbinds the view model so the view can be bound again.
 * release disposes it and frees the player, after which the view is not meant to be reused.
 */
package ch.blick.news.widgets.widgets.teaser.toiplayer.ui

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.extensions.ExoPlayerEvent
import ch.blick.news.widgets.extensions.playerEvents
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.JvmOverloads
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class TeaserToiPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PlayerView(context, attrs), ReleasableView {

    private var viewModel: TeaserToiPlayerViewModel? = null
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Lazy, but forced during construction because init calls configurePlayer, which attaches the
     * player to this view.
     */
    private val exoPlayer: ExoPlayer by lazy { buildExoPlayer() }
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    init {
        configurePlayer()
    }

    @OptIn(UnstableApi::class)
    private fun configurePlayer() {
        useController = false
        player = exoPlayer
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    }

    /**
     * A getter, so each access calls playerEvents() again rather than caching one stream.
     */
    private val exoPlayerEvents: Observable<ExoPlayerEvent>
        get() = exoPlayer.playerEvents()

    private fun bindViewModel(viewModel: TeaserToiPlayerViewModel) {
        viewModel.observeActions()
            .observeOn(uiScheduler)
            .subscribe(
                { action -> handleViewModelAction(action) },
                { Timber.e(it) },
            )
            .addTo(disposables)

        // No observeOn here: player events reach the view model on whatever thread the player
        // stream emits on.
        exoPlayerEvents
            .subscribe(
                { viewModel.sendPlayerEvent(it) },
                { Timber.e(it) },
            )
            .addTo(disposables)
    }

    private fun buildExoPlayer(): ExoPlayer = ExoPlayer.Builder(context).build()
        .apply {
            // Zero volume keeps teaser playback silent.
            volume = 0f
        }

    private fun buildMediaItem(videoUrl: String?) = MediaItem.Builder()
        .setUri(videoUrl)
        .build()

    private fun handleViewModelAction(action: TeaserToiPlayerViewModelAction) {
        when (action) {
            is TeaserToiPlayerViewModelAction.PrepareAndPlay -> prepareAndPlay(action.videoUrl)
            TeaserToiPlayerViewModelAction.Stop -> stopPlayback()
            TeaserToiPlayerViewModelAction.Restart -> restartPlayback()
        }
    }

    private fun prepareAndPlay(videoUrl: String) {
        exoPlayer.setMediaItem(
            buildMediaItem(videoUrl),
        )
        // Set before prepare so playback begins by itself once the media is ready.
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
    }

    private fun restartPlayback() {
        // Rewinds the current item without preparing it again.
        exoPlayer.seekTo(0L)
        exoPlayer.playWhenReady = true
    }

    private fun stopPlayback() {
        exoPlayer.stop()
    }

    override fun release() {
        disposables.dispose()
        exoPlayer.release()
    }

    fun reset() {
        // clear, unlike dispose, leaves the container usable for the next bindViewModel.
        disposables.clear()
        viewModel?.reset()
        viewModel = null
        // Only a player that is not idle (buffering, ready or ended) is stopped.
        if (exoPlayer.playbackState != Player.STATE_IDLE) {
            stopPlayback()
        }
    }

    fun setViewModel(viewModel: TeaserToiPlayerViewModel?) {
        this.viewModel = viewModel
        if (viewModel != null) {
            bindViewModel(viewModel)
        }
    }

    companion object
}
