/*
 * Shows playback controls (play, close, share, read more, subtitles, volume, progress and a
 * headline) and connects them to a CydeVoControlsViewModel. Taps are forwarded to the view model,
 * and state comes back through the view model's Rx streams. setViewModel must run first: it stores
 * the view model, wires the click handlers, applies the static Layout and subscribes to every
 * stream on the injected UI scheduler. Each subscription goes into one shared CompositeDisposable.
 * Actions from the view model start fade and slide animations, and the play-button animations
 * report their end state back through viewModel.setVisible.
 */
package ch.blick.news.cydevo.ui.ui.bite.controls

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.cydevo.ui.databinding.CydeVoControlsBinding
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.JvmOverloads
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class CydeVoControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs), ReleasableView {

    /**
     * Static content that setLayout applies once from viewModel.layout; a null headline leaves the
     * headline text empty.
     */
    data class Layout(
        val headline: String?,
        val isHeadlineVisible: Boolean,
        val isReadMoreVisible: Boolean
    )

    /**
     * State of the subtitles toggle icon, pushed through observeSubtitles and applied by
     * setSubtitlesLayout.
     */
    data class SubtitlesLayout(
        val alpha: Float,
        @DrawableRes val iconResId: Int,
        val isEnabled: Boolean
    )

    /**
     * Holds every subscription made in setViewModel, so clearing or disposing it stops all stream
     * updates at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Resolved lazily from Koin by the "uiScheduler" qualifier; each stream is observed on it
     * before the view is touched.
     */
    private val uiScheduler: Scheduler by inject(Scheduler::class.java, named("uiScheduler"))

    /**
     * Assigned only in setViewModel; the end actions of the play animations read it too.
     */
    private lateinit var viewModel: CydeVoControlsViewModel
    /**
     * Inflating with this view as parent attaches the controls layout directly under this
     * ConstraintLayout.
     */
    private val binding = CydeVoControlsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * clear() disposes the current subscriptions but keeps the container usable, so a later
     * setViewModel can subscribe again.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * dispose() closes the container for good; any subscription added afterwards is disposed at
     * once.
     */
    override fun release() {
        disposables.dispose()
    }

    /**
     * Each call adds a new set of subscriptions, so call clearDisposables first when switching
     * view models, or the old streams keep updating the views.
     */
    fun setViewModel(viewModel: CydeVoControlsViewModel) {
        this.viewModel = viewModel

        // The container and the close, play, read-more and share buttons use throttled handlers,
        // which drop rapid repeated taps.
        setThrottledClickHandler { viewModel.onContainerClicked() }
        binding.cydeVoControlsCloseImage.setThrottledClickHandler { viewModel.onCloseClicked() }
        binding.cydeVoControlsPlayImage.setThrottledClickHandler { viewModel.onPlayClicked() }
        binding.cydeVoReadMoreText.setThrottledClickHandler { viewModel.onReadMoreClicked() }
        binding.cydeVoControlsShareImage.setThrottledClickHandler { viewModel.onShareClicked() }
        // Subtitles and volume use plain listeners, so every tap reaches the view model.
        binding.cydeVoControlsSubtitlesImage.setOnClickListener { viewModel.onSubtitlesClicked() }
        binding.cydeVoControlsVolumeImage.setOnClickListener { viewModel.onVolumeClicked() }

        // The static layout is applied before subscribing, so stream emissions can then override
        // the visibilities it set.
        setLayout(viewModel.layout)
        observePlayVisibility()
        observeSubtitlesTextVisibility()
        observeProgressMax()
        observeProgress()
        observeSubtitlesLayout()
        observeSubtitlesText()
        observeViewModelActions()
        observeVolumeIcon()
    }

    private fun observePlayVisibility() {
        // An error is only logged; under Rx rules the stream then ends and the play button gets no
        // more updates. The same holds for every observe method below.
        viewModel.observeVisibility()
            .observeOn(uiScheduler)
            .subscribe(
                { isVisible -> setIsPlayVisible(isVisible) },
                { error -> Timber.e(error) }
            )
            .also { disposable -> disposable.addTo(disposables) }
    }

    private fun observeSubtitlesTextVisibility() {
        // observeHeadlineVisibility drives the subtitles text view, not the headline view.
        viewModel.observeHeadlineVisibility()
            .observeOn(uiScheduler)
            .subscribe(
                { isVisible -> setIsSubtitlesTextVisible(isVisible) },
                { error -> Timber.e(error) }
            )
            .also { disposable -> disposable.addTo(disposables) }
    }

    /**
     * Sets the progress indicator's maximum, which gives the scale for the values from
     * observeProgress.
     */
    private fun observeProgressMax() {
        viewModel.observeProgressMax()
            .observeOn(uiScheduler)
            .subscribe(
                { max -> setProgressMax(max) },
                { error -> Timber.e(error) }
            )
            .also { disposable -> disposable.addTo(disposables) }
    }

    private fun observeProgress() {
        viewModel.observeProgress()
            .observeOn(uiScheduler)
            .subscribe(
                { progress -> setProgress(progress) },
                { error -> Timber.e(error) }
            )
            .also { disposable -> disposable.addTo(disposables) }
    }

    private fun observeSubtitlesLayout() {
        viewModel.observeSubtitles()
            .observeOn(uiScheduler)
            .subscribe(
                { layout -> setSubtitlesLayout(layout) },
                { error -> Timber.e(error) }
            )
            .also { disposable -> disposable.addTo(disposables) }
    }

    private fun observeSubtitlesText() {
        viewModel.observeHeadlineText()
            .observeOn(uiScheduler)
            .subscribe(
                { text -> setSubtitlesText(text) },
                { error -> Timber.e(error) }
            )
            .also { disposable -> disposable.addTo(disposables) }
    }

    private fun observeViewModelActions() {
        viewModel.observeActions()
            .observeOn(uiScheduler)
            .subscribe(
                { action -> handleViewModelAction(action) },
                { error -> Timber.e(error) }
            )
            .also { disposable -> disposable.addTo(disposables) }
    }

    /**
     * Maps each action type to its animation, passing the action's duration where it has one.
     */
    private fun handleViewModelAction(action: CydeVoControlsViewModelAction) {
        when (action) {
            is HideHeadlineWithAnimationAction -> hideHeadlineWithAnimation(action.duration)
            is HidePlayWithAnimationAction -> hidePlayWithAnimation(action.duration)
            is ShowHeadlineAction -> showHeadline()
            is ShowPlayWithAnimationAction -> showPlayWithAnimation(action.duration)
        }
    }

    private fun hideHeadlineWithAnimation(dur: Long) {
        val headline = binding.cydeVoControlsHeadlineText
        val subtitle = binding.cydeVoControlsSubtitlesText

        val headlineAlpha =
            ObjectAnimator.ofFloat(headline, View.ALPHA, 1f, 0f)
        // Slides the subtitle by the gap between the two bottoms. For example, with
        // headline.bottom 300 and subtitle.bottom 400, it moves by -100 px, so the subtitle's
        // bottom ends level with the headline's bottom.
        val subtitleTransitionY =
            ObjectAnimator.ofFloat(
                subtitle, View.TRANSLATION_Y, 0f,
                headline.bottom.toFloat() - subtitle.bottom.toFloat()
            )

        AnimatorSet().apply {

            playTogether(headlineAlpha, subtitleTransitionY)
            duration = dur
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Once the headline is GONE, the alpha and translation are reset so that a later
                // showHeadline starts from full opacity and the rest position.
                override fun onAnimationEnd(animation: Animator) {
                    headline.visibility = View.GONE
                    headline.alpha = 1f
                    subtitle.translationY = 0f
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })

        }.start()
    }

    private fun hidePlayWithAnimation(dur: Long) {
        val play = binding.cydeVoControlsPlayImage
        play.animate()
            .alpha(0f)
            .setDuration(dur)
            .withEndAction {
                // Tells the view model that the play button is now hidden, only after the fade has
                // finished.
                viewModel.setVisible(false)
                play.visibility = View.GONE
                // Alpha goes back to 1 after hiding, so a plain visibility change through
                // setIsPlayVisible shows the button fully opaque.
                play.alpha = 1f
            }
            .start()
    }

    private fun showHeadline() {
        binding.cydeVoControlsHeadlineText.visibility = View.VISIBLE
    }

    private fun showPlayWithAnimation(dur: Long) {
        val play = binding.cydeVoControlsPlayImage
        // Starts fully transparent but visible, so the button fades in from 0 to 1.
        play.alpha = 0f
        play.visibility = View.VISIBLE
        play.animate()
            .alpha(1f)
            .setDuration(dur)
            .withEndAction {
                // The view model learns that the button is visible only once the fade-in
                // completes.
                viewModel.setVisible(true)
            }
            .start()
    }

    private fun setIsPlayVisible(isVisible: Boolean) {
        // GONE, not INVISIBLE, so the button also gives up its space in the layout.
        binding.cydeVoControlsPlayImage.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setIsSubtitlesTextVisible(isVisible: Boolean) {
        binding.cydeVoControlsSubtitlesText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setLayout(layout: Layout) {
        binding.cydeVoReadMoreText.visibility = if (layout.isReadMoreVisible) View.VISIBLE else View.GONE
        binding.cydeVoControlsHeadlineText.apply {
            text = layout.headline
            visibility = if (layout.isHeadlineVisible) View.VISIBLE else View.GONE
        }
    }

    private fun setProgress(progress: Int) {
        // Values are read against the maximum set through setProgressMax.
        binding.cydeVoControlsProgressIndicator.setProgress(progress)
    }

    private fun setProgressMax(progressMax: Int) {
        binding.cydeVoControlsProgressIndicator.max = progressMax
    }

    private fun setSubtitlesLayout(layout: SubtitlesLayout) {
        // The icon, opacity and enabled state all come from one SubtitlesLayout emission, so they
        // change together.
        binding.cydeVoControlsSubtitlesImage.setImageResource(layout.iconResId)
        binding.cydeVoControlsSubtitlesImage.alpha = layout.alpha
        binding.cydeVoControlsSubtitlesImage.isEnabled = layout.isEnabled
    }

    private fun setSubtitlesText(subtitles: String) {
        binding.cydeVoControlsSubtitlesText.text = subtitles
    }

    private fun setVolumeIconResId(@DrawableRes volumeIconResId: Int) {
        binding.cydeVoControlsVolumeImage.setImageResource(volumeIconResId)
    }

    /**
     * observeVolume emits drawable resource ids, which are set straight on the volume button.
     */
    private fun observeVolumeIcon() {
        viewModel.observeVolume()
            .observeOn(uiScheduler)
            .subscribe(
                { resId -> setVolumeIconResId(resId) },
                { error -> Timber.e(error) }
            )
            .also { disposable -> disposable.addTo(disposables) }
    }

}
