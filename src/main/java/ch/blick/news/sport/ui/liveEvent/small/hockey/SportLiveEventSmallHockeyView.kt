/*
 * Shows a small hockey live-event card driven by the matching view model's two streams. Binding
 * casts the generic view model to the hockey one, drops any earlier subscriptions and then
 * subscribes to the visibility and layout streams on the injected UI scheduler. Each visibility
 * value shows or hides the whole container. Each layout value reloads both team logos and sets the
 * score text and its explanation. Release disposes the subscription set, so the card stops
 * reacting to any later emissions.
 */
package ch.blick.news.sport.ui.liveEvent.small.hockey

import android.view.View
import ch.blick.news.base.extensions.addTo
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.ui.R
import ch.blick.news.sport.ui.databinding.SportLiveEventSmallHockeyBinding
import ch.blick.news.sport.ui.liveEvent.small.SportLiveEventSmallView
import ch.blick.news.sport.ui.liveEvent.small.SportLiveEventSmallViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportLiveEventSmallHockeyView(private val binding: SportLiveEventSmallHockeyBinding) : SportLiveEventSmallView {

  private val disposables = CompositeDisposable()
  /**
   * Resolved lazily through Koin by its qualifier, so the first bind triggers the lookup.
   */
  private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

  private var viewModel: SportLiveEventSmallHockeyViewModel? = null

  override val view: View get() = binding.root

  override fun bindViewModel(viewModel: SportLiveEventSmallViewModel) {
    // Throws ClassCastException for another sport's view model. After the cast, the parameter is
    // smart-cast to the hockey type.
    viewModel as SportLiveEventSmallHockeyViewModel
    this.viewModel = viewModel

    // Clearing drops subscriptions to a previously bound view model, so a reused card is not
    // driven by two sources. Unlike dispose, clear keeps the composite usable for the new
    // subscriptions.
    disposables.clear()
    bindViewModel(viewModel)
  }

  private fun bindViewModel(viewModel: SportLiveEventSmallHockeyViewModel) {
    viewModel.visibilityObservable
      .observeOn(uiScheduler)
      .subscribe({ setContainerVisible(it) }, { Timber.e(it) })
      .addTo(disposables)

    viewModel.layoutObservable
      .observeOn(uiScheduler)
      .subscribe({ setLayout(it) }, { Timber.e(it) })
      .addTo(disposables)
  }

  private fun setContainerVisible(visible: Boolean) {
    binding.sportLiveEventSmallHockeyContainer.visibility = if (visible) View.VISIBLE else View.GONE
  }

  private fun setLayout(layout: Layout) {
    with(ImageViewExtensions) { binding.homeLogo.load(
      ImageRequest.Builder(layout.homeCompetitorLogoImageSource).apply {
        // The same circular drawable is used while loading and on failure, so a missing logo looks
        // like a pending one.
        setErrorResId(R.drawable.placeholder_logo_sport_circle)
        setPlaceholderResId(R.drawable.placeholder_logo_sport_circle)
      }.build()
    ) }
    with(ImageViewExtensions) { binding.awayLogo.load(
      ImageRequest.Builder(layout.awayCompetitorLogoImageSource).apply {
        setErrorResId(R.drawable.placeholder_logo_sport_circle)
        setPlaceholderResId(R.drawable.placeholder_logo_sport_circle)
      }.build()
    ) }
    binding.time.text = layout.text
    binding.scoreExplanation.text = layout.scoreExplanation
    // GONE rather than INVISIBLE, so a hidden explanation takes no space.
    binding.scoreExplanation.visibility = if (layout.isScoreExplanationVisible) View.VISIBLE else View.GONE
  }

  /**
   * After dispose, subscriptions added to this composite are disposed at once, so this card is not
   * rebound after release.
   */
  override fun release() = disposables.dispose()

  data class Layout(
    val awayCompetitorLogoImageSource: ImageSource?,
    val homeCompetitorLogoImageSource: ImageSource?,
    val isScoreExplanationVisible: Boolean,
    val scoreExplanation: String?,
    val text: String?
  )
}
