/*
 * Binds a middle TOI teaser view model into its inflated layout. bind applies the catchword,
 * title, image, duration label and optional marquee, then adds a sport live-event view when the
 * model has one. It also wires a throttled click to the model and subscribes to layoutObservable
 * to update the teaser label. The marquee and sport views are added at runtime and kept in fields
 * so onRecycled can remove them before the holder is bound again. onRecycled only clears
 * subscriptions, whereas release disposes them for good. The sport view factory and UI scheduler
 * come lazily from Koin.
 */
package ch.blick.news.widgets.widgets.teaser.toi.middle.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.applyBackgroundColor
import ch.blick.news.base.extensions.setStyledText
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.Color
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.ui.contract.api.SportLiveEventMediumViewFactory
import ch.blick.news.sport.ui.liveEvent.medium.SportLiveEventMediumView
import ch.blick.news.sport.ui.liveEvent.medium.SportLiveEventMediumViewModel
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.TeaserToiMiddleBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class TeaserToiMiddleView(
  private val binding: TeaserToiMiddleBinding,
) : WidgetView(binding.root),
  ReleasableView {

  /**
   * Marquee TextView added by bindMarquee, kept so removeMarqueeView can detach it.
   */
  private var marqueeView: View? = null

  /**
   * Sport view currently in the container; released and nulled by both onRecycled and release.
   */
  private var sportLiveEventView: SportLiveEventMediumView? = null

  /**
   * Assigned in bind; reading it earlier throws UninitializedPropertyAccessException.
   */
  override lateinit var viewModel: TeaserToiMiddleViewModel

  /**
   * Holds the layoutObservable subscription for the current bind.
   */
  private val disposables = CompositeDisposable()

  /**
   * Static look of the teaser, applied by bindLayout; a null marquee means no marquee view is
   * created.
   */
  data class Layout(
    val catchword: Catchword,
    val image: Image,
    val marquee: Marquee?,
    val title: Title,
  ) {

    data class Catchword(
      val isVisible: Boolean,
      val logo: Logo?,
      val text: String?,
    ) {

      data class Logo(
        @DrawableRes val drawableResId: Int,
        @DimenRes val heightResId: Int,
      )
    }

    data class Image(
      val isVisible: Boolean,
      val source: ImageSource?,
      val videoDurationLabel: VideoDurationLabel,
    ) {

      data class VideoDurationLabel(
        val isVisible: Boolean,
        val layout: VideoDurationLabelTextView.Layout?,
      )
    }

    data class Marquee(
      val backgroundColor: Color,
      val text: String,
    )

    data class Title(
      val text: String,
    )
  }

  /**
   * Detaches the added marquee and drops the reference; if none was added only the null assignment
   * runs.
   */
  private fun removeMarqueeView() {
    marqueeView?.let {
      binding.teaserToiMiddleContainerConstraintLayout.removeView(it)
    }

    marqueeView = null
  }

  private fun bindCatchword(layout: Layout.Catchword) {
    binding.catchword.run {
      visibility = if (layout.isVisible) {
        View.VISIBLE
      } else {
        View.GONE
      }

      // A null text is passed as an empty string, and both logo arguments are null when there is
      // no logo.
      setStyledText(R.color.background_default, R.dimen.corner_radius_small, layout.logo?.heightResId, layout.logo?.drawableResId, layout.text ?: "")
    }
  }

  private fun bindImage(layout: Layout.Image) {
    binding.image.run {
      visibility = if (layout.isVisible) {
        View.VISIBLE
      } else {
        View.GONE
      }

      // Same drawable as placeholder and as fallback
      with(ImageViewExtensions) { loadImage(layout.source, R.drawable.image_placeholder_default, R.drawable.image_placeholder_default) }
    }
  }

  private fun bindLayout(layout: Layout) {
    bindCatchword(layout.catchword)
    bindTitle(layout.title)
    bindImage(layout.image)
    // The duration label settings sit inside Layout.Image but drive a separate view.
    bindVideoDurationLabel(layout.image.videoDurationLabel)

    // Nothing here removes an earlier marquee; that happens in onRecycled.
    layout.marquee?.let {
      bindMarquee(it)
    }
  }

  /**
   * A new view is created from the factory on every bind, bound, then made the container's only
   * child.
   */
  private fun bindSportLiveEvent(viewModel: SportLiveEventMediumViewModel) {
    val container = sportLiveEventContainer
    val view = createSportLiveEventView(container, viewModel)

    view.bind(viewModel)

    container.removeAllViews()
    container.addView(view.view)

    sportLiveEventView = view
  }

  private fun bindTitle(layout: Layout.Title) {
    binding.title.setStyledText(R.color.background_default, R.dimen.corner_radius_small, text = layout.text)
  }

  private fun bindVideoDurationLabel(layout: Layout.Image.VideoDurationLabel) {
    binding.videoDurationLabel.run {
      visibility = if (layout.isVisible) {
        View.VISIBLE
      } else {
        View.GONE
      }
      setLayout(layout.layout)
    }
  }

  private fun bindMarquee(layout: Layout.Marquee) {
    val marqueeView = createMarqueeView(layout)

    this.marqueeView = marqueeView

    // Full width and content height, anchored to the start, top and end of the container.
    val layoutParams = ConstraintLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
      startToStart = ConstraintLayout.LayoutParams.PARENT_ID
      topToTop = ConstraintLayout.LayoutParams.PARENT_ID
      endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    }

    binding.teaserToiMiddleContainerConstraintLayout.addView(marqueeView, layoutParams)
  }

  /**
   * The cast throws ClassCastException for any other WidgetViewModel and smart-casts viewModel
   * below.
   */
  override fun bind(viewModel: WidgetViewModel) {
    viewModel as TeaserToiMiddleViewModel

    this.viewModel = viewModel

    bindLayout(viewModel.layout)

    viewModel.sportViewModel?.let {
      bindSportLiveEvent(it)
    }

    // The handler captures this bind's viewModel, so each bind replaces the previous one.
    binding.teaserToiMiddleContainerConstraintLayout.setThrottledClickHandler {
      viewModel.emitClick()
    }

    subscribeToModel(viewModel)
  }

  /**
   * observeOn moves label updates to the UI scheduler before they touch the view; errors are
   * logged through Timber.
   */
  private fun subscribeToModel(viewModel: TeaserToiMiddleViewModel) {
    viewModel.layoutObservable
      .observeOn(uiScheduler)
      .subscribe(binding.teaserLabel::setLayout, Timber.Forest::e)
      .addTo(disposables)
  }

  /**
   * clear, not dispose, so the same CompositeDisposable accepts the next bind's subscription.
   */
  override fun onRecycled() {
    disposables.clear()

    removeMarqueeView()

    sportLiveEventView?.release()

    sportLiveEventView = null
    sportLiveEventContainer.removeAllViews()
  }

  /**
   * A disposed CompositeDisposable immediately disposes anything added later, so subscriptions
   * from a later bind would not stay active.
   */
  override fun release() {
    disposables.dispose()
    sportLiveEventView?.release()
    sportLiveEventView = null
  }

  /**
   * A TextView's marquee ellipsizing only scrolls while the view is selected, hence isSelected =
   * true.
   */
  private fun createMarqueeView(layout: Layout.Marquee) = TextView(context, null, 0, R.style.BlickTheme_TextSmallStyle_Bold_Ellipsize_White).apply {
    isSelected = true

    applyBackgroundColor(layout.backgroundColor)

    text = layout.text
  }

  private fun createSportLiveEventView(parent: ViewGroup, viewModel: SportLiveEventMediumViewModel) = sportLiveEventFactory.createView(context, parent, viewModel)

  private val context
    get() = binding.root.context

  private val sportLiveEventContainer
    get() = binding.teaserToiMiddleSportLiveEventContainer

  /**
   * The factory is resolved on first access, which happens only when a sport live event is bound.
   */
  private val sportLiveEventFactoryLazy =
    KoinJavaComponent.inject<SportLiveEventMediumViewFactory>(SportLiveEventMediumViewFactory::class.java)
  private val sportLiveEventFactory
    get() = sportLiveEventFactoryLazy.value

  /**
   * Scheduler looked up by the "uiScheduler" qualifier, resolved on the first subscription.
   */
  private val uiSchedulerLazy = KoinJavaComponent.inject<Scheduler>(Scheduler::class.java, named("uiScheduler"))
  private val uiScheduler
    get() = uiSchedulerLazy.value
}
