/*
 * Renders a soccer live event's layout into a view binding by subscribing to its view model's
 * visibility and layout streams. bind casts the view model, drops the subscriptions from any
 * earlier binding and subscribes again. Every emission moves to the injected UI scheduler before
 * setLayout or the visibility change touches the views. release disposes all subscriptions. Layout
 * and CompetitorLayout carry the data that setLayout writes into the views.
 */
package ch.blick.news.sport.ui.liveEvent.medium.soccer

import ch.blick.news.base.extensions.addTo
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.ui.R
import ch.blick.news.sport.ui.databinding.SportLiveEventMediumSoccerBinding
import ch.blick.news.sport.ui.liveEvent.medium.SportLiveEventMediumView
import ch.blick.news.sport.ui.liveEvent.medium.SportLiveEventMediumViewModel
import android.view.View
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportLiveEventMediumSoccerView(
    private val binding: SportLiveEventMediumSoccerBinding
) : SportLiveEventMediumView {

    private var viewModel: SportLiveEventMediumSoccerViewModel? = null

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Resolved lazily from Koin under the "uiScheduler" name the first time a subscription uses
     * it.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(
        Scheduler::class.java,
        named("uiScheduler")
    )

    override val view: View
        get() = binding.root

    /**
     * Disposing the composite is final: subscriptions added by a later bind are disposed at once,
     * so the view stops updating.
     */
    override fun release() {
        disposables.dispose()
    }

    override fun bind(viewModel: SportLiveEventMediumViewModel) {
        // Only a SportLiveEventMediumSoccerViewModel is accepted; any other implementation makes
        // this cast throw.
        this.viewModel = viewModel as SportLiveEventMediumSoccerViewModel
        // Clearing, unlike disposing, keeps the composite usable, so rebinding to a new view model
        // stops the updates from the old one.
        disposables.clear()
        subscribeToViewModel(viewModel)
    }

    private fun subscribeToViewModel(viewModel: SportLiveEventMediumSoccerViewModel) {
        // Errors on either stream are logged through Timber instead of crashing, and that stream
        // emits nothing after an error.
        viewModel.observeVisibility()
            .observeOn(uiScheduler)
            .subscribe({ visible ->
                binding.sportLiveEventMediumSoccerContainer.visibility = if (visible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }, Timber.Forest::e)
            .addTo(disposables)

        viewModel.layoutStream()
            .observeOn(uiScheduler)
            .subscribe(::setLayout, Timber.Forest::e)
            .addTo(disposables)
    }

    private fun setLayout(layout: Layout) {
        with(binding) {
            with(ImageViewExtensions) {
                // The same default team icon serves as both placeholder and error image, so a logo
                // that is still loading or fails to load shows that icon.
                sportLiveEventMediumSoccerHomeLogo.load(
                    ImageRequest.Builder(layout.homeCompetitor.logoImageSource).apply {
                        setErrorResId(R.drawable.ic_default_team_sub_icon)
                        setPlaceholderResId(R.drawable.ic_default_team_sub_icon)
                    }.build()
                )
                sportLiveEventMediumSoccerHomeName.text = layout.homeCompetitor.name

                sportLiveEventMediumSoccerAwayLogo.load(
                    ImageRequest.Builder(layout.awayCompetitor.logoImageSource).apply {
                        setErrorResId(R.drawable.ic_default_team_sub_icon)
                        setPlaceholderResId(R.drawable.ic_default_team_sub_icon)
                    }.build()
                )
                sportLiveEventMediumSoccerAwayName.text = layout.awayCompetitor.name
            }

            sportLiveEventMediumSoccerText.text = layout.text

            sportLiveEventMediumSoccerScoreExplanation.apply {
                text = layout.scoreExplanation
                // GONE is used here, so an absent explanation takes up no space in the layout.
                visibility = if (layout.isScoreExplanationVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * A null text or scoreExplanation clears the matching TextView when setLayout assigns it.
     */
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
