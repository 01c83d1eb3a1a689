/*
 * Binds a large soccer live-event card to its view model. bindViewModel casts the model to the
 * soccer type, drops earlier subscriptions, then subscribes to the visibility and layout streams
 * on the injected UI scheduler. Visibility toggles the container, and each Layout fills the two
 * logos and names, the central text and the score explanation. release disposes the subscriptions,
 * so binding again afterwards has its new subscriptions disposed at once.
 */
package ch.blick.news.sport.ui.liveEvent.large.soccer

import android.view.View
import androidx.core.view.isVisible
import ch.blick.news.R
import ch.blick.news.base.extensions.addTo
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.ui.databinding.SportLiveEventLargeSoccerBinding
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeView
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportLiveEventLargeSoccerView(private val binding: SportLiveEventLargeSoccerBinding) :
    SportLiveEventLargeView {

    data class Layout(
        val awayCompetitor: CompetitorLayout,
        val homeCompetitor: CompetitorLayout,
        val isScoreExplanationVisible: Boolean,
        val scoreExplanation: String?,
        val text: String?,
    ) {

        data class CompetitorLayout(
            val logoImageSource: ImageSource?,
            val name: String
        )
    }

    private val disposables = CompositeDisposable()
    private var model: SportLiveEventLargeSoccerViewModel? = null

    /**
     * Resolved lazily from Koin under the "uiScheduler" qualifier, on the first subscription
     * rather than at construction.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    override val view: View get() = binding.root

    override fun bindViewModel(viewModel: SportLiveEventLargeViewModel) {
        // Any other SportLiveEventLargeViewModel implementation makes this cast throw
        // ClassCastException.
        val vm = viewModel as SportLiveEventLargeSoccerViewModel
        model = vm
        // clear, unlike dispose, keeps the composite usable, so rebinding stops the previous
        // model's streams from still writing into this binding.
        disposables.clear()
        subscribeToViewModel(vm)
    }

    private fun subscribeToViewModel(viewModel: SportLiveEventLargeSoccerViewModel) {

        // An error on either stream is logged and ends only that stream's subscription; the other
        // keeps updating.
        viewModel.visibilityStream
            .observeOn(uiScheduler)
            .subscribe({ visible ->
                binding.sportLiveEventLargeSoccerContainer.isVisible = visible
            }, Timber::e)
            .addTo(disposables)

        viewModel.layoutStream
            .observeOn(uiScheduler)
            .subscribe(this::setLayout, Timber::e)
            .addTo(disposables)
    }

    /**
     * Runs on the UI scheduler for every emitted Layout, including the placeholder the view model
     * emits first.
     */
    private fun setLayout(layout: Layout) {

        with(binding) {
            with(ImageViewExtensions) {
                // The same drawable is used while loading and when loading fails
                homeLogo.load(
                    ImageRequest.Builder(layout.homeCompetitor.logoImageSource)
                        .apply {
                            setPlaceholderResId(R.drawable.sport_team_logo_placeholder)
                            setErrorResId(R.drawable.sport_team_logo_placeholder)
                        }
                        .build()
                )
                homeName.text = layout.homeCompetitor.name

                awayLogo.load(
                    ImageRequest.Builder(layout.awayCompetitor.logoImageSource)
                        .apply {
                            setPlaceholderResId(R.drawable.sport_team_logo_placeholder)
                            setErrorResId(R.drawable.sport_team_logo_placeholder)
                        }
                        .build()
                )
                awayName.text = layout.awayCompetitor.name
            }

            textView.text = layout.text

            // Visibility follows the precomputed layout flag, so the text is assigned even while
            // the view is hidden.
            with (scoreExplanationView) {
                text = layout.scoreExplanation
                this.isVisible = layout.isScoreExplanationVisible
            }
        }
    }

    override fun release() {
        disposables.dispose()
    }
}
