/*
 * Shows the on-screen controls for an IMA ad and mirrors the state that ImaControlsViewModel
 * pushes. setViewModel stores the model, sends the fullscreen, play/pause and sound clicks to it,
 * then opens five subscriptions whose values are applied to child views. All subscriptions share
 * one CompositeDisposable, which is cleared when the model emits ReleaseResourcesAction.
 * setViewModel must run first, because every subscription reads the lateinit viewModel.
 */
package ch.blick.news.seldato.ui.ima

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getQuantityStringOrNull
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.seldato.R
import ch.blick.news.seldato.databinding.ImaControlsViewBinding
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class ImaControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        object Advertisement
    }

    /**
     * One snapshot of the controls' state, applied in a single pass by handleLayoutChange.
     */
    data class Layout(
        val advertisementTimeInSeconds: Int,
        val isPlayPauseButtonActivated: Boolean,
        val isSoundButtonActivated: Boolean,
        val seekBarMax: Int,
        val seekBarProgress: Int
    )

    private val binding = ImaControlsViewBinding
        .inflate(LayoutInflater.from(context), this)

    private lateinit var viewModel: ImaControlsViewModel

    /**
     * Uses clear() rather than dispose(), so the container stays usable and a later setViewModel
     * call can add subscriptions again.
     */
    private val disposables = CompositeDisposable()

    private fun getAdvertisementLabel(context: Context): String {
        // The trailing space keeps the label apart from the time text that follows it. A missing
        // string resource gives an empty label.
        return context.getStringOrNull(R.string.advertisement)?.plus(" ") ?: ""
    }

    private fun buildAdvertisementText(
        advertisementLabel: String,
        advertisementTimeText: String
    ): SpannedString = SpannableStringBuilder()
        .apply {
            val advertisementLabelSpan = StyleSpan(Typeface.BOLD)
            val advertisementLabelSpanStart = length
            append(advertisementLabel)
            // SPAN_INCLUSIVE_EXCLUSIVE keeps the bold off text appended at the span's end. For a
            // 3-character label the span covers 0..3, and the time text appended at index 3 stays
            // regular.
            setSpan(
                advertisementLabelSpan,
                advertisementLabelSpanStart,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            append(advertisementTimeText)
        }
        .let(::SpannedString)

    /**
     * The seconds count both picks the plural form and fills the format argument. A missing
     * resource gives null, which the caller turns into an empty string.
     */
    private fun getAdvertisementTimeText(
        advertisementTimeInSeconds: Int,
        context: Context
    ): String? =
        context.getQuantityStringOrNull(
            R.plurals.advertisement_seconds,
            advertisementTimeInSeconds,
            advertisementTimeInSeconds
        )

    private fun handleLayoutChange(layout: Layout) {
        binding.seekBar.run {
            // Max is set before progress because ProgressBar clamps progress to the current max.
            // With an old max of 10 and a new max of 30, setting progress 25 first would store 10.
            max = layout.seekBarMax
            progress = layout.seekBarProgress
        }
        binding.advertisementText.run {
            text = buildAdvertisementText(
                advertisementLabel = getAdvertisementLabel(context),
                advertisementTimeText = getAdvertisementTimeText(
                    advertisementTimeInSeconds = layout.advertisementTimeInSeconds,
                    context = context
                ) ?: ""
            )
        }
        binding.pauseButton.run {
            isActivated = layout.isPlayPauseButtonActivated
        }
        binding.soundButton.run {
            isActivated = layout.isSoundButtonActivated
        }
    }

    private fun handleViewModelAction(action: ImaControlsViewModelAction) = when (action) {
        // Clearing the container also ends this actions subscription, so the view stops getting
        // any updates until setViewModel is called again.
        ReleaseResourcesAction -> dispose()
    }

    private fun subscribeToState() {
        viewModel.observeVisibility()
            .subscribe({ visible -> visibility = if (visible) View.VISIBLE else View.GONE }, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToFullscreenResId() {
        viewModel.observeFullscreenButtonResId()
            .subscribe({ setFullscreenButtonResId(it) }, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToAdVisible() {
        // The ad-visible flag drives only the fullscreen button's visibility.
        viewModel.observeAdVisible()
            .subscribe({ setIsFullscreenButtonVisible(it) }, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToLayoutChanges() {
        viewModel.observeLayout()
            .subscribe({ handleLayoutChange(it) }, Timber::e)
            .addTo(disposables)
    }


    private fun subscribeToViewModelActions() {
        viewModel.observeActions()
            .subscribe({ handleViewModelAction(it) }, Timber::e)
            .addTo(disposables)
    }


    private fun dispose() {
        disposables.clear()
    }

    private fun setFullscreenButtonResId(@DrawableRes resId: Int) {
        binding.imaFullscreenButton.setImageResource(resId)
    }

    private fun setIsFullscreenButtonVisible(isVisible: Boolean) {
        binding.imaFullscreenButton.isVisible = isVisible
    }

    /**
     * Each call adds new subscriptions without clearing the old ones, so calling it twice without
     * a release in between gives duplicate updates.
     */
    fun setViewModel(viewModel: ImaControlsViewModel) {
        this.viewModel = viewModel

        with(binding) {
            imaFullscreenButton.setOnClickListener { viewModel.onFullscreenControlClick() }
            pauseButton.setOnClickListener { viewModel.onPlayPauseControlClick() }
            soundButton.setOnClickListener { viewModel.onSoundControlClick() }
        }

        subscribeToState()
        subscribeToFullscreenResId()
        subscribeToAdVisible()
        subscribeToViewModelActions()
        subscribeToLayoutChanges()
    }
}
