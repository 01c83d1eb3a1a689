/*
 * Renders a compact soccer live-event row from a SportLiveEventXSmallSoccerViewModel by
 * subscribing to its visibility and layout streams. bind casts the generic view model, drops any
 * earlier subscriptions and subscribes again, receiving each emission on the scheduler Koin
 * provides under the name uiScheduler. Each Layout emission loads both team logos, sets the main
 * text and shows or hides the score explanation. Each visibility emission switches the whole
 * container between VISIBLE and GONE. release disposes the subscriptions and ends the view's use.
 */
package ch.blick.news.sport.ui.liveEvent.xSmall.soccer

import android.view.View
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.ui.R
import ch.blick.news.sport.ui.databinding.SportLiveEventXsmallSoccerBinding
import ch.blick.news.sport.ui.liveEvent.xSmall.SportLiveEventXSmallView
import ch.blick.news.sport.ui.liveEvent.xSmall.SportLiveEventXSmallViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportLiveEventXSmallSoccerView(private val binding: SportLiveEventXsmallSoccerBinding) :
    SportLiveEventXSmallView {

    private val disposables = CompositeDisposable()
    private var viewModel: SportLiveEventXSmallSoccerViewModel? = null
    /**
     * Resolved through Koin on the first read of value, which happens in bindViewModel. Both
     * streams are observed on it, so the binding is updated from that scheduler.
     */
    private val uiScheduler: Lazy<Scheduler> = KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    override val view: View
        get() = binding.root

    override fun bind(viewModel: SportLiveEventXSmallViewModel) {
        // Any other SportLiveEventXSmallViewModel type makes this cast throw ClassCastException,
        // so callers must pair this view with the soccer view model.
        val teaserViewModel = viewModel as SportLiveEventXSmallSoccerViewModel
        this.viewModel = teaserViewModel

        // Clearing first stops a previously bound view model from overwriting this one's state
        // when the view is reused. Unlike dispose, clear leaves the container usable for the new
        // subscriptions.
        disposables.clear()
        bindViewModel(teaserViewModel)
    }

    private fun bindViewModel(viewModel: SportLiveEventXSmallSoccerViewModel) {
        // The view model's subjects are BehaviorSubjects, so each subscription gets the current
        // value right away, e.g. visible = true and the "vs" default layout before any event is
        // bound.
        viewModel.visibilityObservable
            .observeOn(uiScheduler.value)
            .subscribe(::setContainerVisible) { error ->
                Timber.e(error)
            }.addTo(disposables = disposables)

        viewModel.layoutObservable
            .observeOn(uiScheduler.value)
            .subscribe(::setLayout) { error ->
                Timber.e(error)
            }.addTo(disposables = disposables)
    }

    private fun setLayout(layout: Layout) {
        with(ImageViewExtensions) {
            // Logo sources may be null, and the same placeholder drawable is set for both the
            // loading and the error state.
            binding.homeLogo.load(
                imageRequest = ImageRequest.Builder(layout.homeCompetitorLogoImageSource)
                    .setErrorResId(R.drawable.ic_logo_placeholder)
                    .setPlaceholderResId(R.drawable.ic_logo_placeholder)
                    .build()
            )
            binding.awayLogo.load(
                imageRequest = ImageRequest.Builder(layout.awayCompetitorLogoImageSource)
                    .setErrorResId(R.drawable.ic_logo_placeholder)
                    .setPlaceholderResId(R.drawable.ic_logo_placeholder)
                    .build()
            )
        }
        binding.text.text = layout.text
        renderScoreExplanation(layout)
    }

    private fun renderScoreExplanation(layout: Layout) {
        binding.scoreExplanation.text = layout.scoreExplanation
        binding.scoreExplanation.isVisible = layout.isScoreExplanationVisible
    }

    private fun setContainerVisible(visible: Boolean) {
        binding.sportLiveEventXsmallSoccerContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun release() {
        // After dispose the container immediately disposes anything added later, so a released
        // view cannot be bound again.
        disposables.dispose()
    }

    data class Layout(
        val awayCompetitorLogoImageSource: ImageSource?,
        val homeCompetitorLogoImageSource: ImageSource?,
        val isScoreExplanationVisible: Boolean,
        val scoreExplanation: String?,
        val text: String?,
    )
}
