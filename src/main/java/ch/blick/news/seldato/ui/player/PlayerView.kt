/*
 * Player view that carries out commands from a PlayerViewModel and feeds player events back to it.
 * setViewModel subscribes to the action stream. A setup action fetches a player asynchronously,
 * bound to a lifecycle built from the host activity, then wires the player's events to the view
 * model before applying the config. Playback commands reach the player only after setup finishes,
 * so earlier ones are dropped. A release action clears every subscription, so no later command is
 * handled.
 */
package ch.blick.news.seldato.ui.player

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.findActivity
import ch.blick.news.seldato.extensions.observeEvents
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.UiGroup
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.ui.viewmodels.ControlsContainerViewModel
import com.jwplayer.pub.view.JWPlayerView
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

internal class PlayerView : JWPlayerView {

    companion object


    var jwPlayer: JWPlayer? = null
    private lateinit var viewModel : PlayerViewModel
    private val disposables: CompositeDisposable
    private val lifecycleOwner: JwPlayerLifecycleOwner?

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView(context)
        disposables = CompositeDisposable()
        // Null when the host activity is not a LifecycleOwner, and then no player can be set up.
        // The lifecycle is resumed right away.
        lifecycleOwner = createLifecycleOwner()
        lifecycleOwner?.resume()
    }

    private fun createLifecycleOwner(): JwPlayerLifecycleOwner? {
        val activity = findActivity()
        return if (activity is LifecycleOwner) {
            JwPlayerLifecycleOwner(activity)
        } else {
            null
        }
    }

    private fun handleViewModelAction(action: PlayerViewModelAction) {
        when (action) {
            is SetupPlayerAction -> setupPlayer(action.playerConfig)
            is PlayAction -> jwPlayer?.play()
            is PauseAction -> jwPlayer?.pause()
            is PlayAdAction -> jwPlayer?.pauseAd(false)
            is PauseAdAction -> pauseAdIfShowing()
            is MuteAction -> jwPlayer?.setMute(true)
            is UnmuteAction -> jwPlayer?.setMute(false)
            is SeekAction -> jwPlayer?.seek(action.playheadInSeconds)
            is ReleaseResourcesAction -> releasePlayer()
        }
    }

    private fun pauseAdIfShowing() {
        if (isAdShowing()) {
            jwPlayer?.pauseAd(true)
        }
    }

    private fun isAdShowing(): Boolean {
        // Reads the ad-availability flag from the player's controls container view model. A
        // missing player, another view model type or an unset value all count as no ad.
        val controlsViewModel = jwPlayer?.getViewModelForUiGroup(UiGroup.PLAYER_CONTROLS_CONTAINER) as? ControlsContainerViewModel
        return controlsViewModel?.getAdAvailable()?.value ?: false
    }

    private fun setupPlayer(playerConfig: PlayerConfig) {
        if (lifecycleOwner == null) {
            Timber.e("Unable to setup a player because lifecycleOwner is missing.")
            return
        }

        getPlayerAsync(context, lifecycleOwner) { player ->
            player.removeAllListeners()
            subscribeToPlayerEvents(player)
            player.setup(playerConfig)
            jwPlayer = player
        }
    }

    private fun subscribeToPlayerEvents(player: JWPlayer) {
        player.observeEvents()
            .subscribe(viewModel::dispatchEvent, Timber.Forest::e)
            .addTo(disposables)
    }

    private fun releasePlayer() {
        // Clearing also disposes the view model subscription, so commands after release are not
        // handled. The ad pause must run before jwPlayer is set to null.
        disposables.clear()
        pauseAdIfShowing()
        jwPlayer?.stop()
        jwPlayer = null
        lifecycleOwner?.destroy()
    }

    private fun subscribeToViewModel() {
        viewModel.observeActions()
            .subscribe(::handleViewModelAction, Timber.Forest::e)
            .addTo(disposables)
    }

    fun setViewModel(viewModel: PlayerViewModel) {
        // Must happen before any setup, because viewModel is lateinit and the event subscription
        // reads it.
        this.viewModel = viewModel
        subscribeToViewModel()
    }
}
