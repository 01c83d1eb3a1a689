/*
 * Renders a hockey live-event card from a view model's reactive streams. bindViewModel casts the
 * generic view model to the hockey one, drops any earlier subscriptions, and subscribes to its
 * visibility and layout streams on the injected UI scheduler. Each emitted Layout fills in both
 * teams' logos and names, the status text and the score explanation. release disposes the
 * subscription container for good, so binding after it yields no updates.
 */
package ch.blick.news.sport.ui.liveEvent.large.hockey

import android.view.View
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.ui.R
import ch.blick.news.sport.ui.databinding.SportLiveEventLargeHockeyBinding
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeView
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportLiveEventLargeHockeyView(
    private val binding: SportLiveEventLargeHockeyBinding,
) : SportLiveEventLargeView {

    private val disposables = CompositeDisposable()

    private var viewModel: SportLiveEventLargeHockeyViewModel? = null
    /**
     * Resolved lazily through Koin under the "uiScheduler" qualifier, so the lookup happens on
     * first use inside bindViewModel rather than at construction.
     */
    private val scheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    private fun bindViewModel(viewModel: SportLiveEventLargeHockeyViewModel) {
        // A stream error is logged through Timber and ends that subscription; later values from
        // the same view model are not received.
        viewModel.visibilityObservable.observeOn(scheduler)
            .subscribe({ isVisible ->
                binding.sportLiveEventLargeHockeyContainer.isVisible = isVisible
            }, Timber::e)
            .addTo(disposables)
        viewModel.layoutObservable.observeOn(scheduler)
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
    }

    override val view: View
        get() = binding.root

    override fun bindViewModel(viewModel: SportLiveEventLargeViewModel) {
        // Throws ClassCastException if given any other SportLiveEventLargeViewModel
        // implementation.
        this.viewModel = viewModel as SportLiveEventLargeHockeyViewModel
        // Clearing before subscribing stops a reused view from receiving updates from a previously
        // bound view model; clear, unlike dispose, leaves the container able to accept new
        // subscriptions.
        disposables.clear()
        bindViewModel(viewModel)
    }

    override fun release() {
        // After dispose the composite immediately disposes anything added to it, so a later
        // bindViewModel call subscribes but delivers nothing.
        disposables.dispose()
    }

    /**
     * Both logos show the placeholder icon while loading and when loading fails.
     */
    private fun setLayout(layout: Layout) {
        with(ImageViewExtensions) {
            binding.homeLogo.load(
                ImageRequest.Builder(layout.homeCompetitor.logoImageSource).apply {
                    setErrorResId(R.drawable.sport_icon_placeholder)
                    setPlaceholderResId(R.drawable.sport_icon_placeholder)
                }.build()
            )
        }
        binding.homeName.text = layout.homeCompetitor.name
        with(ImageViewExtensions) {
            binding.awayLogo.load(
                ImageRequest.Builder(layout.awayCompetitor.logoImageSource).apply {
                    setErrorResId(R.drawable.sport_icon_placeholder)
                    setPlaceholderResId(R.drawable.sport_icon_placeholder)
                }.build()
            )
        }
        binding.awayName.text = layout.awayCompetitor.name
        binding.text.text = layout.text
        binding.scoreExplanation.text = layout.scoreExplanation
        // The explanation view is hidden whenever the layout marks it absent, so stale text from
        // an earlier layout is not shown.
        binding.scoreExplanation.isVisible = layout.isScoreExplanationVisible
    }

    data class Layout(
        val awayCompetitor: CompetitorLayout,
        val homeCompetitor: CompetitorLayout,
        val isScoreExplanationVisible: Boolean,
        val scoreExplanation: String?,
        val text: String?
    ) {
        data class CompetitorLayout(
            val logoImageSource: ImageSource?,
            val name: String,
        )
    }
}
