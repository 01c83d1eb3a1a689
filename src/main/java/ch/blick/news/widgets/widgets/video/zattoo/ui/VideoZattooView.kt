/*
 * Binds a VideoZattooViewModel to the video widget layout. bind stores the view model, routes
 * throttled clicks on the thumbnail and play icon to onViewClicked, and subscribes to the view
 * model's layout stream on the UI scheduler. A Player layout shows the player group, removes any
 * consent view and loads the thumbnail. A Blocker layout hides the player group and adds a
 * consent-request view whose accept and more-info clicks go back to the view model as events. All
 * subscriptions share one CompositeDisposable: onRecycled clears it so the holder can be bound
 * again, and release disposes it for good.
 */
package ch.blick.news.widgets.widgets.video.zattoo.ui

import android.view.View
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.VideoZattooBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.ui.customview.ConsentRequireView
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class VideoZattooView(private val binding: VideoZattooBinding) : WidgetView(binding.root), ReleasableView {
    /**
     * Assigned in bind before subscribing, so the consent view's click listeners, which read this
     * field, only exist after it is set.
     */
    override lateinit var viewModel: VideoZattooViewModel
    /**
     * clear keeps the container usable for the next bind, while dispose also disposes anything
     * added to it later.
     */
    private val disposables = CompositeDisposable()
    /**
     * Resolved from Koin under the "uiScheduler" qualifier only when it is first read, which
     * happens when bind subscribes.
     */
    private val uiScheduler: Lazy<Scheduler> = KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    /**
     * Builds a new consent view that fills the container, with the same horizontal inset on both
     * sides and no vertical margin.
     */
    private fun createConsentView(): ConsentRequireView = ConsentRequireView(binding.root.context).apply {
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT).apply {
            val horizontalMargin = context.getHorizontalMargin()

            setMargins(horizontalMargin, 0, horizontalMargin, 0)
        }

        // Tag used to find and remove the consent view once the player is shown
        tag = CONSENT_VIEW_TAG

        setOnAcceptCookiesClickListener { this@VideoZattooView.viewModel.emitAcceptAllCookiesClick() }
        setOnMoreInfoClickListener { this@VideoZattooView.viewModel.emitCmpMoreInfoClick() }
    }

    /**
     * Uses the grid6 dimension as the margin, or 0 when the lookup returns null.
     */
    private fun Context.getHorizontalMargin(): Int = getDimensionPixelSizeOrNull(R.dimen.grid6).orZero()

    private fun getUiScheduler() = uiScheduler.value

    private fun getContainer(): ConstraintLayout = binding.videoZattooContainerConstraintLayout

    /**
     * Does nothing when no tagged view is present, so a Player layout can be applied even when no
     * consent view was ever added.
     */
    private fun removeConsentView() {
        val container = getContainer()
        val consentView = container.findViewWithTag<View?>(CONSENT_VIEW_TAG)
        if (consentView != null) {
            container.removeView(consentView)
        }
    }

    /**
     * The same drawable serves as placeholder and error image, so the slot looks the same while
     * loading and after a failed load.
     */
    private fun loadImage(imageSource: ImageSource) {
        with(ImageViewExtensions) {
            binding.videoZattooImage.load(
                imageRequest = ImageRequest.Builder(source = imageSource).apply {
                    setErrorResId(R.drawable.ic_blm_24_placeholder_start)
                    setPlaceholderResId(R.drawable.ic_blm_24_placeholder_start)
                }.build()
            )
        }
    }

    /**
     * The when is exhaustive over the sealed Layout, so adding a new subtype forces a new branch
     * here.
     */
    private fun setLayout(layout: Layout): Unit = when (layout) {
        Layout.Blocker -> {
            binding.videoZattooPlayerGroup.isVisible = false
            addConsentView()
        }

        is Layout.Player -> {
            binding.videoZattooPlayerGroup.isVisible = true
            removeConsentView()
            loadImage(imageSource = layout.imageSource)
        }
    }

    /**
     * Adds a fresh consent view each time it is called.
     */
    private fun addConsentView(): Unit = getContainer().addView(createConsentView())

    override fun release() {
        disposables.dispose()
    }

    override fun onRecycled() {
        disposables.clear()
    }

    sealed interface Layout {
        data object Blocker : Layout

        data class Player(val imageSource: ImageSource) : Layout
    }

    /**
     * observeOn moves setLayout onto the UI thread. An error is logged through Timber and ends
     * this subscription, so later layouts are no longer applied.
     */
    private fun subscribeToLayout(viewModel: VideoZattooViewModel) {
        viewModel.observeLayout()
            .observeOn(getUiScheduler())
            .subscribe(
                ::setLayout,
                Timber::e
            )
            .addTo(disposables)
    }

    override fun bind(viewModel: WidgetViewModel) {
        // The cast throws if any other WidgetViewModel type is bound.
        this.viewModel = viewModel as VideoZattooViewModel

        // Passes the clicked view's id, which onViewClicked uses to tell the two targets apart.
        // Both targets lead to the same Click event.
        binding.videoZattooPlayImage.setThrottledClickHandler(onClickListener = { viewModel.onViewClicked(it.id) })
        binding.videoZattooImage.setThrottledClickHandler(onClickListener = { viewModel.onViewClicked(it.id) })

        subscribeToLayout(viewModel)
    }

    private companion object {
        private const val CONSENT_VIEW_TAG = "videoZattooPlayerConsentRequireViewTag"
    }
}
