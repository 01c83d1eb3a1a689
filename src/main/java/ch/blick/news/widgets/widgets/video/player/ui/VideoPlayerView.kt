/*
 * Renders a video widget whose content is driven by the view model. `bind` hands the preview its
 * model, subscribes to three streams on the UI scheduler and then signals readiness. Layout
 * updates rewrite a coloured info line, and errors swap an error view inside the player container.
 * Action events move one shared player view between the widget container and a fullscreen
 * container, add or remove a blocker overlay, and register or drop a back-press handler. The
 * `playerView`, `blockerView` and `backPressedCallback` fields keep what those actions created so
 * later actions can undo it, and `release` disposes the subscriptions before dropping the callback
 * and player.
 */
package ch.blick.news.widgets.widgets.video.player.ui

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.setForegroundSpan
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerView
import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerViewModel
import ch.blick.news.seldato.ui.error.ErrorView
import ch.blick.news.seldato.ui.error.ErrorViewModel
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.VideoPlayerBinding
import ch.blick.news.widgets.databinding.VideoPlayerBlockerBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

@Suppress("TooManyFunctions")
class VideoPlayerView(private val binding: VideoPlayerBinding) : WidgetView(binding.root), ReleasableView {

    /**
     * Assigned only in `bind`; calling `onResume`, `onPause` or pressing back before `bind` throws
     * `UninitializedPropertyAccessException`.
     */
    override lateinit var viewModel: VideoPlayerViewModel
    private val disposables = CompositeDisposable()
    /**
     * Resolved lazily from Koin by the "uiScheduler" qualifier; every subscription observes on it,
     * so all view changes below happen on that scheduler.
     */
    private val uiScheduler: Scheduler by inject(Scheduler::class.java, named("uiScheduler"))
    private var blockerView: View? = null
    private var backPressedCallback: OnBackPressedCallback? = null

    private var playerView: SeldaToPlayerView? = null

    override fun bind(viewModel: WidgetViewModel) {
        // The cast throws `ClassCastException` if the widget is bound with any other view model
        // type.
        val videoPlayerViewModel = viewModel as VideoPlayerViewModel
        this.viewModel = videoPlayerViewModel
        binding.previewView.setViewModel(videoPlayerViewModel.getPreviewViewModel())
        // Subscribing before `onViewReady` lets the handlers see anything emitted in response to
        // readiness; swapping the order could lose emissions from streams that do not replay.
        subscribeToViewModel(videoPlayerViewModel)
        videoPlayerViewModel.onViewReady()
    }

    fun onResume() {
        viewModel.resumePlayback()
    }

    fun onPause() {
        viewModel.pausePlayback()
    }

    private fun subscribeToViewModel(viewModel: VideoPlayerViewModel) {
        // An error is logged through Timber and, per RxJava rules, ends that subscription, so
        // later emissions from that stream are no longer handled.
        viewModel.layoutObservable()
            .observeOn(uiScheduler)
            .subscribe(::setLayout, Timber.Forest::e)
            .addTo(disposables)

        viewModel.getActions()
            .observeOn(uiScheduler)
            .subscribe(::handleViewModelAction, Timber.Forest::e)
            .addTo(disposables)

        // An empty optional reaches `showError` as null and only clears the current error view.
        viewModel.errorSubjectObservable()
            .observeOn(uiScheduler)
            .subscribe(
                { optional ->
                    showError(optional.value)
                },
                Timber.Forest::e
            )
            .addTo(disposables)
    }

    private fun setLayout(layout: Layout) {
        binding.videoPlayerInfo.apply {
            isVisible = layout.isVideoInfoVisible
            text = buildInfoText(layout)
        }
    }

    /**
     * Catchword and title are appended back to back with no separator, each with its own colour.
     */
    private fun buildInfoText(layout: Layout): SpannableStringBuilder = SpannableStringBuilder()
        .append(styleCatchword(layout.catchword))
        .append(styleTitle(layout.title))

    private fun styleCatchword(catchword: String): SpannableString {
        // If the colour resolves to null, the catchword keeps the default text colour.
        val colorInt = viewContext.getColorOrNull(R.color.catchword_video)
        return SpannableString(catchword).apply {
            colorInt?.let {
                setForegroundSpan(it)
            }
        }
    }

    private fun styleTitle(title: String): SpannableString {
        val colorInt = viewContext.getColorOrNull(R.color.text_primary)
        return SpannableString(title).apply {
            colorInt?.let {
                setForegroundSpan(it)
            }
        }
    }

    private fun handleViewModelAction(action: VideoPlayerViewModelAction) {
        when (action) {
            is VideoPlayerViewModelAction.AddSeldaToPlayerView -> setPlayerView(action.seldaToPlayerView)
            VideoPlayerViewModelAction.AttachSeldaToPlayerToWidget -> attachPlayerToWidget()
            is VideoPlayerViewModelAction.AddBlocker -> addBlocker(action.layout)
            VideoPlayerViewModelAction.AddSeldaToPlayerToFullscreenContainer -> addFullscreenPlayerView()
            is VideoPlayerViewModelAction.CreateSeldaToPlayerView -> createPlayerView(action.seldaToPlayerViewModel)
            VideoPlayerViewModelAction.DetachSeldaToPlayerFromWidget -> detachPlayerFromWidget()
            VideoPlayerViewModelAction.RemoveSeldaToPlayerFromFullscreenContainer -> removeFullscreenPlayerView()
            is VideoPlayerViewModelAction.RemoveSeldaToPlayerView -> removePlayerView()
            is VideoPlayerViewModelAction.RemoveBlocker -> removeBlocker()
            VideoPlayerViewModelAction.RemoveOnBackPressedCallback -> removeBackPressedCallback()
            VideoPlayerViewModelAction.AddOnBackPressedCallback -> addOnBackPressedCallback()
        }
    }

