/*
 * Shows video through a Media3 PlayerView with its controls hidden, and drives one lazily built
 * ExoPlayer that repeats the current item. Assigning viewModel hands the player's event stream to
 * the view model, then subscribes to its actions. Actions are observed on the injected UI
 * scheduler and mapped onto player calls. release() ends the subscription and frees the player, so
 * the view cannot play afterwards.
 */
package ch.blick.news.cydevo.ui.ui.bite.player

import android.content.Context
import android.util.AttributeSet

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.extensions.playerEvents

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import kotlin.jvm.JvmOverloads

import okhttp3.HttpUrl

import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

import timber.log.Timber

class CydeVoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PlayerView(context, attrs),
    ReleasableView {

    private var viewModelOrNull: CydeVoPlayerViewModel? = null
    private val disposables = CompositeDisposable()

    /**
     * Built on first access, which the init block triggers during construction.
     */
    private val exoPlayer by lazy { createExoPlayer() }
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    /**
     * A getter, so playerEvents() is called again on each read.
     */
    private val exoPlayerEvents get() = exoPlayer.playerEvents()

    init {
        useController = false
        exoPlayer.apply {
            repeatMode = Player.REPEAT_MODE_ONE
        }
        player = exoPlayer
    }

    var viewModel: CydeVoPlayerViewModel
        get() {
            // Behaves like lateinit: reading before the setter has run throws.
            return viewModelOrNull
                ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
        }
        set(value) {
            viewModelOrNull = value
            // Events are bound before actions are subscribed; each assignment adds both to the
            // existing ones.
            value.bindEvents(exoPlayerEvents)
            subscribeToActions()
        }

    private fun createExoPlayer(): ExoPlayer {
        return ExoPlayer.Builder(context).build()
    }

    private fun createMediaItem(videoUrl: HttpUrl): MediaItem {
        return MediaItem.fromUri(videoUrl.toString())
    }

    private fun handleViewModelAction(action: CydeVoPlayerViewModelAction) {
        when (action) {
            PauseAction -> pausePlayback()
            PlayAction -> startPlayback()
            is PrepareAction -> prepareMedia(action.videoUrl)
            is SetVolumeAction -> setVolume(action.volume)
            StopAction -> stopPlayback()
        }
    }

    private fun pausePlayback() {
        exoPlayer.pause()
    }

    private fun startPlayback() {
        exoPlayer.play()
    }

    private fun prepareMedia(videoUrl: HttpUrl) {
        exoPlayer.apply {
            setMediaItem(createMediaItem(videoUrl))
            prepare()
        }
    }

    private fun stopPlayback() {
        exoPlayer.stop()
    }

    private fun subscribeToActions() {
        // Player calls run on uiScheduler because ExoPlayer expects calls on its application
        // thread; an error is only logged and ends this subscription.
        viewModel.actions
            .observeOn(uiScheduler)
            .subscribe(
                { handleViewModelAction(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun setVolume(volume: Float) {
        exoPlayer.volume = volume
    }

    override fun release() {
        // Subscriptions are disposed first, so no queued action reaches a released player.
        disposables.dispose()
        exoPlayer.release()
    }
}
