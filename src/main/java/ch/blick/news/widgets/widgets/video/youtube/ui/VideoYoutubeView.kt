/*
 * Renders a YouTube video widget that shows either the embedded player or a consent blocker, as
 * directed by its view model's layout stream. bind subscribes to the view model's actions and
 * layouts on the UI scheduler. A Player layout hides the blocker and, the first time, asks the
 * player view for its player, attaches a state listener and loads the video. A Blocker layout
 * hides the player and adds a consent view to the overlay. Playback starts and consent button
 * clicks are sent back to the view model, and release tears down the player, the listener and all
 * subscriptions.
 */
package ch.blick.news.widgets.widgets.video.youtube.ui

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

import androidx.core.view.isVisible

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.VideoYoutubeBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.customview.ConsentRequireView

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

import timber.log.Timber

class VideoYoutubeView(
    private val binding: VideoYoutubeBinding
) : WidgetView(binding.root), ReleasableView {

    /**
     * Says which content the widget shows: the player for a given video ID, or the consent blocker
     * in its place.
     */
    sealed interface Layout {

        data class Player(val videoId: String) : Layout
        data object Blocker : Layout
    }

    override lateinit var viewModel: VideoYoutubeViewModel

    private var youTubePlayer: YouTubePlayer? = null
    private var playerListener: YouTubePlayerListener? = null
    /**
     * This is set before the asynchronous player request completes, so a repeated Player layout
     * that arrives while youTubePlayer is still null does not start a second request.
     */
    private var isPlayerRequested = false
    private val disposables = CompositeDisposable()
    /**
     * Resolved lazily from Koin by the uiScheduler qualifier; every view model emission is
     * observed on it before views are touched.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    private companion object {

        // Tag used to find the consent view in the overlay again so it can be removed.
        const val VideoYoutubePlayerConsentRequireViewTag = "videoYoutubePlayerConsentRequireViewTag"
        val VideoYoutubePlayerConsentRequireMargin = R.dimen.modulePadding
    }

    override fun bind(viewModel: WidgetViewModel) {

        // The cast throws ClassCastException for any other widget view model type; subscriptions
        // start as soon as the view is bound.
        this.viewModel = (viewModel as VideoYoutubeViewModel)
            .also(::subscribeViewModel)
    }

    override fun release() {

        binding.videoYoutubePlayer.release()

        // Detaching the listener stops later player state changes from reaching viewModel.play
        // after release.
        playerListener
            ?.let {
                youTubePlayer?.removeListener(it)
            }

        playerListener = null
        youTubePlayer = null

        // The container is disposed rather than cleared, so any subscription added to it later is
        // disposed at once.
        disposables.dispose()
    }

    private fun subscribeViewModel(viewModel: VideoYoutubeViewModel) {

        viewModel
            .actions
            .observeOn(uiScheduler)
            .subscribe(::handleViewModelActions, Timber::e)
            .addTo(disposables)

        viewModel
            .layouts
            .observeOn(uiScheduler)
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
    }

    /**
     * Pause does nothing until the ready callback has delivered a player.
     */
    private fun handleViewModelActions(action: VideoYoutubeViewModelAction) =

        when (action) {

            is VideoYoutubeViewModelAction.Pause -> {

                youTubePlayer
                    ?.pause()
            }
        }

    private fun setLayout(layout: Layout) {

        when (layout) {

            is Layout.Player -> {

                with(binding) {

                    videoYoutubePlayer.isVisible = true

                    removeConsentView()
                }

                // Only the first Player layout triggers loading; later ones only restore
                // visibility and remove the blocker.
                if (youTubePlayer == null && !isPlayerRequested) {

                    loadVideo(layout.videoId)
                }
            }
            is Layout.Blocker -> {

                binding.videoYoutubePlayer.isVisible = false

                // The layouts stream drops consecutive duplicates, so two Blockers in a row do not
                // both add a view; a Player layout in between removes the earlier one by its tag.
                addConsentView()
            }
        }
    }

    private fun loadVideo(videoId: String) {

        isPlayerRequested = true

        // The callback runs once the embedded player is ready, which may be after this method has
        // returned.
        binding.videoYoutubePlayer.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {

            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {

                attachPlayer(youTubePlayer, videoId)
            }
        })
    }

    private fun attachPlayer(youTubePlayer: YouTubePlayer, videoId: String) {

        this.youTubePlayer = youTubePlayer

        playerListener = createPlayerListener()

        playerListener
            ?.let(youTubePlayer::addListener)

        // Starts the video from zero seconds.
        youTubePlayer
            .loadVideo(videoId = videoId, startSeconds = 0f)
    }

    private fun addConsentView() {

        binding.overlay.addView(createConsentView())
    }

    private fun removeConsentView() {

        with(binding.overlay) {

            val consentRequireView = findViewWithTag<View>(VideoYoutubePlayerConsentRequireViewTag)

            consentRequireView
                ?.let(::removeView)
        }
    }

    /**
     * Reports each change into the PLAYING state to the view model, which emits a Play event; all
     * other states are ignored.
     */
    private fun createPlayerListener() = object : AbstractYouTubePlayerListener() {

        override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {

            when (state) {

                PlayerConstants.PlayerState.PLAYING -> {

                    viewModel
                        .play()
                }
                else -> Unit
            }
        }
    }

    /**
     * Builds a full-width, content-height view with horizontal margins from modulePadding, falling
     * back to 0 if the dimension cannot be read; it is tagged so removeConsentView can find it.
     */
    private fun createConsentView(): ConsentRequireView
    {
        val context = binding.root.context

        return ConsentRequireView(context).apply {

            layoutParams = FrameLayout
                .LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                .apply {

                    val margin = context
                        .getDimensionPixelSizeOrNull(VideoYoutubePlayerConsentRequireMargin)
                        .orZero()

                    setMargins(margin, 0, margin, 0)
                }

            tag = VideoYoutubePlayerConsentRequireViewTag

            setOnAcceptCookiesClickListener { onAcceptCookiesClick() }

            setOnMoreInfoClickListener { onMoreInfoClick() }
        }
    }

    /**
     * Both consent buttons are forwarded to the view model, which turns each click into a widget
     * event.
     */
    private fun onAcceptCookiesClick() = viewModel.acceptAllCookies()

    private fun onMoreInfoClick() = viewModel.cmpMoreInfo()
}
