/*
 * Shows a sport scoreboard widget made of a link text, a live stream button and a sport-specific
 * scoreboard view, which is created from the first layout the view model emits and rebound on each
 * later one. bind stores the view model, fills the link and its click handlers, then subscribes to
 * the layout and live stream button streams on the UI scheduler. All subscriptions share one
 * CompositeDisposable, which is cleared on recycle and disposed on release. A collapsing progress
 * from 0 to 1 fades and shifts the link and the button, and is passed on to a soccer scoreboard
 * when one is shown.
 */
package ch.blick.news.widgets.widgets.sport.scoreboard.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.FloatRange
import androidx.core.view.children
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.SportScoreboardBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.blu.SportScoreboardViewFactory
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.f1.SportScoreboardF1View
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.hockey.SportScoreboardHockeyView
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.ski.SportScoreboardSkiView
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.soccer.SportScoreboardSoccerView
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.tennis.SportScoreboardTennisView
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.max
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportScoreboardView(private val binding: SportScoreboardBinding) : WidgetView(binding.root),
    ReleasableView {

    /**
     * Read once, on first use, from the medium widget spacing, with 0 when the dimension is not
     * found; it is the live stream container's top margin at progress 0.
     */
    private val dimensionOffset: Int by lazy {
        binding.root.context.getDimensionPixelSizeOrNull(R.dimen.widget_spacing_medium).orZero()
    }

    /**
     * Marker for the layouts the view model emits; bindLayoutToView handles the F1, hockey, ski,
     * soccer and tennis layouts and ignores any other.
     */
    interface Layout

    data class LinkLayout(val isVisible: Boolean, val text: String?)

    data class LiveStreamButtonLayout(
        val isVisible: Boolean,
        val logoImageSource: ImageSource?,
        val text: String?
    )

    private val disposables = CompositeDisposable()
    private val viewFactory: SportScoreboardViewFactory by KoinJavaComponent.inject(SportScoreboardViewFactory::class.java)
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    /**
     * Created from the first layout and kept until onRecycled or release, so later layouts are
     * bound to this same view.
     */
    private var currentView: View? = null
    /**
     * Starts at 0, so a first setCollapsingProgress(0f) returns early and changes nothing.
     */
    private var collapsingProgress = 0f

    override lateinit var viewModel: SportScoreboardViewModel

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException for any other view model type; after it the parameter is
        // smart-cast for the rest of bind.
        viewModel as SportScoreboardViewModel
        this.viewModel = viewModel
        // The link layout is read once here and is not observed, unlike the scoreboard and live
        // stream layouts.
        bindLinkLayout(viewModel.linkLayout)
        binding.scoreboardLinkText.setThrottledClickHandler { viewModel.onLinkClick() }
        binding.scoreboardLiveStreamContainer.setThrottledClickHandler { viewModel.onLiveStreamButtonClick() }
        subscribeToViewModel(viewModel)
    }

    override fun onAttached() = viewModel.bindLiveStreamVisibility()

    override fun onDetached() = viewModel.clearStreamDisposables()

    /**
     * Clearing keeps the CompositeDisposable usable for the next bind, and dropping currentView
     * makes the next layout create a fresh scoreboard.
     */
    override fun onRecycled() {
        disposables.clear()
        currentView?.let { binding.scoreboardContainerFrameLayout.removeView(it) }
        currentView = null
    }

    /**
     * Unlike onRecycled, the scoreboard view is not removed from its container here.
     */
    override fun release() {
        currentView = null
        disposables.dispose()
    }

    private fun subscribeToViewModel(viewModel: SportScoreboardViewModel) {
        // An error is logged through Timber and ends that subscription, so no further layouts
        // arrive until the next bind.
        viewModel.layoutObservable()
            .observeOn(uiScheduler)
            .subscribe({ layout ->
                handleLayoutChange(layout)
            }, Timber::e)
            .addTo(disposables)

        viewModel.liveStreamButtonLayoutObservable()
            .observeOn(uiScheduler)
            .subscribe({
                setLiveStreamButtonLayout(it)
            }, Timber::e)
            .addTo(disposables)
    }

    private fun handleLayoutChange(layout: Layout) {
        // The factory runs only for the first layout; the view model is then told whether that
        // view is a soccer scoreboard, which is all hasScoreboard checks.
        if (currentView == null) {
            currentView = viewFactory.createView(binding.root.context, layout)
            binding.scoreboardContainerFrameLayout.addView(currentView)
            viewModel.onContentViewCreated(hasScoreboard())
        }
        currentView?.let {
            bindLayoutToView(layout, it)
        }
    }

    private fun bindLayoutToView(layout: Layout, scoreboardView: View) {
        // Each cast yields null when the created view does not match the layout's sport, and then
        // the layout is dropped without an error.
        when (layout) {
            is SportScoreboardF1View.Layout -> {
                (scoreboardView as? SportScoreboardF1View)?.setLayout(layout)
            }
            is SportScoreboardHockeyView.Layout -> {
                (scoreboardView as? SportScoreboardHockeyView)?.setLayout(layout)
            }
            is SportScoreboardSkiView.Layout -> {
                (scoreboardView as? SportScoreboardSkiView)?.setLayout(layout)
            }
            is SportScoreboardSoccerView.Layout -> {
                (scoreboardView as? SportScoreboardSoccerView)?.bind(
                    layout,
                    { viewModel.onAwayClick() },
                    { viewModel.onHomeClick() },
                    { viewModel.onLiveActivityIconClick() }
                )
            }
            is SportScoreboardTennisView.Layout -> {
                (scoreboardView as? SportScoreboardTennisView)?.setLayout(layout)
            }
        }
    }

    private fun bindLinkLayout(linkLayout: LinkLayout) {
        binding.scoreboardLinkText.apply {
            text = linkLayout.text
            visibility = if (linkLayout.isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun setLiveStreamButtonLayout(layout: LiveStreamButtonLayout) {
        binding.scoreboardLiveStreamContainer.visibility =
            if (layout.isVisible) View.VISIBLE else View.GONE
        binding.scoreboardLiveStreamText.text = layout.text
        with(ImageViewExtensions) {
            // The logo is requested again on every emission, including when logoImageSource is
            // null.
            binding.scoreboardLiveStreamLogoImage.load(
                ImageRequest.Builder(layout.logoImageSource).build()
            )
        }
    }

    /**
     * Example: with a 40 px link and progress 0.25 the link stays clickable, alpha is 0.75 and the
     * scoreboard's top margin becomes -10; at progress 1 alpha is 0 and the margin is -40.
     */
    private fun updateLinkPosition(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        with(binding.scoreboardLinkText) {
            if (visibility == View.VISIBLE) {
                isClickable = progress < 0.5
                alpha = 1 - progress
                with(binding.scoreboardContainerFrameLayout) {
                    (layoutParams as? LinearLayout.LayoutParams).let {
                        if (it == null) {
                            Timber.w("Unable to update LayoutParams since the class is not matching: $layoutParams")
                            // This return leaves updateLinkPosition itself, because let is inline.
                            return
                        }
                        // Pulls the scoreboard up by the collapsed part of the link text
                        it.topMargin = -(binding.scoreboardLinkText.height * progress).toInt()
                        layoutParams = it
                    }

                }
            }
        }
    }

    /**
     * Example: with an offset of 16 and a height of 48, progress 0.5 gives alpha 0, not clickable,
     * and a top margin of 16 - 40 = -24; at 1 it is -64. The button fades twice as fast as the
     * link.
     */
    private fun updateLiveStreamPosition(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        with(binding.scoreboardLiveStreamContainer) {
            if (visibility == View.VISIBLE) {
                isClickable = progress < 0.5
                alpha = max(0f, 1 - 2 * progress)
                (layoutParams as? LinearLayout.LayoutParams).let {
                    if (it == null) {
                        Timber.w("Unable to update LayoutParams since the class is not matching: $layoutParams")
                        return
                    }

                    // Moves the container up by its height plus the offset above and below it
                    it.topMargin = dimensionOffset - ((2 * dimensionOffset + height) * progress).toInt()
                    layoutParams = it
                }
            }
        }
    }

    /**
     * False before the first layout arrives and for every sport other than soccer.
     */
    fun hasScoreboard() = getSoccerView() != null

    /**
     * The added view fills the width and wraps its height; getContainedView returns only the first
     * child, or null when the container is empty.
     */
    fun addToContainer(view: View) {
        binding.scoreboardRootContainerFrameLayout.addView(
            view,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    fun removeFromContainer(view: View) = binding.scoreboardRootContainerFrameLayout.removeView(view)

    fun getContainedView() = binding.scoreboardRootContainerFrameLayout.children.firstOrNull()

    private fun getSoccerView(): SportScoreboardSoccerView? = currentView as? SportScoreboardSoccerView

    fun setCollapsingProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        // An exact float comparison, so only an identical value skips the updates.
        if (collapsingProgress == progress) return
        collapsingProgress = progress
        updateLinkPosition(progress)
        updateLiveStreamPosition(progress)
        getSoccerView()?.setCollapsingProgress(progress)
    }

    fun setContainerHeight(height: Int) {
        with(binding.scoreboardRootContainerFrameLayout) {
            layoutParams.let {
                // When the root container has no layout params yet, only a warning is logged and
                // the height is not set.
                if (it == null) {
                    Timber.w("Unable to update LayoutParams since the class is not matching: $layoutParams")
                    return
                }
                it.height = height
                layoutParams = it
            }
        }
    }

    companion object
}
