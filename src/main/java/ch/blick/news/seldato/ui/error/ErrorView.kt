/*
 * Shows an error panel whose texts, text sizes, reload button and own visibility are driven by an
 * ErrorViewModel. setViewModel subscribes to the model's four streams and moves each emission onto
 * the injected UI scheduler before touching views. It also routes reload clicks back to the model.
 * All subscriptions share one CompositeDisposable, which dispose releases.
 */
package ch.blick.news.seldato.ui.error

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.seldato.R
import ch.blick.news.seldato.databinding.ErrorViewBinding
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class ErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = R.style.ErrorViewStyle) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflates the layout with this view as parent, so the error content becomes this
     * ConstraintLayout's children.
     */
    private val binding = ErrorViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds every subscription made in bindViewModel; once disposed, RxJava disposes anything
     * added later at once, so binding after dispose updates nothing.
     */
    private val disposables = CompositeDisposable()
    /**
     * Resolved lazily from Koin with the "uiScheduler" qualifier, so the first lookup happens when
     * bindViewModel subscribes.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject<Scheduler>(Scheduler::class.java, named("uiScheduler"))

    private lateinit var viewModel: ErrorViewModel

    private fun setIsReloadButtonVisible(isReloadButtonVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        binding.reloadButton.visibility = if (isReloadButtonVisible) VISIBLE else GONE
    }

    private fun setLayout(layout: Layout) {
        // The caption view gets the title resource, while the view named title gets the error code
        // text.
        binding.caption.setText(layout.titleResId)
        binding.subtitle.setText(layout.descriptionResId)
        binding.title.text = layout.errorCode
    }

    private fun setTextSizesLayout(textSizesLayout: TextSizesLayout) {
        // Sizes are applied as raw pixels, so callers must pass values that are already scaled; no
        // sp or density conversion happens here.
        binding.caption.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizesLayout.titleTextSizePx)
        binding.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizesLayout.descriptionTextSizePx)
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizesLayout.errorCodeTextSizePx)
    }

    /**
     * An error in any stream is only logged through Timber, and that ends the stream's
     * subscription.
     */
    private fun bindViewModel(viewModel: ErrorViewModel) {
        viewModel.reloadButtonVisible
            .observeOn(uiScheduler)
            .subscribe(::setIsReloadButtonVisible, Timber::e)
            .addTo(disposables)
        viewModel.loading
            .observeOn(uiScheduler)
            .subscribe({ isLoading -> visibility = if (isLoading) VISIBLE else GONE }, Timber::e)
            .addTo(disposables)
        viewModel.layout
            .observeOn(uiScheduler)
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
        viewModel.textSizes
            .observeOn(uiScheduler)
            .subscribe(::setTextSizesLayout, Timber::e)
            .addTo(disposables)
    }

    /**
     * Stops the model's streams from updating this view.
     */
    fun dispose() {
        disposables.dispose()
    }

    /**
     * Subscribing at once lets the model's behavior subjects replay their latest values, so an
     * error shown before binding appears immediately.
     */
    fun setViewModel(viewModel: ErrorViewModel) {
        this.viewModel = viewModel
        bindViewModel(viewModel)
        binding.reloadButton.setThrottledClickHandler { viewModel.onReloadClick() }
    }

    data class Layout(@StringRes val descriptionResId: Int, val errorCode: String, @StringRes val titleResId: Int)

    data class TextSizesLayout(val descriptionTextSizePx: Float, val errorCodeTextSizePx: Float, val titleTextSizePx: Float)
}
