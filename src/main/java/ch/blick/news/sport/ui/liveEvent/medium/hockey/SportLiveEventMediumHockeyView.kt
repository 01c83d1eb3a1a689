/*
 * Hockey variant of the medium live-event view, rendering whatever the hockey view model emits
 * into an inflated binding. bind casts the incoming model, drops earlier subscriptions and
 * subscribes to its visibility and layout streams on the injected UI scheduler. Each layout
 * emission fills in both teams' logos and names, the event text and the score explanation.
 */
package ch.blick.news.sport.ui.liveEvent.medium.hockey

import android.view.View
import androidx.core.view.isVisible
import ch.blick.news.R
import ch.blick.news.base.extensions.addTo
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.ui.databinding.SportLiveEventMediumHockeyBinding
import ch.blick.news.sport.ui.liveEvent.medium.SportLiveEventMediumView
import ch.blick.news.sport.ui.liveEvent.medium.SportLiveEventMediumViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportLiveEventMediumHockeyView internal constructor(
    private val binding: SportLiveEventMediumHockeyBinding
) : SportLiveEventMediumView {
    private var viewModel: SportLiveEventMediumHockeyViewModel? = null
    private val disposables = CompositeDisposable()

    /**
     * Resolved lazily from Koin under the uiScheduler qualifier, so that definition must be
     * registered before the first bind.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    override val view: View
        get() {
            return binding.root
        }

    override fun bind(viewModel: SportLiveEventMediumViewModel) {
        // A non-hockey medium view model throws ClassCastException here; the view factory creates
        // this view only for a hockey model.
        this.viewModel = viewModel as SportLiveEventMediumHockeyViewModel

        // Clearing rather than disposing keeps the container usable, so rebinding drops the old
        // streams without leaking them.
        disposables.clear()
        bindViewModel(this.viewModel!!)
    }

    private fun bindViewModel(viewModel: SportLiveEventMediumHockeyViewModel) {
        // Errors on either stream are only logged, and they end that subscription while the view
        // keeps its last state.
        viewModel.visibilityObservable
            .observeOn(uiScheduler)
            .subscribe({ binding.sportLiveEventMediumHockeyContainer.isVisible = it }, Timber::e)
            .addTo(disposables)

        viewModel.layoutObservable
            .observeOn(uiScheduler)
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
    }

    private fun setLayout(layout: Layout) {
        with(binding) {
            with(ImageViewExtensions) {
                // Both logos show the placeholder while loading and on failure; a null logo source
                // goes straight into the request builder.
                homeTeamLogoImageView.load(
                    ImageRequest.Builder(layout.homeCompetitor.logoImageSource).apply {
                        setPlaceholderResId(R.drawable.sport_team_logo_placeholder)
                        setErrorResId(R.drawable.sport_team_logo_placeholder)
                    }.build()
                )
                homeTeamNameTextView.text = layout.homeCompetitor.name

                awayTeamLogoImageView.load(
                    ImageRequest.Builder(layout.awayCompetitor.logoImageSource).apply {
                        setPlaceholderResId(R.drawable.sport_team_logo_placeholder)
                        setErrorResId(R.drawable.sport_team_logo_placeholder)
                    }.build()
                )
                awayTeamNameTextView.text = layout.awayCompetitor.name
            }

            eventTextView.text = layout.text

            scoreExplanationTextView.isVisible = layout.isScoreExplanationVisible
            scoreExplanationTextView.text = layout.scoreExplanation
        }
    }

    /**
     * After release, later bind calls add to a disposed container, which disposes the new
     * subscriptions at once.
     */
    override fun release() {
        disposables.dispose()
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
            val name: String
        )
    }
}
