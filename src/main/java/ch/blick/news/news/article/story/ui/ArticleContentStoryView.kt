/*
 * Builds and drives an article story screen: bindViewModel optionally wraps the content in a
 * pull-to-refresh layout, then lays out a widget list, with a sticky video player stacked above it
 * when the view model supplies one. Two view-model streams are observed on the UI scheduler.
 * Widget view models are submitted to the list, and actions are dispatched to small methods that
 * scroll the list, toggle the refresh spinner, update the footer, measure the list for a callback,
 * or fade a scroll-to-top button in and out. All subscriptions share one CompositeDisposable:
 * clearContent empties it so binding can happen again, while release disposes it.
 */
package ch.blick.news.news.article.story.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.Dimension
import androidx.annotation.StringRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.news.R
import ch.blick.news.news.databinding.ArticleContentStoryBinding
import ch.blick.news.news.extensions.toKeepAliveContentStatus
import ch.blick.news.news.interfaces.ArticleContentView
import ch.blick.news.news.interfaces.ArticleContentViewModel
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.news.ui.recyclerview.adapter.WidgetFooterAdapter
import ch.blick.news.widgets.enums.WidgetType
import ch.blick.news.widgets.factory.WidgetViewFactory
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerView
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel
import com.google.android.material.button.MaterialButton
import com.ringpublishing.tracking.data.KeepAliveContentStatus
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class ArticleContentStoryView(
    private val binding: ArticleContentStoryBinding,
    private val uiScheduler: Scheduler,
    private val widgetViewFactory: WidgetViewFactory
) : ArticleContentView(binding.root) {

    /**
     * Holds every subscription made here, including the list's event stream; clear() in
     * clearContent keeps it usable, dispose() in release does not.
     */
    private val disposables = CompositeDisposable()

    /**
     * Assigned only in bindViewModel; reading it earlier throws because it is lateinit.
     */
    override lateinit var viewModel: ArticleContentStoryViewModel
        private set

    /**
     * These views stay null until created, and every use goes through a safe call, so an action
     * arriving for a missing view does nothing.
     */
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var widgetRecyclerView: WidgetRecyclerView? = null
    private var videoPlayerView: VideoPlayerView? = null
    private var scrollToTopButton: MaterialButton? = null

    private val rootContext: Context
        get() = binding.root.context

    /**
     * Routes each action to its handler; this runs on uiScheduler because observeViewModelActions
     * switches to it before subscribing.
     */
    private fun handleViewModelAction(action: ArticleContentStoryViewModelAction) {
        when (action) {
            is HideScrollToTopCtaButtonAction -> hideScrollToTopCtaButton(action.duration)
            is RequestWelcomeAdSizeAction -> requestWelcomeAdSize(action.callback)
            is ScrollWidgetRecyclerViewToPositionAction -> scrollWidgetRecyclerViewToPosition(
                action.position
            )

            is SetSwipeRefreshVisibilityAction -> setSwipeRefreshVisibility(action.isVisible)
            is ShowScrollToTopCtaButtonAction -> showScrollToTopCtaButton(
                action.duration,
                action.tag,
                action.textResId
            )

            is SmoothScrollWidgetRecyclerViewToPositionAction -> smoothScrollWidgetRecyclerViewToPosition(
                action.millisecondsPerInch, action.position
            )

            is SmoothScrollWidgetRecyclerViewVerticallyAction -> smoothScrollWidgetRecyclerViewVertically(
                action.distance
            )

            is UpdateWidgetRecyclerViewFooterStateAction -> updateFooterState(action.state)
        }
    }

    private fun hideScrollToTopCtaButton(duration: Long) {
        // Skips the fade when the button is already fully transparent. With no button, null != 0f
        // is true, but apply on null does nothing. The click listener is removed before fading so
        // taps during the fade are ignored.
        if (scrollToTopButton?.alpha != 0f) {
            scrollToTopButton?.apply {
                setOnClickListener(null)
                animate()
                    ?.setDuration(duration)
                    ?.alpha(0f)
                    ?.start()
            }
        }
    }

    private fun requestWelcomeAdSize(callback: (Int, Int) -> Unit) {
        val height = widgetRecyclerView?.height
        val width = widgetRecyclerView?.width

        // Calls back with height first, then width, only when the list exists and has a positive
        // size. Before layout both are 0, so only a warning is logged and the callback never runs.
        if (height != null && height > 0 && width != null && width > 0) {
            callback(height, width)
        } else {
            Timber.w("Unable to load dorneVex because height or width is invalid: height=$height, width=$width")
        }
    }

    private fun scrollWidgetRecyclerViewToPosition(position: Int) {
        widgetRecyclerView?.scrollToPosition(position)
    }

    private fun setSwipeRefreshVisibility(isVisible: Boolean) {
        swipeRefreshLayout?.isRefreshing = isVisible
    }

    private fun addWidgetRecyclerView(viewGroup: ViewGroup) {
        // The list forwards its UI events to viewModel.onUiEvent, so viewModel must already be
        // set; stream errors are logged instead of crashing.
        widgetRecyclerView = WidgetRecyclerView(viewGroup.context)
            .apply {
                id = R.id.article_content_story_widget_recycler_view

                events
                    .subscribe(viewModel::onUiEvent, Timber.Forest::e)
                    .addTo(disposables)
            }
            .also {
                viewGroup.addView(it, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            }
    }

    private fun showScrollToTopCtaButton(duration: Long, tag: Any?, @StringRes textResId: Int) {
        // Repeated show actions do nothing once the button is fully visible. A button caught
        // mid-fade is reset to alpha 0 and animated again.
        if (scrollToTopButton?.alpha == 1f) {
            return
        }

        // Top margin of the button, also used as its initial slide-in offset
        val marginTopPx: Int = rootContext.getDimensionPixelSizeOrNull(R.dimen.margin_large).orZero()
        // The button is created on the first show and reused afterwards. It is added to
        // contentContainer, over the content.
        val button = scrollToTopButton
            ?: createScrollToTopButton(rootContext)
                .also {
                    addScrollToTopButton(marginTopPx, it)
                    scrollToTopButton = it
                }

        button.apply {
            alpha = 0f
            text = context.getStringOrNull(textResId)
            // Starts one margin above its resting place. For example, with a 24 px margin it
            // slides from -24 to 0 while fading from 0 to 1 over duration.
            translationY = -marginTopPx.toFloat()

            // The tag carried by the show action is handed back to the view model on click.
            setThrottledClickHandler {
                viewModel.onScrollToTopCtaButtonClicked(tag)
            }

            animate()
                .setDuration(duration)
                .alpha(1f)
                .translationY(0f)
                .start()
        }
    }

    private fun smoothScrollWidgetRecyclerViewToPosition(millisecondsPerInch: Float?, position: Int) {
        widgetRecyclerView?.smoothScrollToPosition(millisecondsPerInch, position)
    }

    private fun smoothScrollWidgetRecyclerViewVertically(@Dimension distance: Int) {
        widgetRecyclerView?.smoothScrollBy(0, distance)
    }

    private fun submitWidgetViewModels(widgetViewModels: List<WidgetViewModel>) {
        widgetRecyclerView?.submitWidgets(widgetViewModels)
    }

    private fun observeViewModelActions() {
        viewModel.getActions()
            .observeOn(uiScheduler)
            .subscribe(::handleViewModelAction, Timber.Forest::e)
            .addTo(disposables)
    }

    private fun observeWidgetViewModels() {
        viewModel.getWidgetViewModels()
            .observeOn(uiScheduler)
            .subscribe(::submitWidgetViewModels, Timber.Forest::e)
            .addTo(disposables)
    }

    private fun updateFooterState(state: WidgetFooterAdapter.State) {
        widgetRecyclerView?.setFooterState(state)
    }

    private fun setupContent(viewGroup: ViewGroup) {
        val stickyVideoPlayerViewModel = viewModel.stickyVideoPlayerViewModel

        // Without a sticky player, the list fills viewGroup directly. Otherwise a vertical
        // LinearLayout stacks the player above the list, and that container is added to viewGroup
        // only after both children are in place.
        if (stickyVideoPlayerViewModel == null) {
            addWidgetRecyclerView(viewGroup)
        } else {
            createWidgetContainer(viewGroup.context)
                .also { container ->
                    videoPlayerView = container.createVideoPlayerView(stickyVideoPlayerViewModel)
                        .apply {
                            container.addView(itemView)
                        }

                    addWidgetRecyclerView(container)

                    viewGroup.addView(container)
                }
        }
    }

    /**
     * Centres the button horizontally and sets only a top margin.
     */
    private fun addScrollToTopButton(@Dimension marginTopPx: Int, view: View) =
        binding.contentContainer.addView(
            view,
            FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                setMargins(0, marginTopPx, 0, 0)
                gravity = Gravity.CENTER_HORIZONTAL
            }
        )

    private fun createWidgetContainer(context: Context) =
        LinearLayout(context)
            .apply {
                id = R.id.article_content_story_widget_container
                layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                orientation = LinearLayout.VERTICAL
            }

    // Third argument is the default style attribute of the button
    private fun createScrollToTopButton(context: Context) =
        MaterialButton(context, null, R.attr.scrollToTopButtonStyle)

    /**
     * Casts the factory result to VideoPlayerView, so any other widget type throws
     * ClassCastException. The player is bound and told it is attached right away because it lives
     * outside the list.
     */
    private fun ViewGroup.createVideoPlayerView(videoPlayerViewModel: VideoPlayerViewModel) =
        (widgetViewFactory.createWidget(context, this, WidgetType.findByViewModel(videoPlayerViewModel)) as VideoPlayerView)
            .apply {
                bind(videoPlayerViewModel)
                onAttached()
            }

    /**
     * Pulling down calls viewModel.refresh. The spinner is turned off only by a
     * SetSwipeRefreshVisibilityAction.
     */
    private fun createSwipeRefreshLayout(context: Context) =
        SwipeRefreshLayout(context, null)
            .apply { id = R.id.article_content_story_swipe_refresh_layout_view }
            .apply { setOnRefreshListener(viewModel::refresh) }

    /**
     * Removes all child views and cancels subscriptions while keeping the disposable container
     * reusable, so bindViewModel can rebuild the content. The player is released here because its
     * view has just been removed.
     */
    fun clearContent() {
        binding.contentContainer.removeAllViews()
        disposables.clear()

        videoPlayerView?.release()
        videoPlayerView = null
    }

    /**
     * After dispose(), any subscription later added to disposables is disposed at once, so binding
     * again after release leaves the streams unobserved.
     */
    override fun release() {
        videoPlayerView?.release()
        videoPlayerView = null

        widgetRecyclerView?.reset()
        disposables.dispose()
    }

    /**
     * Null until the widget list has been created.
     */
    override val keepAliveStatus: KeepAliveContentStatus?
        get() = widgetRecyclerView
            ?.toKeepAliveContentStatus()

    override fun bindViewModel(viewModel: ArticleContentViewModel) {
        // Throws ClassCastException for any other ArticleContentViewModel implementation.
        this.viewModel = viewModel as ArticleContentStoryViewModel

        // When refresh is enabled, the swipe layout fills contentContainer and the content is
        // placed inside it.
        if (this.viewModel.isRefreshEnabled) {
            swipeRefreshLayout = createSwipeRefreshLayout(rootContext)
                .also {
                    binding.contentContainer.addView(it, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                }

            setupContent(swipeRefreshLayout!!)
        } else {
            setupContent(binding.contentContainer)
        }

        // Subscribes only after the views exist, so the first widgets and actions find the list
        // already in place.
        observeViewModelActions()
        observeWidgetViewModels()
    }
}
