/*
 * Shows a video preview image with a play button and, on demand, plays a looping video inside a
 * container. setViewModel wires the click handlers to the view model and subscribes to its
 * observables on the UI scheduler; each subscription updates one image, text or visibility.
 * Playback is driven by actions. A prepare action builds a fresh SurfaceView, and that surface's
 * surfaceCreated callback creates and asynchronously prepares a MediaPlayer for the view model's
 * current URL. Once prepared, the player reports back to the view model, and only a later start
 * action starts it. release disposes the subscriptions and tears down the player and the surface.
 */
package ch.blick.news.widgets.widgets.video.preview.ui

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.databinding.VideoPreviewResumingViewBinding
import ch.blick.news.widgets.databinding.VideoPreviewViewBinding

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import kotlin.jvm.JvmOverloads

import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

import timber.log.Timber

class VideoPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ReleasableView {

    private val binding = VideoPreviewViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Binds to binding.root, so the resuming controls belong to the same inflated hierarchy. No
     * second inflation happens.
     */
    private val previewBinding by lazy { VideoPreviewResumingViewBinding.bind(binding.root) }
    private val mediaPlayerErrorListener by lazy { createErrorListener() }
    private val mediaPlayerInfoListener by lazy { createInfoListener() }
    private val disposables = CompositeDisposable()
    /**
     * Lazy, so the same callback instance is used both when adding it in prepareSurface and when
     * removing it in removeSurface.
     */
    private val surfaceHolderCallback by lazy { createSurfaceCallback() }
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    private var mediaPlayer: MediaPlayer? = null
    private var surfaceView: SurfaceView? = null
    /**
     * Must be set through setViewModel before any click, surface or player callback runs, because
     * they all read it.
     */
    private lateinit var viewModel: VideoPreviewViewModel

    /**
     * Every call adds another full set of subscriptions to the same disposables. Once release has
     * disposed them, a CompositeDisposable disposes anything added later right away.
     */
    fun setViewModel(viewModel: VideoPreviewViewModel) {
        this.viewModel = viewModel

        // Setup click listeners
        binding.videoPreviewImage.setThrottledClickHandler { viewModel.onImageClicked() }
        binding.videoPreviewPlayButtonImage.setThrottledClickHandler { viewModel.onPlayButtonClicked() }
        binding.videoPreviewSurfaceContainer.setThrottledClickHandler { viewModel.onVideoClicked() }
        previewBinding.videoPreviewResumingContinueButton.setThrottledClickHandler { viewModel.onContinueClicked() }
        previewBinding.videoPreviewResumingRestartButton.setThrottledClickHandler { viewModel.onRestartClicked() }

        bindViewModel(viewModel)
    }

    /**
     * Disposing the subscriptions first means no further action can prepare a new surface while
     * the player and surface are being torn down.
     */
    override fun release() {
        disposables.dispose()
        releasePlayer()
        removeSurface()
    }

    private fun bindViewModel(viewModel: VideoPreviewViewModel) {
        viewModel.getImageSourcesObservable()
            .observeOn(uiScheduler)
            .subscribe({ setImage(it) }, { Timber.e(it) })
            .addTo(disposables)

        viewModel.getVisibleObservable()
            .observeOn(uiScheduler)
            .subscribe({ visible -> updateViewVisibility(visible) }, { Timber.e(it) })
            .addTo(disposables)

        viewModel.getControlsObservable()
            .observeOn(uiScheduler)
            .subscribe({ visible -> updatePlayButtonVisibility(visible) }, { Timber.e(it) })
            .addTo(disposables)

        viewModel.getPlayingObservable()
            .observeOn(uiScheduler)
            .subscribe({ playing -> updatePreviewImageVisibility(playing) }, { Timber.e(it) })
            .addTo(disposables)

        viewModel.getResumingVisibleObservable()
            .observeOn(uiScheduler)
            .subscribe({ visible -> updateResumingVisibility(visible) }, { Timber.e(it) })
            .addTo(disposables)

        viewModel.getLoadingObservable()
            .observeOn(uiScheduler)
            .subscribe({ loading -> updateTrailerVisibility(loading) }, { Timber.e(it) })
            .addTo(disposables)

        viewModel.getPlayButtonLabelsObservable()
            .observeOn(uiScheduler)
            .subscribe({ playLabel -> updatePlayLabel(playLabel) }, { Timber.e(it) })
            .addTo(disposables)

        viewModel.getDurationLabelsObservable()
            .observeOn(uiScheduler)
            .subscribe({ binding.durationLabel.setLayout(it) }, { Timber.e(it) })
            .addTo(disposables)

        // Actions are dispatched in handleAction. Starting, preparing and removing the video all
        // happen only through this stream.
        viewModel.actionsObservable
            .observeOn(uiScheduler)
            .subscribe({ handleAction(it) }, { Timber.e(it) })
            .addTo(disposables)
    }

