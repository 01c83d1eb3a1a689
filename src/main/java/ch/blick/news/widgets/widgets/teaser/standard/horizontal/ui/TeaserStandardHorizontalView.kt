/*
 * Renders a horizontal teaser card from a TeaserStandardHorizontalViewModel. bind pushes the view
 * model's static Layout into the binding's child views, optionally puts a sport live-event view
 * into a container, wires a throttled click, and subscribes to two view-model streams on the
 * injected UI scheduler. The Layout tree carries visibility flags, resource ids, texts and image
 * sources, and applyImageConstraints then rewires ConstraintLayout links so the image sits left,
 * right or out of the row. The live-event view and the subscriptions are state shared across
 * binds: onRecycled clears them so the view can be bound again, while release disposes the
 * composite, so any subscription added later is disposed at once.
 */
package ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.getDimensionOrNull
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getDrawableOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setTextWithDrawableRes
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.ui.contract.api.SportLiveEventXSmallViewFactory
import ch.blick.news.sport.ui.liveEvent.xSmall.SportLiveEventXSmallView
import ch.blick.news.sport.ui.liveEvent.xSmall.SportLiveEventXSmallViewModel
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.TeaserStandardHorizontalBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class TeaserStandardHorizontalView(
    private val binding: TeaserStandardHorizontalBinding
) : WidgetView(
    binding.root
), ReleasableView {

    /**
     * Immutable description of one render; bindLayout applies every field on each bind, so a
     * reused view does not keep visibility, text or foreground from an earlier item.
     */
    data class Layout(
        val catchword: Catchword,
        val commercial: Commercial,
        val image: Image,
        val separator: Separator,
        @ColorRes val textBackgroundColorResId: Int,
        val title: Title
    ) {
        /**
         * The logo's drawable and height ids go to setTextWithDrawableRes together with the text;
         * when logo is null both ids are passed as null.
         */
        data class Catchword(
            val isVisible: Boolean,
            val logo: Logo?,
            val text: String?
        ) {
            data class Logo(
                @DrawableRes val drawableResId: Int,
                @DimenRes val heightResId: Int
            )
        }

        data class Separator(
            val isVisible: Boolean
        )

        data class Commercial(
            val isLogoVisible: Boolean,
            val isTextVisible: Boolean,
            val logoImageSource: ImageSource?,
            val text: String?
        )

        /**
         * sizeResId sets both width and height, and becomes 0 if it cannot be resolved. A null
         * position lays the card out with no image even when isVisible is true.
         */
        data class Image(
            @DrawableRes val foregroundDrawableResId: Int?,
            val isVisible: Boolean,
            val position: Position?,
            @DimenRes val sizeResId: Int,
            val source: ImageSource?,
            val videoDurationLabel: VideoDurationLabel
        ) {
            enum class Position {
                LEFT,
                RIGHT
            }

            /**
             * marginResId is applied to all four sides of the label, falling back to 0.
             */
            data class VideoDurationLabel(
                val isVisible: Boolean,
                val layout: VideoDurationLabelTextView.Layout?,
                @DimenRes val marginResId: Int
            )
        }

        data class Title(
            val text: String
        )
    }

    /**
     * Set only in bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: TeaserStandardHorizontalViewModel

    /**
     * Resolved once on first use and truncated to whole pixels (12.75 becomes 12), 0 if missing;
     * it is the title's start margin with a left image and the image's start margin with a right
     * image.
     */
    private val spacing: Int by lazy { viewContext.getDimensionOrNull(R.dimen.spacing_m)?.toInt().orZero() }

    private val viewContext: Context get() = binding.root.context
    private val liveEventViewFactory: SportLiveEventXSmallViewFactory by KoinJavaComponent.inject(SportLiveEventXSmallViewFactory::class.java)
    /**
     * Holds the live-event view currently in the container so onRecycled and release can release
     * it; null when none is shown.
     */
    private var liveEventView: SportLiveEventXSmallView? = null
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    private val commercialLogoView: ImageView get() = binding.teaserStandardHorizontalCommercialLogoImage
    private val imageView: ImageView get() = binding.teaserStandardHorizontalImage
    private val liveEventContainer: ViewGroup get() = binding.teaserStandardHorizontalSportLiveEventXsmallContainerFrameLayout
    private val titleView: TextView get() = binding.teaserStandardHorizontalTitleText
    private val disposables = CompositeDisposable()

    /**
     * The cast throws ClassCastException for any other view model type. Layout is bound first,
     * then the live event, click and streams. With no sport live-event view model the container is
     * left as it is, so it only ends up empty if onRecycled ran before.
     */
    override fun bind(viewModel: WidgetViewModel) {
        this.viewModel = viewModel as TeaserStandardHorizontalViewModel

        bindLayout(viewModel.layout)

        viewModel.sportLiveEventViewModel?.let { bindLiveEvent(it) }

        binding.teaserStandardHorizontalContainerConstraintLayout.setThrottledClickHandler { viewModel.emitClickEvent() }

        bindViewModel(viewModel)
    }

    /**
     * clear, not dispose, drops the current subscriptions but keeps the composite usable for the
     * next bind; the container is emptied so no stale live-event view is shown.
     */
    override fun onRecycled() {
        disposables.clear()
        liveEventView?.release()
        liveEventView = null
        liveEventContainer.removeAllViews()
    }

    /**
     * Unlike onRecycled this disposes the composite and leaves the container's child views in
     * place.
     */
    override fun release() {
        disposables.dispose()
        liveEventView?.release()
        liveEventView = null
    }

    private fun bindViewModel(viewModel: TeaserStandardHorizontalViewModel) {
        // Each emission shows or hides the commercial bottom barrier space; stream errors are only
        // logged.
        viewModel.observeLabelVisibility()
            .observeOn(uiScheduler)
            .subscribe(::setCommercialBottomBarrierSpaceVisible, Timber::e)
            .addTo(disposables)
        // Every label layout emitted is handed to the label view on the UI scheduler.
        viewModel.labelObservable
            .observeOn(uiScheduler)
            .subscribe(binding.teaserStandardHorizontalLabelView::setLayout, Timber::e)
            .addTo(disposables)
    }

    /**
     * Constraints are applied last, after bindImage has set the image's visibility and size.
     */
    private fun bindLayout(layout: Layout) {
        bindCatchword(layout.catchword)
        bindCommercial(layout.commercial)
        bindTitle(layout.title)
        bindImage(layout.image)
        bindVideoDurationLabel(layout.image.videoDurationLabel)
        bindSeparator(layout.separator)
        setTextBackgroundColor(layout.textBackgroundColorResId)
        applyImageConstraints(layout)
    }

    /**
     * The new view is bound before it is attached, and the container is cleared first so it holds
     * a single child.
     */
    private fun bindLiveEvent(viewModel: SportLiveEventXSmallViewModel) {
        val view = createLiveEventView(liveEventContainer, viewModel)
        view.bind(viewModel)
        liveEventContainer.removeAllViews()
        liveEventContainer.addView(
            view.view
        )
        liveEventView = view
    }

    private fun createLiveEventView(parent: ViewGroup, viewModel: SportLiveEventXSmallViewModel) = liveEventViewFactory.createView(viewContext, parent, viewModel)

    /**
     * The colour is resolved through getColorOrDefault, so an unresolvable id still gives a
     * colour.
     */
    private fun setTextBackgroundColor(@ColorRes colorResId: Int) {
        binding.teaserStandardHorizontalTextBackground.run {
            setBackgroundColor(context.getColorOrDefault(colorResId))
        }
    }

    private fun setCommercialBottomBarrierSpaceVisible(isVisible: Boolean) {
        binding.teaserStandardHorizontalCommercialBottomBarrierSpace.isVisible = isVisible
    }

    /**
     * The same drawable is passed for both fallback arguments of loadImage. foreground is set on
     * each bind, so a null id clears one left from an earlier item.
     */
    private fun bindImage(layout: Layout.Image) {
        binding.teaserStandardHorizontalImage.run {
            isVisible = layout.isVisible

            with(ImageViewExtensions) {
                loadImage(layout.source, R.drawable.breakdancer, R.drawable.breakdancer)
            }

            applyImageSize(this, layout.sizeResId)

            foreground = layout.foregroundDrawableResId?.let { context.getDrawableOrNull(it) }
        }
    }

    /**
     * If the image's params are not ConstraintLayout.LayoutParams, a debug line is logged and the
     * size stays unchanged. Assigning layoutParams back makes the new width and height take
     * effect; for example, a dimension of 96 px sets both to 96, a missing one sets both to 0.
     */
    private fun applyImageSize(image: ImageView, @DimenRes sizeResId: Int) {
        val size = viewContext.getDimensionPixelSizeOrNull(sizeResId).orZero()
        val layoutParams = image.layoutParams as? ConstraintLayout.LayoutParams

        if (layoutParams == null) {
            Timber.d("Unable to update LayoutParams since the class is not matching: ${image.layoutParams}")
            return
        }
        layoutParams.apply {
            width = size
            height = size
        }

        image.layoutParams = layoutParams
    }

    /**
     * Visibility and the text with its optional inline logo are set separately; the text is set
     * even when the catchword is hidden.
     */
    private fun bindCatchword(layout: Layout.Catchword) {
        binding.teaserStandardHorizontalCatchwordText.run {
            isVisible = layout.isVisible
            val logo = layout.logo
            this.setTextWithDrawableRes(
                layout.text, logo?.drawableResId, logo?.heightResId
            )
        }
    }

    /**
     * Text and logo have separate visibility flags; the logo image is loaded even when the logo is
     * hidden.
     */
    private fun bindCommercial(layout: Layout.Commercial) {
        binding.teaserStandardHorizontalCommercialText.run {
            isVisible = layout.isTextVisible
            text = layout.text
        }
        binding.teaserStandardHorizontalCommercialLogoImage.run {
            isVisible = layout.isLogoVisible
            with(ImageViewExtensions) {
                loadImage(layout.logoImageSource, R.drawable.breakdancer, R.drawable.breakdancer)
            }
        }
    }

    private fun bindTitle(layout: Layout.Title) {
        binding.teaserStandardHorizontalTitleText.text = layout.text
    }

    private fun bindSeparator(layout: Layout.Separator) {
        binding.teaserStandardHorizontalSeparator.isVisible = layout.isVisible
    }


    /**
     * The margin is looked up through the label's own context before updateLayoutParams, falling
     * back to 0.
     */
    private fun bindVideoDurationLabel(layout: Layout.Image.VideoDurationLabel) {
        val margin = binding.teaserStandardHorizontalImageVideoDurationLabel.context.getDimensionPixelSizeOrNull(layout.marginResId).orZero()
        binding.teaserStandardHorizontalImageVideoDurationLabel.run {
            isVisible = layout.isVisible
            setLayout(layout.layout)
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMargins(
                    margin, margin,
                    margin, margin,
                )
            }
        }
    }

    /**
     * A hidden image or a null position both lead to the no-image layout; for example, isVisible
     * true with position null still detaches the image and lets the title span the card.
     */
    private fun applyImageConstraints(layout: Layout) {
        if (!layout.image.isVisible) {
            applyNoImageConstraints()
            return
        }

        when (layout.image.position) {
            Layout.Image.Position.LEFT -> applyLeftImageConstraints()
            Layout.Image.Position.RIGHT -> applyRightImageConstraints()
            null -> applyNoImageConstraints()
        }
    }

    /**
     * Every horizontal link touched here is set explicitly because the view may come from a left
     * or right layout; leaving any old link would keep the image in the row.
     */
    private fun applyNoImageConstraints() {
        // Image
        imageView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            startToStart = ConstraintLayout.LayoutParams.UNSET
            startToEnd = ConstraintLayout.LayoutParams.UNSET
            endToStart = ConstraintLayout.LayoutParams.UNSET
            endToEnd = ConstraintLayout.LayoutParams.UNSET
            // Clears the spacing margin a right-image layout may have set.
            marginStart = 0
        }
        // Text
        titleView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            startToEnd = ConstraintLayout.LayoutParams.UNSET
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToStart = ConstraintLayout.LayoutParams.UNSET
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // Resets the spacing margin set by the left-image layout.
            marginStart = 0
        }
        // Commercial
        commercialLogoView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            endToStart = ConstraintLayout.LayoutParams.UNSET
        }
    }

    /**
     * The image ends at the title's start and the title starts at the image's end; these mutual
     * links place the two side by side, with spacing between them as the title's start margin.
     */
    private fun applyLeftImageConstraints() {
        // Image
        imageView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            startToEnd = ConstraintLayout.LayoutParams.UNSET
            endToStart = titleView.id
            endToEnd = ConstraintLayout.LayoutParams.UNSET
            marginStart = 0
        }
        // Text
        titleView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            startToStart = ConstraintLayout.LayoutParams.UNSET
            startToEnd = imageView.id
            endToStart = ConstraintLayout.LayoutParams.UNSET
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            marginStart = spacing
        }
        // Commercial
        commercialLogoView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            endToStart = ConstraintLayout.LayoutParams.UNSET
        }
    }

    /**
     * Mirror of the left layout: title from parent start to image start, image from title end to
     * parent end, with spacing as the image's start margin.
     */
    private fun applyRightImageConstraints() {
        // Image
        imageView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            startToStart = ConstraintLayout.LayoutParams.UNSET
            startToEnd = titleView.id
            endToStart = ConstraintLayout.LayoutParams.UNSET
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            marginStart = spacing
        }
        // Text
        titleView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            startToEnd = ConstraintLayout.LayoutParams.UNSET
            endToStart = imageView.id
            endToEnd = ConstraintLayout.LayoutParams.UNSET
            marginStart = 0
        }
        // Commercial
        commercialLogoView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            endToEnd = ConstraintLayout.LayoutParams.UNSET
            endToStart = imageView.id
        }
    }
}
