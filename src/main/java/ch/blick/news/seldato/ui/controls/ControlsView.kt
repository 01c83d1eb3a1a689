/*
 * Player controls overlay that forwards taps and seek gestures to a ControlsViewModel and redraws
 * itself from streams that the view model exposes. setViewModel sets the click listeners and the
 * seek bar listener, then makes seven subscriptions that all go into one CompositeDisposable. It
 * calls onStart only after every subscription is in place. State, visibility, button sizes, seek
 * bar styling and one-off actions each arrive as separate values, and each kind has its own
 * handler. A ReleaseResourcesAction clears the disposables and stops all updates, and a fade-out
 * action animates the overlay and reports back when it ends.
 */
package ch.blick.news.seldato.ui.controls

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDrawableOrNull
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.seldato.R
import ch.blick.news.seldato.databinding.ControlsViewBinding

import com.google.android.gms.cast.framework.CastButtonFactory

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class ControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Holds every subscription made in setViewModel. clear() disposes them but leaves the
     * container usable, so a later setViewModel can add new ones.
     */
    private val disposables = CompositeDisposable()
    /**
     * Reading this before setViewModel throws UninitializedPropertyAccessException. The seek bar
     * and fade listeners read it when their callbacks fire, so they use the view model that was
     * set most recently.
     */
    private lateinit var viewModel: ControlsViewModel
    /**
     * Inflates the layout's views into this view during construction, so every binding field
     * exists before setViewModel runs.
     */
    private val binding = ControlsViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Refers to this view itself, so the root click, alpha and clickability apply to the whole
     * overlay.
     */
    private val rootContainer: ViewGroup
        get() = this

    /**
     * The listeners and subscriptions come before onStart, so values or actions that onStart
     * triggers find handlers ready.
     */
    fun setViewModel(viewModel: ControlsViewModel) {
        this.viewModel = viewModel
        rootContainer.setOnClickListener { viewModel.onRootContainerClick() }
        binding.captionsButton.setOnClickListener { viewModel.onCaptionsClick() }
        binding.fullscreenButton.setOnClickListener { viewModel.onFullscreenClick() }
        binding.liveButton.setOnClickListener { viewModel.onLiveClick() }
        binding.floatingModeEnterButton.setOnClickListener { viewModel.onFloatingModeEnterClick() }
        binding.playPauseButton.setOnClickListener { viewModel.onPlayPauseClick() }
        binding.recommendationsButton.setOnClickListener { viewModel.onRecommendationsClick() }
        binding.soundButton.setOnClickListener { viewModel.onSoundClick() }
        binding.seekBar.setOnSeekBarChangeListener(createSeekBarListener())
        subscribeButtonSizeLayout()
        subscribeDeviceName()
        subscribeFullscreenResId()
        subscribeLayout()
        subscribeSeekBarLayout()
        subscribeViewModelActions()
        subscribeVisibilityLayout()
        viewModel.onStart()
    }

    private fun createSeekBarListener(): SeekBar.OnSeekBarChangeListener {
        return object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                viewModel.onSeekBarStartTracking()
            }

            /**
             * Ignored, so programmatic progress updates from handleLayoutChange never loop back.
             * Only the position at touch release reaches the view model.
             */
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // do nothing
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                viewModel.onSeekBarStopTracking(seekBar.progress)
            }
        }
    }

    /**
     * Fades the whole overlay to alpha 0 over the given number of milliseconds, then tells the
     * view model that the animation has ended.
     */
    private fun fadeOutRootContainer(duration: Long) {
        rootContainer.animate()
            .alpha(0f)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    viewModel.onFadeOutAnimationEnd()
                }
            })
    }

    /**
     * Applies one full state snapshot. On the captions button, clickability and enabled state both
     * follow the same flag.
     */
    private fun handleLayoutChange(layout: Layout) {
        with(binding) {
            playPauseButton.isActivated = layout.isPlayPauseButtonActivated
            with(captionsButton) {
                isClickable = layout.isCaptionsButtonEnabled
                isActivated = layout.isCaptionsButtonActivated
                isEnabled = layout.isCaptionsButtonEnabled
            }
            soundButton.isActivated = layout.isSoundButtonActivated
            progressText.text = layout.progressText
            liveButton.isActivated = layout.isLiveButtonActivated
            with(seekBar) {
                // Max must be set before progress because SeekBar clamps progress to max. For
                // example, with an old max of 100, a new max of 300 and a progress of 250, setting
                // max first keeps 250. The other order would clamp it to 100.
                max = layout.seekBarMax
                progress = layout.seekBarProgress
                secondaryProgress = layout.seekBarSecondaryProgress
                showLabelOnTouch = layout.isSeekBarLabelVisibleOnTouch
            }
            // setOnClickListener made the root clickable, and this can turn it off again. While it
            // is false, taps on the overlay background do not reach onRootContainerClick.
            rootContainer.isClickable = layout.isControlsClickable
        }
    }

    @Suppress("MagicNumber")
    private fun handleSeekBarLayoutChange(layout: SeekBarLayout) {
        with(binding) {
            with(seekBar) {
                progressDrawable = context.getDrawableOrNull(layout.progressResId)
                thumb = context.getDrawableOrNull(layout.thumbResId)
                // Assigning the mutated params back through setLayoutParams makes the view request
                // a new layout, so the new bottom margin takes effect. The cast requires the
                // parent to use MarginLayoutParams.
                layoutParams =
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = layout.marginBottomPx
                    }
            }
        }
    }

    /**
     * Maps each one-off action from the view model to a view-side effect.
     */
    private fun handleViewModelAction(action: ControlsViewModelAction) {
        when (action) {
            is FadeOutAnimationAction -> fadeOutRootContainer(action.duration)
            is ReleaseResourcesAction -> releaseResources()
            is SetupCastButtonAction -> setupCastButton()
        }
    }

    /**
     * core-ktx isVisible turns false into GONE, so hidden children give up their space in the
     * ConstraintLayout.
     */
    private fun handleVisibilityLayoutChange(visibilityLayout: VisibilityLayout) {
        with(binding) {
            castDescriptionTextView.isVisible = visibilityLayout.isCastDescriptionVisible
            controlsBackground.isVisible = visibilityLayout.isControlsBackgroundVisible
            playPauseButton.isVisible = visibilityLayout.isPlayPauseButtonVisible
            fullscreenButton.isVisible = visibilityLayout.isFullscreenButtonVisible
            floatingModeEnterButton.isVisible = visibilityLayout.isFloatingModeEnterButtonVisible
            recommendationsButton.isVisible = visibilityLayout.isRecommendationsButtonVisible
            captionsButton.isVisible = visibilityLayout.isCaptionsButtonVisible
            castButton.isVisible = visibilityLayout.isCastButtonVisible
            soundButton.isVisible = visibilityLayout.isSoundButtonVisible
            progressText.isVisible = visibilityLayout.isProgressTextVisible
            liveButton.isVisible = visibilityLayout.isLiveButtonVisible
            seekBar.isVisible = visibilityLayout.isSeekBarVisible
        }
        // The overlay is shown or hidden through alpha rather than visibility, so it stays laid
        // out. A value of 0 matches the end state of the fade-out animation.
        rootContainer.alpha = if (visibilityLayout.isControlsContainerVisible) 1f else 0f
    }

    /**
     * This also disposes the actions subscription that delivered the call. After it, nothing
     * reaches the view until setViewModel subscribes again.
     */
    private fun releaseResources() {
        disposables.clear()
    }

    /**
     * Connects the Cast route chooser to the button. This happens only when the view model sends
     * the action.
     */
    private fun setupCastButton() {
        CastButtonFactory.setUpMediaRouteButton(context, binding.castButton)
    }

    /**
     * The handlers touch views directly, so the view model's streams must emit on the main thread.
     * An error is only logged, and it ends that stream, so the matching part of the UI stops
     * updating. The same holds for every subscribe method below.
     */
    private fun subscribeButtonSizeLayout() {
        viewModel.observeButtonSizeLayout()
            .subscribe(
                { setButtonSizeLayout(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun subscribeDeviceName() {
        viewModel.observeDeviceName()
            .subscribe({ setDeviceNameToCastDescription(it) }) { Timber.e(it) }
            .addTo(disposables)
    }

    /**
     * The emitted value is converted with toInt() and used as a drawable resource id for the
     * button icon.
     */
    private fun subscribeFullscreenResId() {
        viewModel.observeFullscreenButtonResId()
            .subscribe(
                { setFullscreenButtonResId(it.toInt()) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun subscribeLayout() {
        viewModel.observeLayout()
            .subscribe(
                { handleLayoutChange(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun subscribeSeekBarLayout() {
        viewModel.observeSeekBarLayout()
            .subscribe(
                { handleSeekBarLayoutChange(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    /**
     * Carries one-off commands rather than state, each handled by handleViewModelAction.
     */
    private fun subscribeViewModelActions() {
        viewModel.observeActions()
            .subscribe(
                { handleViewModelAction(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun subscribeVisibilityLayout() {
        viewModel.observeVisibilityLayout()
            .subscribe(
                { handleVisibilityLayoutChange(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    /**
     * LayoutParams here resolves to ConstraintLayout.LayoutParams, so each cast holds only while
     * the button is a direct child of this view. Each button is made square. Play/pause gets its
     * own size, and the six bottom buttons share bottomButtonsSizePx.
     */
    @Suppress("MagicNumber")
    private fun setButtonSizeLayout(buttonSizeLayout: ButtonSizeLayout) {
        with(binding) {
            playPauseButton.layoutParams =
                (playPauseButton.layoutParams as LayoutParams).apply {
                    width = buttonSizeLayout.playPauseButtonSizePx
                    height = buttonSizeLayout.playPauseButtonSizePx
                }
            fullscreenButton.layoutParams =
                (fullscreenButton.layoutParams as LayoutParams).apply {
                    width = buttonSizeLayout.bottomButtonsSizePx
                    height = buttonSizeLayout.bottomButtonsSizePx
                }
            floatingModeEnterButton.layoutParams =
                (floatingModeEnterButton.layoutParams as LayoutParams).apply {
                    width = buttonSizeLayout.bottomButtonsSizePx
                    height = buttonSizeLayout.bottomButtonsSizePx
                }
            recommendationsButton.layoutParams =
                (recommendationsButton.layoutParams as LayoutParams).apply {
                    width = buttonSizeLayout.bottomButtonsSizePx
                    height = buttonSizeLayout.bottomButtonsSizePx
                }
            captionsButton.layoutParams =
                (captionsButton.layoutParams as LayoutParams).apply {
                    width = buttonSizeLayout.bottomButtonsSizePx
                    height = buttonSizeLayout.bottomButtonsSizePx
                }
            castButton.layoutParams =
                (castButton.layoutParams as LayoutParams).apply {
                    width = buttonSizeLayout.bottomButtonsSizePx
                    height = buttonSizeLayout.bottomButtonsSizePx
                }
            soundButton.layoutParams =
                (soundButton.layoutParams as LayoutParams).apply {
                    width = buttonSizeLayout.bottomButtonsSizePx
                    height = buttonSizeLayout.bottomButtonsSizePx
                }
        }
    }

    /**
     * Formats the cast description string with the device name as its argument.
     */
    private fun setDeviceNameToCastDescription(deviceName: String) {
        binding.castDescriptionTextView.text =
            context.getStringOrNull(R.string.seldato_controls_cast_tv, deviceName)
    }

    /**
     * Only the icon changes here. A click still goes to onFullscreenClick.
     */
    private fun setFullscreenButtonResId(@DrawableRes resId: Int) {
        binding.fullscreenButton.setIconResource(resId)
    }

    /**
     * A full snapshot of the dynamic control state, applied as a whole on every emission.
     * seekBarProgress and seekBarSecondaryProgress are measured on the scale given by seekBarMax.
     */
    data class Layout(
        val isCaptionsButtonActivated: Boolean,
        val isCaptionsButtonEnabled: Boolean,
        val isControlsClickable: Boolean,
        val isLiveButtonActivated: Boolean,
        val isPlayPauseButtonActivated: Boolean,
        val isSeekBarLabelVisibleOnTouch: Boolean,
        val isSoundButtonActivated: Boolean,
        val progressText: String,
        val seekBarMax: Int,
        val seekBarProgress: Int,
        val seekBarSecondaryProgress: Int
    )

    /**
     * The margin is in pixels. The two resource ids are resolved through this view's context when
     * the value is applied.
     */
    data class SeekBarLayout(
        val marginBottomPx: Int,
        @DrawableRes
        val progressResId: Int,
        @DrawableRes
        val thumbResId: Int
    )

    /**
     * Each flag maps to one child view, except isControlsContainerVisible, which sets the overlay
     * alpha to 1 or 0.
     */
    data class VisibilityLayout(
        val isCaptionsButtonVisible: Boolean,
        val isCastButtonVisible: Boolean,
        val isCastDescriptionVisible: Boolean,
        val isControlsBackgroundVisible: Boolean,
        val isControlsContainerVisible: Boolean,
        val isFloatingModeEnterButtonVisible: Boolean,
        val isFullscreenButtonVisible: Boolean,
        val isLiveButtonVisible: Boolean,
        val isPlayPauseButtonVisible: Boolean,
        val isProgressTextVisible: Boolean,
        val isRecommendationsButtonVisible: Boolean,
        val isSeekBarVisible: Boolean,
        val isSoundButtonVisible: Boolean
    )

    /**
     * Pixel edge lengths for square buttons. playPauseButtonSizePx applies only to play/pause, and
     * bottomButtonsSizePx applies to the other six buttons.
     */
    data class ButtonSizeLayout(
        val bottomButtonsSizePx: Int,
        val buttonPaddingPx: Int,
        val playPauseButtonSizePx: Int
    )

    data class SeekBarSizeLayout(
        val heightPx: Int,
        val thumbSizePx: Int
    )

    companion object

}
