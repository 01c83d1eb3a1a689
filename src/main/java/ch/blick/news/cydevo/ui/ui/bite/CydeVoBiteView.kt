/*
 * A FrameLayout that shows one bite (cover image, error view, loading indicator, controls and an
 * optional player view) and is driven by a CydeVoBiteViewModel. setViewModel wires the controls
 * and the reload button, loads the cover, then subscribes to four view model streams on the ui
 * scheduler. Those streams feed the visibility setters and the actions that add or remove the
 * player view. All subscriptions share one CompositeDisposable: clearBindings empties it so the
 * view can be bound again, while release disposes it for good. setViewModel must run before any
 * observer, since viewModel is lateinit.
 */
package ch.blick.news.cydevo.ui.ui.bite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.requestInsetsWhenAttached
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.cydevo.ui.R
import ch.blick.news.cydevo.ui.databinding.CydeVoBiteViewBinding
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsView
import ch.blick.news.cydevo.ui.ui.bite.player.CydeVoPlayerView
import ch.blick.news.cydevo.ui.ui.error.CydeVoErrorView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class CydeVoBiteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ReleasableView {
    /**
     * Inflating with this as parent attaches the layout's views straight into this frame, so no
     * extra container sits between them.
     */
    private val binding = CydeVoBiteViewBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var viewModel: CydeVoBiteViewModel
    /**
     * Once release disposes this composite, any later addTo disposes the new subscription at once
     * instead of keeping it.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Resolved lazily from Koin by the "uiScheduler" qualifier; every observer switches to it
     * before touching views.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject<Scheduler>(
        Scheduler::class.java, named("uiScheduler")
    )
    /**
     * Holds the last added player view, or null when none is attached.
     */
    private var playerView: CydeVoPlayerView? = null

    private val controlsView: CydeVoControlsView
        get() = binding.cydeVoControlsView

    init {
        ViewCompat.setOnApplyWindowInsetsListener(controlsView) { view, windowInsets ->
            // Keep the controls below the status bar.
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())

            view.updateLayoutParams<FrameLayout.LayoutParams> {
                topMargin = insets.top
            }

            // The insets are returned unconsumed, so other views still receive them.
            windowInsets
        }
        controlsView.requestInsetsWhenAttached()
    }

    /**
     * A null error keeps the error view's current layout and changes only its visibility, as
     * setErrorLayout shows.
     */
    data class ErrorLayout(
        val error: CydeVoErrorView.Layout?, val isVisible: Boolean
    )

    override fun release() {
        disposables.dispose()
        controlsView.release()
    }

    /**
     * Each call adds a new set of subscriptions, so clearBindings should come first when rebinding
     * to another view model.
     */
    fun setViewModel(viewModel: CydeVoBiteViewModel) {
        this.viewModel = viewModel
        controlsView.setViewModel(viewModel.controlsViewModel)
        binding.cydeVoErrorView.setOnReloadClickListenerWithThrottling {
            viewModel.retry()
        }
        setupImage(viewModel.imageSource)
        observeViewModelActions()
        observeErrorLayout()
        observeImageVisible()
        observeLoadingVisible()
        viewModel.loadCaptionsIfNeeded()
    }

    /**
     * clear, unlike dispose, leaves the composite usable for the next setViewModel.
     */
    fun clearBindings() {
        disposables.clear()
        controlsView.clearDisposables()
    }

    private fun removePlayerView() {
        // let skips the removal when no player view is attached; the reference is then dropped
        // either way.
        playerView?.let(::removeView)
        playerView = null
    }

    private fun observeErrorLayout() {
        viewModel.errorLayouts.observeOn(uiScheduler)
            .subscribe(this::setErrorLayout, Timber::e).addTo(disposables)
    }

    private fun observeImageVisible() {
        viewModel.thumbnailVisibility().observeOn(uiScheduler)
            .subscribe(this::setIsImageVisible, Timber::e).addTo(disposables)
    }

    private fun observeLoadingVisible() {
        viewModel.loadingVisibility().observeOn(uiScheduler)
            .subscribe(this::setIsLoadingVisible, Timber::e).addTo(disposables)
    }

    private fun observeViewModelActions() {
        viewModel.actions().observeOn(uiScheduler)
            .subscribe(this::handleViewModelAction, Timber::e).addTo(disposables)
    }

    private fun setErrorLayout(errorLayout: ErrorLayout) {
        binding.cydeVoErrorView.apply {
            errorLayout.error?.let(::setLayout)
            isVisible = errorLayout.isVisible
        }
    }

    private fun setIsImageVisible(isImageVisible: Boolean) {
        binding.cydeVoItemImageView.isVisible = isImageVisible
    }

    private fun setIsLoadingVisible(isVisible: Boolean) {
        binding.cydeVoLoadingIndicatorView.isVisible = isVisible
    }

    private fun setupImage(imageSource: ImageSource?) {
        // Clearing the drawable keeps an earlier cover from staying visible.
        if (imageSource == null) {
            binding.cydeVoItemImageView.setImageDrawable(null)
            return
        }

        // The same no-cover drawable serves as both placeholder and error fallback.
        val request = ImageRequest.Builder(imageSource).apply {
            setErrorResId(R.drawable.bites_no_cover)
            setPlaceholderResId(R.drawable.bites_no_cover)
        }.build()
        with(ImageViewExtensions) {
            binding.cydeVoItemImageView.load(request)
        }
    }

    private fun addPlayerView(playerView: CydeVoPlayerView) {
        this.playerView = playerView
        // Index 0 puts the player behind the image, error, loading and controls views, so they
        // draw on top of it.
        addView(
            playerView,
            0,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    /**
     * Turns each view model action into adding or removing the player view.
     */
    private fun handleViewModelAction(action: CydeVoBiteViewModelAction) {
        when (action) {
            is AddPlayerViewAction -> addPlayerView(action.playerView)
            RemovePlayerViewAction -> removePlayerView()
        }
    }
}
