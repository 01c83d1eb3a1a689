/*
 * Shows a horizontal, snapping carousel of recommendations whose behaviour comes from a
 * RecommendationsViewModel. After setViewModel, the close button and header arrows call into the
 * view model, and the view subscribes to its layout, arrow-state and action streams, then submits
 * the items. RecyclerView scroll and layout callbacks report the first and last completely visible
 * positions back to the view model. The view model's actions animate showing or hiding,
 * smooth-scroll to a position or release resources. All subscriptions share one
 * CompositeDisposable, which the release action disposes.
 */
package ch.blick.news.seldato.ui.recommendations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.R
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.extensions.withNightModeEnabled
import ch.blick.news.blickUiComponents.recyclerView.StartSnapHelper
import ch.blick.news.seldato.databinding.RecommendationsViewBinding
import io.reactivex.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class RecommendationsView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = R.style.Widget_RecommendationsView) :
  ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
  // The margin is applied to all four sides of the close button, and carouselPosition picks the
  // vertical bias of the section header.
  data class Layout(val carouselPosition: CarouselPosition, val closeButtonMarginPx: Int)

  enum class CarouselPosition { BOTTOM, CENTER }

  // Inflated at construction from a context passed through withNightModeEnabled and attached
  // directly to this view.
  private val binding = RecommendationsViewBinding.inflate(LayoutInflater.from(context.withNightModeEnabled()), this)

  // Must be assigned through setViewModel before the RecyclerView lays out, because the layout
  // manager and scroll listener callbacks read it; reading it earlier throws
  // UninitializedPropertyAccessException.
  private lateinit var viewModel: RecommendationsViewModel

  private val disposables: CompositeDisposable by lazy {
    CompositeDisposable()
  }

  // Resolved lazily from Koin on first access, which happens in setupRecyclerView.
  private val recommendationsItemDecoration: RecommendationsItemDecoration by
    KoinJavaComponent.inject(RecommendationsItemDecoration::class.java)
  private val snapHelper: StartSnapHelper by lazy {
    StartSnapHelper(1)
  }

  private val layoutManager: LinearLayoutManager by lazy {
    createLayoutManager()
  }

  private val onScrollListener: RecyclerView.OnScrollListener by lazy {
    createScrollListener()
  }

  // First access also configures the RecyclerView, so that setup is deferred until setViewModel
  // touches the adapter, after viewModel is assigned.
  private val adapter: RecommendationsAdapter by lazy {
    val adapter = RecommendationsAdapter()
    setupRecyclerView(adapter)
    adapter
  }

  fun setViewModel(viewModel: RecommendationsViewModel) {
    // Assigned before any binding so the click handlers, subscriptions and layout callbacks all
    // see the view model.
    this.viewModel = viewModel

    with(binding) {
      recommendationsCloseButton.setThrottledClickHandler {
        viewModel.onCloseClick()
      }
      recommendationsSectionHeaderView.setOnArrowLeftClickListener {
        viewModel.scrollToPrevious()
      }
      recommendationsSectionHeaderView.setOnArrowRightClickListener {
        viewModel.scrollToNext()
      }
    }

    bindArrowLeftState()
    bindArrowRightState()
    bindLayout()
    bindViewModelActions()
    // This first access of the lazy adapter triggers setupRecyclerView.
    adapter.submitList(viewModel.items)
  }

  private fun bindLayout() {
    viewModel.observeLayout()
      .subscribe({ layout ->
        setLayout(layout)
      }, { error ->
        Timber.e(error)
      })
      .addTo(disposables)
  }

  private fun bindArrowLeftState() {
    viewModel.canScrollLeft
      .subscribe({ isEnabled ->
        setIsArrowLeftEnabled(isEnabled)
      }, { error ->
        Timber.e(error)
      })
      .addTo(disposables)
  }

  private fun bindArrowRightState() {
    viewModel.canScrollRight
      .subscribe({ isEnabled ->
        setIsArrowRightEnabled(isEnabled)
      }, { error ->
        Timber.e(error)
      })
      .addTo(disposables)
  }

  private fun bindViewModelActions() {
    viewModel.observeActions()
      .subscribe({ action ->
        handleViewModelAction(action)
      }, { error ->
        Timber.e(error)
      })
      .addTo(disposables)
  }

  private fun handleViewModelAction(action: RecommendationsViewModelAction) {
    when (action) {
      is ShowWithAnimationAction -> showWithAnimation(
        animationDurationMillis = action.duration,
        translationFromY = action.translationFromY,
      )

      is HideWithAnimationAction -> hideWithAnimation(
        animationDurationMillis = action.duration,
        translationToY = action.translationToY,
      )

      is SmoothScrollToPositionAction -> scrollToPosition(action.position)
      is ReleaseResourcesAction -> releaseResources()
    }
  }

  private fun setIsArrowLeftEnabled(isEnabled: Boolean) {
    binding.recommendationsSectionHeaderView.setArrowLeftEnabled(isEnabled)
  }

  private fun setIsArrowRightEnabled(isEnabled: Boolean) {
    binding.recommendationsSectionHeaderView.setArrowRightEnabled(isEnabled)
  }

  private fun setLayout(layout: RecommendationsView.Layout) {
    val closeButton = binding.recommendationsCloseButton
    // The same margin goes on every side; for example closeButtonMarginPx = 16 gives 16 px top,
    // bottom, left and right. If the params are not margin params, only the margins are skipped
    // and the carousel position is still applied.
    val params = closeButton.layoutParams as? ViewGroup.MarginLayoutParams
    if (params == null) {
      Timber.d("Unable to update LayoutParams since the class is not matching: ${closeButton.layoutParams}")
    } else {
      params.bottomMargin = layout.closeButtonMarginPx
      params.topMargin = layout.closeButtonMarginPx
      params.leftMargin = layout.closeButtonMarginPx
      params.rightMargin = layout.closeButtonMarginPx
      // Reassigning layoutParams is what makes the view pick up the changed margins and relayout.
      closeButton.layoutParams = params
    }

    setCarouselPosition(layout.carouselPosition)
  }

  private fun setCarouselPosition(carouselPosition: RecommendationsView.CarouselPosition) {
    val header = binding.recommendationsSectionHeaderView
    val params = header.layoutParams as? ConstraintLayout.LayoutParams
    if (params == null) {
      Timber.d("Unable to update LayoutParams since the class is not matching: ${header.layoutParams}")
      return
    }
    // With vertical bias, 1.0 pushes the header to the bottom of its vertical constraints and 0.5
    // places it midway.
    params.verticalBias = when (carouselPosition) {
      RecommendationsView.CarouselPosition.BOTTOM -> 1.0f
      RecommendationsView.CarouselPosition.CENTER -> 0.5f
    }
    header.layoutParams = params
  }

  private fun hideWithAnimation(animationDurationMillis: Long, translationToY: Float) {
    animate()
      .alpha(0f)
      .translationY(translationToY)
      .setDuration(animationDurationMillis)
      .setListener(
        object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            // isVisible = false sets the view to GONE, so it takes no space once faded out.
            isVisible = false
          }
        },
      )
      .start()
  }

  private fun showWithAnimation(animationDurationMillis: Long, translationFromY: Float) {
    // Resetting alpha and translation first makes every show start fully transparent at
    // translationFromY, whatever state a previous hide left.
    alpha = 0f
    translationY = translationFromY
    isVisible = true
    animate()
      .alpha(1f)
      .translationY(0f)
      .setDuration(animationDurationMillis)
      .setListener(null)
      .start()
  }

  private fun releaseResources() {
    // Removing the listener stops visible-index updates to the view model. Once disposed, the
    // CompositeDisposable disposes anything added to it later.
    removeScrollListener()
    adapter.clearViews()
    disposables.dispose()
  }

  private fun createLayoutManager(): LinearLayoutManager =
    object : LinearLayoutManager(context, HORIZONTAL, false) {
      override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // Reporting after each layout pass covers changes that involve no scroll, such as the
        // first list submission. Either position is RecyclerView.NO_POSITION (-1) when no item is
        // completely visible.
        viewModel.updateVisibleIndexes(findFirstCompletelyVisibleItemPosition(), findLastCompletelyVisibleItemPosition())
      }
    }

  private fun setupRecyclerView(adapter: RecommendationsAdapter) {
    with(binding.recommendationsRecyclerView) {
      layoutManager = this@RecommendationsView.layoutManager
      addItemDecoration(recommendationsItemDecoration)
      addOnScrollListener(onScrollListener)

      snapHelper.attachToRecyclerView(this)

      this.adapter = adapter
      // Tells RecyclerView that adapter changes never change its own size, so it can skip a full
      // relayout of itself.
      setHasFixedSize(true)
    }
  }

  private fun createScrollListener(): RecyclerView.OnScrollListener =
    object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lm = layoutManager
        viewModel.updateVisibleIndexes(lm.findFirstCompletelyVisibleItemPosition(), lm.findLastCompletelyVisibleItemPosition())
      }
    }

  private fun removeScrollListener() {
    binding.recommendationsRecyclerView.removeOnScrollListener(onScrollListener)
  }

  private fun scrollToPosition(position: Int) {
    // Only positions in 0 until itemCount are accepted. For example, with itemCount = 5, positions 0 to 4
    // scroll and 5 or -1 is logged and ignored.
    if (position !in 0 until (layoutManager.itemCount)) {
      Timber.w("Unable to scroll because target position goes outside of the items range.")
      return
    }

    // layoutManager.itemCount reflects the adapter's item count, so the check above matches the
    // submitted list.
    val smoothScroller = createSmoothScroller(position)
    layoutManager.startSmoothScroll(smoothScroller)
  }

  private fun createSmoothScroller(targetPosition: Int): LinearSmoothScroller =
    object : LinearSmoothScroller(context) {
      override fun getHorizontalSnapPreference(): Int {
        // SNAP_TO_START aligns the target item with the start edge of the list instead of
        // scrolling only until it becomes visible.
        return SNAP_TO_START
      }
    }.apply {
      setTargetPosition(targetPosition)
    }
}