    /**
     * The view is detached from any current parent first, because `addView` throws when the child
     * already has a parent, for example when it is still in the fullscreen container.
     */
    private fun setPlayerView(seldaToPlayerView: SeldaToPlayerView) {
        playerView = seldaToPlayerView
        seldaToPlayerView.removeFromParent()
        attachPlayerToWidget()
    }

    private fun attachPlayerToWidget() {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Index 0 puts the player beneath blocker and error views, which are appended later and so
        // draw on top.
        binding.frameLayoutPlayerContainer.addView(playerView, 0, layoutParams)
    }

    private fun addFullscreenPlayerView() {
        playerView?.let { playerView ->
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // With no screen controller, nothing happens and the player stays where it is.
            getScreenController()?.addViewToFullscreenContainer(layoutParams, playerView)
        }
    }

    private fun removeFullscreenPlayerView() {
        playerView?.let { playerView ->
            getScreenController()?.removeViewFromFullscreenContainer(playerView)
        }
    }

    /**
     * The new view is not stored here; `playerView` is set only when an `AddSeldaToPlayerView`
     * action later arrives.
     */
    private fun createPlayerView(viewModel: SeldaToPlayerViewModel) {
        SeldaToPlayerView(viewContext).also { seldaToPlayerView ->
            seldaToPlayerView.setViewModel(viewModel)
            this.viewModel.onPlayerViewCreated(seldaToPlayerView)
        }
    }

    private fun SeldaToPlayerView.removeFromParent() {
        (parent as? ViewGroup)?.removeView(this)
    }

    private fun detachPlayerFromWidget() {
        playerView?.let {
            binding.frameLayoutPlayerContainer.removeView(it)
        }
    }

    /**
     * Only the widget container is cleared; a player still in the fullscreen container is not
     * removed by this method.
     */
    private fun removePlayerView() {
        detachPlayerFromWidget()
        playerView = null
    }

    private fun addBlocker(blocker: BlockerLayout) {
        // The blocker is inflated without attaching, so it gets the container's layout params,
        // then appended last so it covers the player.
        binding.frameLayoutPlayerContainer.inflateBlocker(blocker)
            .also { blocker ->
                binding.frameLayoutPlayerContainer.addView(blocker)
            }
            .also {
                blockerView = it
            }
    }

    private fun ViewGroup.inflateBlocker(blocker: BlockerLayout): View {
        val view = VideoPlayerBlockerBinding.inflate(LayoutInflater.from(context), this, false).apply {
            videoPlayerBlockerTitle.text = blocker.title
            // A null or blank title hides the title view.
            videoPlayerBlockerTitle.isVisible = blocker.hasTitle()
            videoPlayerBlockerMessage.text = blocker.message
            videoPlayerBlockerCtaButton.text = blocker.ctaButtonText
            // Taps go through a throttled handler before reaching the view model.
            videoPlayerBlockerCtaButton.setThrottledClickHandler { viewModel.onBlockerCtaClicked() }
        }.root
        return view
    }

    private fun removeBlocker() {
        blockerView?.let {
            binding.frameLayoutPlayerContainer.removeView(it)
        }
        blockerView = null
    }

    private fun addErrorView(error: ErrorViewModel) {
        ErrorView(viewContext).apply {
            // The tag lets `removeErrorView` find this view later without a field holding it.
            tag = ERROR_VIEW_TAG
            setViewModel(error)
        }.also {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            binding.frameLayoutPlayerContainer.addView(it, layoutParams)
        }
    }

    private fun removeErrorView() {
        // The search starts at the binding root and returns the first view with the tag; the view
        // is detached before `dispose` is called on it.
        binding.root.findViewWithTag<ErrorView>(ERROR_VIEW_TAG)
            ?.also {
                (it.parent as? ViewGroup)?.removeView(it)
                it.dispose()
            }
    }

    private fun addOnBackPressedCallback() {
        // The callback is created enabled and is kept so `removeBackPressedCallback` can
        // unregister it.
        backPressedCallback = createBackPressedCallback().also {
            getScreenController()?.addBackPressedCallback(it)
        }
    }

    private fun removeBackPressedCallback() {
        backPressedCallback?.remove()
        backPressedCallback = null
    }

    private fun createBackPressedCallback(): OnBackPressedCallback {
        return object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While registered, this callback takes the back press, and the view model tears
                // everything down.
                viewModel.tearDownAll()
            }
        }
    }

    private fun showError(error: ErrorViewModel?) {
        // Removing the old view first means one error view at a time comes from this path; a null
        // error only clears.
        removeErrorView()
        error?.let {
            addErrorView(error)
        }
    }

    /**
     * Subscriptions are disposed first so no action handler runs while the callback and player are
     * being dropped.
     */
    override fun release() {
        disposables.dispose()
        removeBackPressedCallback()
        removePlayerView()
    }

    private val viewContext: Context
        get() = binding.root.context

    data class Layout(
        val catchword: String,
        val isVideoInfoVisible: Boolean,
        val title: String
    )

    data class BlockerLayout(val ctaButtonText: String, val message: String, val title: String?) {
        /**
         * For example, a title of "  " or null gives false, and "News" gives true.
         */
        fun hasTitle(): Boolean = title.isNullOrBlank().not()
    }

    companion object {
        /**
         * Shared by `addErrorView` and `removeErrorView` to mark and find the error view.
         */
        private const val ERROR_VIEW_TAG = "errorViewTag"
    }
}
