/*
 * Applies a BrandBoxViewModel's Layout state to the brand box views and sends user taps back to
 * that view model. bind casts and stores the view model, then bindLayout fills in the action
 * button, the logo image with its credit, the HTML body and the title. Each part sets its own
 * visibility from its Layout flag. Click handlers call the stored view model, so bind must run
 * before any tap.
 */
package ch.blick.news.widgets.widgets.brandbox.ui

import android.text.method.LinkMovementMethod
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.blickUiComponents.image.ImageCreditTextView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.BrandBoxBinding
import ch.blick.news.widgets.extensions.TextViewExtensions
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import timber.log.Timber

class BrandBoxView(
  private val binding: BrandBoxBinding,
) : WidgetView(binding.root) {

  override lateinit var viewModel: BrandBoxViewModel

  override fun bind(viewModel: WidgetViewModel) {
    // Any other WidgetViewModel type throws ClassCastException here, and the lateinit field must
    // be set before any click handler runs.
    this.viewModel = viewModel as BrandBoxViewModel
    bindLayout(viewModel.layout)
  }

  private fun bindLayout(layout: BrandBoxView.Layout) {
    bindCtaButton(layout.ctaButton)
    bindImage(layout.image)
    bindBody(layout.body)
    bindTitle(layout.title)
  }

  /**
   * Title text goes into descriptionText, while the body HTML goes into titleText.
   */
  private fun bindTitle(layout: BrandBoxView.Layout.Title) = with(binding.descriptionText) {
    isVisible = layout.isVisible
    text = layout.text
  }

  private fun bindCtaButton(layout: BrandBoxView.Layout.CtaButton) = with(binding.actionButton) {
    isVisible = layout.isVisible
    text = layout.text
    setThrottledClickHandler { viewModel.onButtonClicked() }
  }

  private fun bindImage(layout: BrandBoxView.Layout.Image) = with(binding.logo) {
    isVisible = layout.isVisible
    (layoutParams as? ConstraintLayout.LayoutParams)?.let { newLayoutParams ->
      if (layout.dimensionRatio.isNullOrBlank()) {
        // A null or blank ratio clears any ratio left from an earlier bind, so the view sizes to
        // the image content.
        newLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        newLayoutParams.dimensionRatio = null
      } else {
        // Height 0 lets ConstraintLayout derive the height from the ratio; for example, a ratio of
        // 16:9 at 320px width gives a height of 180px.
        newLayoutParams.height = 0
        newLayoutParams.dimensionRatio = layout.dimensionRatio
      }
      // Assigning layoutParams back makes the view request a new layout with the changed values.
      layoutParams = newLayoutParams
    } ?: Timber.d("Unable to update LayoutParams since the class is not matching: $layoutParams")

    // load comes from ImageViewExtensions, and the request sets the default placeholder resource.
    with(ImageViewExtensions) {
      load(
        ImageRequest.Builder(layout.source).setPlaceholderResId(R.drawable.image_placeholder_default).build()
      )
    }

    bindImageCredit(layout.credit)
  }

  private fun bindImageCredit(layout: BrandBoxView.Layout.Image.Credit) = with(binding.creditText) {
    // A null credit layout leaves the text view's current content unchanged.
    layout.layout?.let {
      setLayout(it)
    }

    setThrottledClickHandler { viewModel.onImageCreditClicked() }
    isVisible = layout.isVisible
  }

  private fun bindBody(layout: BrandBoxView.Layout.Body) = with(binding.titleText) {
    with(TextViewExtensions) {
      // The bound reference fixes the view model at bind time as the receiver of tapped links.
      setHtmlText(layout.htmlText, viewModel::onLinkClicked, null)
    }
    isVisible = layout.isVisible
    // LinkMovementMethod lets taps on link spans in the text reach their click handlers.
    movementMethod = LinkMovementMethod.getInstance()
  }

  /**
   * Holds the state for one render, where each part carries its own visibility flag and nullable
   * content.
   */
  data class Layout(
    val body: Body,
    val ctaButton: CtaButton,
    val image: Image,
    val title: Title,
  ) {

    data class Title(
      val isVisible: Boolean,
      val text: String?
    )

    data class Image(
      val credit: Credit,
      val dimensionRatio: String?,
      val isVisible: Boolean,
      val source: ImageSource?,
    ) {

      data class Credit(
        val isVisible: Boolean,
        val layout: ImageCreditTextView.Layout?
      )
    }

    data class Body(
      val htmlText: String?,
      val isVisible: Boolean
    )

    data class CtaButton(
      val isVisible: Boolean,
      val text: String?
    )
  }
}
