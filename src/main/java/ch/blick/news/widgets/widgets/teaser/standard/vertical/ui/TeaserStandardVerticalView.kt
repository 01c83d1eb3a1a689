/*
 * Binds one vertical standard teaser: bind casts the generic view model, applies its static Layout
 * (catchword, commercial, title, label margin and position, image), optionally places a sport live
 * event view in a container, wires a throttled click and subscribes to the separator and label
 * streams on the UI scheduler. The Rx subscriptions and the embedded live event view are shared
 * state between bind and the two teardown paths. onRecycled clears both so the same view can be
 * bound again, while release disposes the subscriptions for good.
 */
package ch.blick.news.widgets.widgets.teaser.standard.vertical.ui

import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getDrawableOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setTextWithDrawableRes
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.ui.contract.api.SportLiveEventMediumViewFactory
import ch.blick.news.sport.ui.liveEvent.medium.SportLiveEventMediumView
import ch.blick.news.sport.ui.liveEvent.medium.SportLiveEventMediumViewModel
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.TeaserStandardVerticalBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class TeaserStandardVerticalView(
    private val binding: TeaserStandardVerticalBinding,
) : WidgetView(binding.root), ReleasableView {
    /**
     * Set only in bind, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: TeaserStandardVerticalViewModel

    /**
     * Holds the subscriptions from subscribeToViewModel; clear keeps it usable for the next bind,
     * while dispose also disposes anything added afterwards.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Non-null only after bindLiveEvent ran, so teardown releases it only when a live event was
     * shown.
     */
    private var liveEventView: SportLiveEventMediumView? = null

    /**
     * Resolved through Koin on first access to value, so views without a live event never create
     * the factory.
     */
    private val liveEventFactory: Lazy<SportLiveEventMediumViewFactory> =
        inject(SportLiveEventMediumViewFactory::class.java)

    /**
     * The qualifier picks the scheduler that both subscriptions observe on, so the view is only
     * changed on that thread.
     */
    private val uiScheduler: Lazy<Scheduler> = inject(
        Scheduler::class.java,
        named("uiScheduler"),
    )

    override fun release() {
        disposables.dispose()
        liveEventView?.release()
        liveEventView = null
    }

    /**
     * Emptying the container matters because bind leaves it untouched when the next view model has
     * no live event model.
     */
    override fun onRecycled() {
        disposables.clear()
        liveEventView?.release()
        liveEventView = null
        liveEventContainer.removeAllViews()
    }

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException if this view is bound to any other WidgetViewModel type.
        val teaserStandardVerticalViewModel = viewModel as TeaserStandardVerticalViewModel
        this.viewModel = teaserStandardVerticalViewModel

        bindLayout(teaserStandardVerticalViewModel.layout)
        teaserStandardVerticalViewModel.liveEventModel?.let { bindLiveEvent(it) }

        binding.teaserStandardVerticalContainerConstraintLayout.setThrottledClickHandler {
            viewModel.emitClickEvent()
        }

        // Each bind adds two more subscriptions; without onRecycled in between, the previous ones
        // stay active alongside them.
        subscribeToViewModel(teaserStandardVerticalViewModel)
    }

    private fun bindLayout(layout: Layout) {
        bindCatchword(layout.catchword)
        bindCommercial(layout.commercial)
        bindTitle(layout.title)
        // The margin is set before the position; both methods re-read the label's layoutParams, so
        // the top margin carries over into the constraint changes.
        applyLabelMarginTop(layout.labelMarginTopResId)
        applyLabelPosition(layout.labelPosition)
        bindImage(layout.image)
    }

    private fun bindCatchword(catchwordLayout: Layout.Catchword) {
        binding.catchword.apply {
            setTextWithDrawableRes(
                text = catchwordLayout.text,
                drawableResId = catchwordLayout.logo?.drawableResId,
                drawableHeightResId = catchwordLayout.logo?.heightResId,
            )
            isVisible = catchwordLayout.isVisible
        }
    }

    private fun bindImage(imageLayout: Layout.Image) {
        binding.image.apply {
            // A null resource id clears any foreground left from an earlier bind, and an
            // unresolvable id also yields null.
            foreground = imageLayout.foregroundDrawableResId?.let { context.getDrawableOrNull(it) }
            with(ImageViewExtensions) {
                loadImage(imageLayout.source, R.drawable.placeholder, R.drawable.placeholder)
            }
        }
        binding.imageVideoDurationLabel.apply {
            // Visibility and layout are applied separately, so a hidden label still receives the
            // layout, which may be null.
            isVisible = imageLayout.videoDurationLabel.isVisible
            setLayout(imageLayout.videoDurationLabel.layout)
        }
    }

    private fun applyLabelMarginTop(@DimenRes labelMarginTopResId: Int) {
        // Despite the name, this is a top margin in pixels; if the dimension cannot be resolved,
        // orZero makes it 0.
        val translationY =
            binding.teaserStandardVerticalLabelText.context
                .getDimensionPixelSizeOrNull(dimensionResId = labelMarginTopResId).orZero()
        val marginLayoutParams =
            binding.teaserStandardVerticalLabelText.layoutParams as? ViewGroup.MarginLayoutParams

        // ConstraintLayout.LayoutParams extends MarginLayoutParams, so this branch is taken only
        // for some other params type, and it leaves the margin unchanged.
        if (marginLayoutParams == null) {
            Timber.e("Unable to update LayoutParams since the class is not matching: ${binding.teaserStandardVerticalLabelText.layoutParams}")
            return
        }

        marginLayoutParams.topMargin = translationY
        // Reassigning the params makes the view pick up the new margin on the next layout pass.
        binding.teaserStandardVerticalLabelText.layoutParams = marginLayoutParams
    }

    private fun applyLabelPosition(labelPosition: Layout.LabelPosition) {
        // Exhaustive over the enum, so adding a position breaks compilation until it is handled
        // here.
        when (labelPosition) {
            Layout.LabelPosition.BELOW_IMAGE -> placeLabelBelowImage()
            Layout.LabelPosition.ON_TOP_OF_THE_IMAGE -> placeLabelOnTopOfImage()
        }
    }

    // Re-anchors the label constraints so that it sits below the image
    private fun placeLabelBelowImage() {
        val params = binding.teaserStandardVerticalLabelText.layoutParams as ConstraintLayout.LayoutParams
        // End is unset and start moves to the parent, so the label is no longer centred
        // horizontally on the image.
        params.endToEnd = ConstraintLayout.LayoutParams.UNSET
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToBottom = binding.image.id
        // topToTop is unset so it cannot compete with the new topToBottom anchor; the method on
        // top of the image does the reverse.
        params.topToTop = ConstraintLayout.LayoutParams.UNSET
        binding.teaserStandardVerticalLabelText.layoutParams = params
    }

    // Re-anchors the label constraints so that it overlays the image
    private fun placeLabelOnTopOfImage() {
        val params = binding.teaserStandardVerticalLabelText.layoutParams as ConstraintLayout.LayoutParams
        params.endToEnd = binding.image.id
        params.startToStart = binding.image.id
        params.topToBottom = ConstraintLayout.LayoutParams.UNSET
        params.topToTop = binding.image.id
        binding.teaserStandardVerticalLabelText.layoutParams = params
    }

    private fun bindCommercial(commercialLayout: Layout.Commercial) {
        binding.commercialText.isVisible = commercialLayout.isTextVisible
        // Text is set even when hidden, so toggling visibility later would show this bind's text.
        binding.commercialText.text = commercialLayout.text

        binding.commercialLogo.isVisible = commercialLayout.isLogoVisible
        with(ImageViewExtensions) {
            // The logo is loaded even when hidden and its source may be null.
            binding.commercialLogo.loadImage(commercialLayout.logoImageSource, R.drawable.placeholder, R.drawable.placeholder)
        }
    }

    private fun bindTitle(titleLayout: Layout.Title) {
        binding.title.text = titleLayout.text
        // Applies the style's text attributes to the title each bind, so the appearance always
        // follows the current model.
        binding.title.setTextAppearance(titleLayout.textAppearanceResId)
    }

    private fun setSeparatorVisible(isVisible: Boolean) {
        binding.teaserStandardVerticalSeparator.isVisible = isVisible
    }

    private fun subscribeToViewModel(vm: TeaserStandardVerticalViewModel) {
        // An error reaches Timber and ends that stream, so later separator changes are no longer
        // applied for this bind.
        vm.separatorVisibleChanges
            .observeOn(uiScheduler.value)
            .subscribe(::setSeparatorVisible, Timber::e)
            .addTo(disposables)

        vm.labelLayouts
            .observeOn(uiScheduler.value)
            .subscribe(binding.teaserStandardVerticalLabelText::setLayout, Timber::e)
            .addTo(disposables)
    }

    private fun bindLiveEvent(viewModel: SportLiveEventMediumViewModel) {
        // The container is passed as parent so the factory can build layout params for it before
        // the view is added.
        val sportLiveEventMediumView = liveEventFactory.value
            .createView(
                context = liveEventContainer.context,
                parentView = liveEventContainer,
                viewModel = viewModel,
            )
        sportLiveEventMediumView.bind(viewModel)

        // Removing first keeps at most one live event child, e.g. when bind runs twice without
        // onRecycled.
        liveEventContainer.removeAllViews()
        liveEventContainer.addView(sportLiveEventMediumView.view)
        liveEventView = sportLiveEventMediumView
    }

    /**
     * Static description of the teaser, applied once per bind; the label's content comes from the
     * labelLayouts stream instead.
     */
    data class Layout(
        val catchword: Catchword,
        val commercial: Commercial,
        val image: Image,
        val isSeparatorVisible: Boolean,
        @DimenRes val labelMarginTopResId: Int,
        val labelPosition: LabelPosition,
        val title: Title,
    ) {
        data class Catchword(
            val isVisible: Boolean,
            val logo: Logo?,
            val text: String?,
        ) {
            /**
             * Both ids feed setTextWithDrawableRes, which draws the logo at the given height next
             * to the catchword text.
             */
            data class Logo(
                @DrawableRes val drawableResId: Int,
                @DimenRes val heightResId: Int,
            )
        }

        data class Commercial(
            val isLogoVisible: Boolean,
            val isTextVisible: Boolean,
            val logoImageSource: ImageSource?,
            val text: String?,
        )

        data class Title(
            val text: String,
            @StyleRes val textAppearanceResId: Int,
        )

        data class Image(
            @DrawableRes val foregroundDrawableResId: Int?,
            val source: ImageSource,
            val videoDurationLabel: VideoDurationLabel,
        ) {
            data class VideoDurationLabel(
                val isVisible: Boolean,
                val layout: VideoDurationLabelTextView.Layout?,
            )
        }

        /**
         * BELOW_IMAGE anchors the label's top to the image's bottom; ON_TOP_OF_THE_IMAGE pins the
         * label's start, end and top to the image.
         */
        enum class LabelPosition {
            BELOW_IMAGE,
            ON_TOP_OF_THE_IMAGE,
        }
    }

    /**
     * Read from the binding on every access, so it always refers to the same container in this
     * item's layout.
     */
    private val liveEventContainer: ViewGroup
        get() = binding.liveEventContainer
}