    private fun updateViewVisibility(visible: Boolean) {
        // When not visible, the whole view is GONE and takes no layout space.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateTrailerVisibility(visible: Boolean) {
        binding.videoPreviewTrailerBackground.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updatePreviewImageVisibility(visible: Boolean) {
        binding.videoPreviewImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updatePlayButtonVisibility(visible: Boolean) {
        binding.videoPreviewPlayButtonImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateResumingVisibility(visible: Boolean) {
        binding.videoPreviewResumingContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updatePlayLabel(playLabel: PlayButtonLabelLayout) {
        binding.videoPreviewPlayLabelText.text = playLabel.text
        binding.videoPreviewPlayLabelText.visibility = if (playLabel.isVisible) View.VISIBLE else View.GONE
    }

    private fun handleAction(action: VideoPreviewViewModelAction) {
        when (action) {
            is StartVideoPreviewAction -> mediaPlayer?.start()
            is PrepareVideoPreviewAction -> prepareSurface()
            is RemoveVideoPreviewAction -> stopAndRemove()
        }
    }

    private fun setImage(imageSource: ImageSource) {
        with(ImageViewExtensions) {
            binding.videoPreviewImage.load(
                ImageRequest.Builder(imageSource)
                    .setErrorResId(ch.blick.news.blickBasicUi.R.drawable.error_image)
                    .setPlaceholderResId(ch.blick.news.blickBasicUi.R.drawable.error_image)
                    .build()
            )
        }
    }

    /**
     * The player is only configured here and is not prepared. It must be prepared, as
     * surfaceCreated does with prepareAsync, before start.
     */
    private fun createPlayer(videoUrl: String) = MediaPlayer().apply {
        isLooping = true
        setDataSource(context, Uri.parse(videoUrl))
    }

    /**
     * Any existing player and surface are torn down first, so at most one SurfaceView and one
     * player exist at a time. The player itself is created later, in surfaceCreated, once the new
     * surface exists.
     */
    private fun prepareSurface() {
        releasePlayer()
        removeSurface()

        val sv = SurfaceView(context)
        sv.holder.addCallback(surfaceHolderCallback)

        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        binding.videoPreviewSurfaceContainer.addView(sv, layoutParams)

        surfaceView = sv
    }

    private fun stopAndRemove() {
        releasePlayer()
        removeSurface()
    }

    private fun releasePlayer() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun removeSurface() {
        binding.videoPreviewSurfaceContainer.removeAllViews()
        // Unregistering the callback stops further surface events from the detached view from
        // creating a player.
        surfaceView?.holder?.removeCallback(surfaceHolderCallback)
        surfaceView = null
    }

    private fun createSurfaceCallback() = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            // If getCurrentMediaUrl returns null, mediaPlayer becomes null and nothing plays until
            // the next prepare action.
            mediaPlayer = viewModel.getCurrentMediaUrl()
                ?.let { createPlayer(it) }
                ?.also {
                    it.setDisplay(holder)
                    it.setOnErrorListener(mediaPlayerErrorListener)
                    it.setOnInfoListener(mediaPlayerInfoListener)
                    // Preparation does not start playback directly. The view model is notified and
                    // decides whether to emit a start action.
                    it.setOnPreparedListener { viewModel.onPlayClicked() }
                    it.prepareAsync()
                }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            // Do nothing
        }

        // The player renders into this surface, so it is released along with it. The surfaceView
        // field is cleared only by removeSurface.
        override fun surfaceDestroyed(holder: SurfaceHolder) {
            releasePlayer()
        }
    }

    private fun createErrorListener() = MediaPlayer.OnErrorListener { _, what, extra ->
        viewModel.onError(what, extra)
        // Returning true marks the error as handled, so MediaPlayer does not go on to call an
        // OnCompletionListener.
        true
    }

    private fun createInfoListener() = MediaPlayer.OnInfoListener { _, what, _ ->
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            viewModel.resetState()
            return@OnInfoListener true
        }
        false
    }

    /**
     * Holds the play label: text may be null, and isVisible switches the label between VISIBLE and
     * GONE.
     */
    data class PlayButtonLabelLayout(val isVisible: Boolean, val text: String?)
}
