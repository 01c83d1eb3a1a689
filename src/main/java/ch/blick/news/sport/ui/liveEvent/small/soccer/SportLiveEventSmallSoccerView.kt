/*
 * Renders the small soccer live-event card by binding a soccer view model and mirroring its two
 * streams into the view binding. Visibility toggles the container, and each Layout fills the two
 * team logos, the score text and the score explanation. bindViewModel drops earlier subscriptions
 * before subscribing again, so only the latest view model drives the views. release disposes
 * everything and is meant to be the final call.
 */
package ch.blick.news.sport.ui.liveEvent.small.soccer

import android.view.View

import androidx.core.view.isVisible

import ch.blick.news.base.extensions.addTo
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.ui.R
import ch.blick.news.sport.ui.databinding.SportLiveEventSmallSoccerBinding
import ch.blick.news.sport.ui.liveEvent.small.SportLiveEventSmallView
import ch.blick.news.sport.ui.liveEvent.small.SportLiveEventSmallViewModel

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject

import timber.log.Timber

class SportLiveEventSmallSoccerView(
    private val binding: SportLiveEventSmallSoccerBinding
) : SportLiveEventSmallView {

    private var viewModel: SportLiveEventSmallSoccerViewModel? = null
    private val disposables = CompositeDisposable()
    private val uiScheduler: Scheduler by inject(Scheduler::class.java, named("uiScheduler"))

    data class Layout(
        val awayCompetitorLogoImageSource: ImageSource?,
        val homeCompetitorLogoImageSource: ImageSource?,
        val isScoreExplanationVisible: Boolean,
        val scoreExplanation: String?,
        val text: String?
    )

    override fun bindViewModel(viewModel: SportLiveEventSmallViewModel) {
        // The cast throws ClassCastException when any other SportLiveEventSmallViewModel
        // implementation is passed in, so callers must pair this view only with the soccer view
        // model.
        this.viewModel = viewModel as SportLiveEventSmallSoccerViewModel
        // clear() disposes the subscriptions to a previously bound view model so its emissions can
        // no longer overwrite the views, yet leaves the container usable for the new
        // subscriptions.
        disposables.clear()
        subscribeToViewModel(viewModel)
    }

    private fun subscribeToViewModel(viewModel: SportLiveEventSmallSoccerViewModel) {
        // Both streams hop to the injected uiScheduler before views are touched; an error is only
        // logged, and that stream then stops updating the card.
        viewModel.visibilityObservable
            .observeOn(uiScheduler)
            .subscribe({ isVisible ->
                binding.sportLiveEventSmallSoccerContainer.isVisible = isVisible
            }) { e ->
                Timber.e(e)
            }.addTo(disposables)

        viewModel.layoutObservable
            .observeOn(uiScheduler)
            .subscribe({ layout ->
                setLayout(layout)
            }) { e ->
                Timber.e(e)
            }.addTo(disposables)
    }

    private fun setLayout(layout: Layout) {
        // Both logos use the same fallback drawable as placeholder and error image, so a missing
        // or failing logo looks like one that is still loading.
        with(ImageViewExtensions) {
            binding.homeCompetitorLogoView.load(
                ImageRequest.Builder(layout.homeCompetitorLogoImageSource).apply {
                    setPlaceholderResId(R.drawable.breaking_news_fallback_small)
                    error(R.drawable.breaking_news_fallback_small)
                }.build()
            )

            binding.awayCompetitorLogoView.load(
                ImageRequest.Builder(layout.awayCompetitorLogoImageSource).apply {
                    setPlaceholderResId(R.drawable.breaking_news_fallback_small)
                    error(R.drawable.breaking_news_fallback_small)
                }.build()
            )
        }

        binding.textView.text = layout.text

        // The explanation text is written even when the view is hidden, so toggling visibility
        // alone never shows stale text.
        binding.scoreExplanationView.apply {
            text = layout.scoreExplanation
            isVisible = layout.isScoreExplanationVisible
        }
    }

    override val view: View get() = binding.root
    /**
     * dispose() rather than clear(): RxJava disposes anything added afterwards at once, so a
     * bindViewModel call after release would show nothing.
     */
    override fun release() {
        disposables.dispose()
    }
}
