/*
 * Renders a hockey live event in the extra-small layout. It subscribes to a hockey view model's
 * visibility and layout streams and applies each emission to the inflated binding on the UI
 * scheduler. bind casts the view model, clears earlier subscriptions, then subscribes again, so
 * rebinding this view to another event leaves no old stream writing into it. release disposes the
 * shared CompositeDisposable, so any later bind has its new subscriptions disposed at once.
 */
package ch.blick.news.sport.ui.liveEvent.xSmall.hockey

import android.view.View
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.ui.R
import ch.blick.news.sport.ui.databinding.SportLiveEventXsmallHockeyBinding
import ch.blick.news.sport.ui.liveEvent.xSmall.SportLiveEventXSmallView
import ch.blick.news.sport.ui.liveEvent.xSmall.SportLiveEventXSmallViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

internal class SportLiveEventXSmallHockeyView(
    private val binding: SportLiveEventXsmallHockeyBinding
) : SportLiveEventXSmallView {
    /**
     * Resolved lazily from Koin by the uiScheduler qualifier on first use, which is the first
     * bind.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject<Scheduler>(
        Scheduler::class.java,
        named("uiScheduler")
    )
    private val disposables = CompositeDisposable()
    private var viewModel: SportLiveEventXSmallHockeyViewModel? = null

    override val view: View
        get() {
            return binding.root
        }

    override fun bind(viewModel: SportLiveEventXSmallViewModel) {
        // The cast throws ClassCastException for any non-hockey view model; the view factory pairs
        // this view only with the hockey view model.
        this.viewModel = viewModel as SportLiveEventXSmallHockeyViewModel
        this.disposables.clear()
        this.viewModel?.run(::bindViewModel)
    }

    override fun release() {
        disposables.dispose()
    }

    /**
     * Errors on either stream are logged with Timber instead of crashing, and that stream then
     * terminates.
     */
    private fun bindViewModel(viewModel: SportLiveEventXSmallHockeyViewModel) {
        viewModel
            .visibilityObservable
            .observeOn(uiScheduler)
            .subscribe(this::setContainerVisibility, Timber::e)
            .addTo(disposables)

        viewModel
            .layoutObservable
            .observeOn(uiScheduler)
            .subscribe(this::setLayout, Timber::e)
            .addTo(disposables)
    }

    private fun setLayout(layout: SportLiveEventXSmallHockeyView.Layout): Unit = with(binding) {
        // Both logos show the team placeholder while loading and fall back to it on error.
        with(ImageViewExtensions) { homeImage.load(
            ImageRequest.Builder(layout.homeCompetitorLogoImageSource).apply {
                setErrorResId(R.drawable.sport_ic_placeholder_team)
                setPlaceholderResId(R.drawable.sport_ic_placeholder_team)
            }.build()
        ) }

        with(ImageViewExtensions) { awayImage.load(
            ImageRequest.Builder(layout.awayCompetitorLogoImageSource).apply {
                setErrorResId(R.drawable.sport_ic_placeholder_team)
                setPlaceholderResId(R.drawable.sport_ic_placeholder_team)
            }.build()
        ) }

        scoreText.text = layout.text
        setScoreExplanationLayout(layout)
    }

    private fun setScoreExplanationLayout(layout: SportLiveEventXSmallHockeyView.Layout): Unit =
        with(binding) {
            scoreExplanationText.apply {
                text = layout.scoreExplanation
                isVisible = layout.isScoreExplanationVisible
            }
        }

    private fun setContainerVisibility(isVisible: Boolean) = with(binding) {
        sportLiveEventXsmallHockeyContainer.isVisible = isVisible
    }

    /**
     * Everything the hockey view draws for one event; the view model emits a new instance for each
     * bound hockey event.
     */
    data class Layout(
        val awayCompetitorLogoImageSource: ImageSource?,
        val homeCompetitorLogoImageSource: ImageSource?,
        val isScoreExplanationVisible: Boolean,
        val scoreExplanation: String?,
        val text: String?
    )
}
