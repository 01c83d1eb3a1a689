/*
 * Binds one recommended video card in a RecyclerView list to its view model and sends taps and
 * impressions back to that view model. bind must run before trackImpression because bind is where
 * the view model is stored. bind fills the image, duration label and title from the view model's
 * precomputed layout and draws a fixed gradient overlay. Click and impression events carry the
 * holder's layout position as read when they fire.
 */
package ch.blick.news.seldato.ui.recommendations.item

import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.blickUiComponents.gradient.LinearGradientView
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.seldato.R
import ch.blick.news.seldato.databinding.RecommendationsItemViewBinding
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import io.reactivex.disposables.CompositeDisposable

class RecommendationsItemView(private val binding: RecommendationsItemViewBinding) : RecyclerView.ViewHolder(binding.root) {

  data class Layout(
    val imageSource: ImageSource?,
    val title: String,
    val videoDurationLabelLayout: VideoDurationLabelTextView.Layout
  )

  private lateinit var viewModel: RecommendationsItemViewModel
  private val disposables by lazy { CompositeDisposable() }

  fun dispose() {
    disposables.dispose()
  }

  fun bind(viewModel: RecommendationsItemViewModel) {
    this.viewModel = viewModel
    bindLayout(viewModel.layout)
    setGradient(buildGradient())

    // The position is read when the click fires, not at bind time, so a card that has moved
    // reports its current slot. Rebinding replaces the handler, so it always targets the latest
    // view model.
    binding.recommendationsItemContainerCardView.setThrottledClickHandler { onItemClicked(viewModel, this) }
  }

  /**
   * Needs a prior bind, or the lateinit viewModel throws UninitializedPropertyAccessException.
   */
  fun trackImpression() {
    viewModel.emitImpression(layoutPosition)
  }

  fun clear() {
    disposables.clear()
  }

  private fun buildGradient(): LinearGradientView.Gradient {
    val colorResourceId = R.color.recommendationsItemGradientColor
    val color = binding.root.context.getColorOrDefault(colorResourceId)
    // The first two stops use color 0, which is fully transparent, so the tint starts at 10%,
    // reaches full color at 50% and stays solid to the end.
    return LinearGradientView.Gradient(0.6f, 6.0, listOf(
      LinearGradientView.Gradient.Stop(0, 0.0f),
      LinearGradientView.Gradient.Stop(0, 0.1f),
      LinearGradientView.Gradient.Stop(color, 0.5f),
      LinearGradientView.Gradient.Stop(color, 1.0f)
    )
    )
  }

  private fun bindLayout(layout: Layout) {
    bindImage(layout.imageSource)
    bindVideoDurationLabel(layout.videoDurationLabelLayout)
    bindTitle(layout.title)
  }

  private fun bindImage(imageSource: ImageSource?) {
    // Clearing the drawable on null keeps a recycled holder from still showing the previous item's
    // image.
    if (imageSource == null) {
      with(binding.imageView) {
        setImageDrawable(null)
      }
    } else {
      with(binding.imageView) {
        with(ImageViewExtensions) {
          load(
            ImageRequest.Builder(imageSource).apply {
              // The same placeholder shows while loading and when loading fails.
              setPlaceholderResId(R.drawable.placeholder_4x3)
              setErrorResId(R.drawable.placeholder_4x3)
            }.build()
          )
        }
      }
    }
  }

  private fun bindVideoDurationLabel(layout: VideoDurationLabelTextView.Layout) {
    binding.videoDurationLabel.setLayout(layout)
  }

  private fun bindTitle(title: String) {
    binding.titleView.text = title
  }

  private fun setGradient(gradient: LinearGradientView.Gradient) {
    binding.gradientView.setGradient(gradient)
  }

  companion object {

    private fun onItemClicked(viewModel: RecommendationsItemViewModel, view: RecommendationsItemView) {
      viewModel.emitClick(view.layoutPosition)
    }
  }
}
