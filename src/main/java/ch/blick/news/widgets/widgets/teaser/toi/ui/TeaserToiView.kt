/*
 * Renders a large teaser card from a TeaserToiViewModel. bind applies the static Layout in one
 * pass: player placement, media ratio, background, top guideline, catchword, bullet points,
 * images, texts, labels and gradients. It then subscribes to four view-model streams for the
 * badge, the footer, the bottom gradient and the image visibility, all observed on the
 * "uiScheduler" scheduler. The footer is torn down and rebuilt on every footer emission.
 * onDetached clears subscriptions and appended children so the same view can be bound again, while
 * release ends the subscriptions and the player for good.
 */
package ch.blick.news.widgets.widgets.teaser.toi.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.applyTextColor
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setBackgroundColorRes
import ch.blick.news.base.extensions.setBackgroundFromColor
import ch.blick.news.base.extensions.setTextWithDrawableRes
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.Color
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.gradient.LinearGradientView
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.sport.ui.contract.api.SportLiveEventLargeViewFactory
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeViewModel
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.TeaserToiBinding
import ch.blick.news.widgets.databinding.TeaserToiSolvoLinItemBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerView
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * Widget view over a TeaserToiBinding; its child views are reused across binds, so every setter
 * overwrites the state it touches instead of assuming a fresh view.
 */
class TeaserToiView constructor(
    private val binding: TeaserToiBinding,
) : WidgetView(binding.root), ReleasableView {
    /**
     * Assigned only in bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: TeaserToiViewModel
    /**
     * Collects the subscriptions made in subscribeToViewModel; cleared on detach so it can be
     * reused, disposed on release.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Koin resolves this lazily, on first access, which only happens when a Sport footer is built.
     */
    private val sportViewFactory: SportLiveEventLargeViewFactory by KoinJavaComponent.inject(
        SportLiveEventLargeViewFactory::class.java
    )
    /**
     * Named qualifier selects the UI scheduler; every stream below is observed on it because the
     * handlers mutate views.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(
        Scheduler::class.java,
        org.koin.core.qualifier.named("uiScheduler")
    )

    /**
     * After dispose(), RxJava disposes anything later added to the composite at once, so
     * subscriptions from a bind after release would not stay active.
     */
    override fun release() {
        disposables.dispose()
        playerView.release()
    }


    /**
     * clear() rather than dispose() keeps the composite usable for the next bind; the bullet
     * container must be emptied here because addBulletPoints only appends, so a rebind would
     * otherwise duplicate the items.
     */
    override fun onDetached() {
        disposables.clear()
        bulletPointsContainer.removeAllViews()
        playerView.reset()
        removeFooter()
    }

    /**
     * The cast throws ClassCastException for any other view-model type; the static layout is
     * applied before the streams are subscribed.
     */
    override fun bind(viewModel: WidgetViewModel) {
        viewModel as TeaserToiViewModel
        this.viewModel = viewModel
        applyLayout(viewModel.layout)
        playerView.setViewModel(viewModel.playerViewModel)
        // Re-registered on each bind so the click reaches the view model currently bound.
        binding.root.setThrottledClickHandler { viewModel.emitClickEvent() }
        subscribeToViewModel(viewModel)
    }

    /**
     * Each subscription logs errors through Timber::e; an error terminates only that stream,
     * leaving the other three running.
     */
    private fun subscribeToViewModel(viewModel: TeaserToiViewModel) {
        viewModel.labelObservable
            .observeOn(uiScheduler)
            .subscribe({ badgeLayout ->
                setBadgeLayout(badgeLayout)
            }, Timber::e)
            .addTo(disposables)

        viewModel.footerObservable
            .observeOn(uiScheduler)
            .subscribe({ footerLayout ->
                setFooterLayout(footerLayout)
            }, Timber::e)
            .addTo(disposables)

        viewModel.gradientBottomObservable
            .observeOn(uiScheduler)
            .subscribe({ gradientType ->
                setGradientBottom(gradientType)
            }, Timber::e)
            .addTo(disposables)

        // This flag drives the still image, not the player: true shows teaserToiImage, false hides
        // it.
        viewModel.playbackObservable
            .observeOn(uiScheduler)
            .subscribe({ isVisible ->
                setImageVisible(isVisible)
            }, Timber::e)
            .addTo(disposables)
    }

    /**
     * Pins the player's top, start and end to the media aspect-ratio view, so it spans the full
     * media width; the bottom edge is decided separately in applyAspectRatio.
     */
    private fun applyFullViewLayout() {
        val layoutParams = playerView.layoutParams as ConstraintLayout.LayoutParams

        with(layoutParams) {
            topToTop = binding.teaserToiMediaAspectRatioView.id
            startToStart = binding.teaserToiMediaAspectRatioView.id
            endToEnd = binding.teaserToiMediaAspectRatioView.id
        }
        playerView.layoutParams = layoutParams
    }

    /**
     * Wraps the whole text in one BulletSpan: the left-margin dimension becomes the gap width and
     * the stroke dimension the bullet radius, each 0 when the dimension is missing; an
     * unresolvable colour falls back to opaque black.
     */
    private fun createBulletSpan(
        context: Context,
        layout: Layout.BulletPoints.Item,
    ): Spannable {
        val bulletSpan = SpannableString(layout.text)
        val leadingMargin =
            context.getDimensionPixelSizeOrNull(R.dimen.teaser_toi_bullet_list_left_margin).orZero()
        val strokeWidth =
            context.getDimensionPixelSizeOrNull(R.dimen.teaser_toi_bullet_dot_stroke_width).orZero()
        val color = layout.iconColor.resolve(context) ?: android.graphics.Color.BLACK
        bulletSpan.setSpan(
            BulletSpan(
                leadingMargin,
                color,
                strokeWidth
            ), 0, layout.text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return bulletSpan
    }

    /**
     * Inflated with attachToRoot false so the caller adds it; the container is passed only for
     * layout-params generation and theming.
     */
    private fun createSolvoLinItemView(layout: FooterLayout.SolvoLin.Item, container: ViewGroup): View {
        val binding = TeaserToiSolvoLinItemBinding.inflate(LayoutInflater.from(container.context), container, false)
        binding.bind(layout)
        return binding.root
    }

    private fun setImageVisible(isVisible: Boolean) {
        binding.teaserToiImage.isVisible = isVisible
    }

    /**
     * Read through the binding on every access; it is the only parent the footer code adds to or
     * clears.
     */
    private val footerContainer: ViewGroup
        get() = binding.teaserToiFooterContainerLinearLayout

    /**
     * Releasable children are released before removal so they can free resources; other children
     * are simply dropped.
     */
    private fun removeFooter() {
        footerContainer.children
            .filter { it is ReleasableView }
            .forEach { (it as ReleasableView).release() }
        footerContainer.removeAllViews()
    }

    /**
     * Each emission replaces the whole footer. Height maps Zero to 0, WrapContent to WRAP_CONTENT
     * and ResId to its pixel size, with a missing dimension also giving 0. A PlaceHolder adds
     * nothing and only reserves that height. A null position leaves whichever constraints an
     * earlier emission set.
     */
    private fun setFooterLayout(layout: FooterLayout) {
        removeFooter()
        val container = footerContainer
        container.isVisible = layout.isVisible

        val height = when (val height = layout.height) {
            FooterLayout.Height.Zero -> 0
            FooterLayout.Height.WrapContent -> ViewGroup.LayoutParams.WRAP_CONTENT
            is FooterLayout.Height.ResId -> container.context.getDimensionPixelSizeOrNull(height.resId).orZero()
        }
        container.updateLayoutParams<ViewGroup.LayoutParams> { this.height = height }

        when (layout) {
            is FooterLayout.PlaceHolder -> Unit
            is FooterLayout.Sport -> {
                // Built from the root context, not the container's, and added with the container's
                // default layout params.
                val sportView = createSportView(footerContainer, layout.sportLiveEventLargeViewModel)
                footerContainer.addView(sportView)
            }

            is FooterLayout.SolvoLin ->
                layout.items?.let { items -> addSolvoLinItems(items) }
        }

        // Position is applied after the children, as the last step of the rebuild.
        layout.position?.let { position -> applyFooterPosition(position) }
    }

    /**
     * The two constraints are set as a pair so only one anchor is ever active: BELOW_MEDIA ties
     * the footer top to the media bottom, OVER_MEDIA_BOTTOM ties the footer bottom to the media
     * bottom so it overlaps the media. Non-ConstraintLayout params are logged at debug and left
     * unchanged.
     */
    private fun applyFooterPosition(position: FooterLayout.Position) {
        val footerLayoutParams =
            binding.teaserToiFooterContainerLinearLayout.layoutParams as? ConstraintLayout.LayoutParams
        if (footerLayoutParams == null) {
            Timber.d(
                "Unable to update LayoutParams since the class is not matching: " +
                        binding.teaserToiFooterContainerLinearLayout.layoutParams
            )
            return
        }
        footerLayoutParams.bottomToBottom = when (position) {
            FooterLayout.Position.BELOW_MEDIA -> ConstraintLayout.LayoutParams.UNSET
            FooterLayout.Position.OVER_MEDIA_BOTTOM -> binding.teaserToiMediaAspectRatioView.id
        }
        footerLayoutParams.topToBottom = when (position) {
            FooterLayout.Position.BELOW_MEDIA -> binding.teaserToiMediaAspectRatioView.id
            FooterLayout.Position.OVER_MEDIA_BOTTOM -> ConstraintLayout.LayoutParams.UNSET
        }
        // Reassigning the params makes the view request a new layout; mutating them in place alone
        // would not.
        binding.teaserToiFooterContainerLinearLayout.layoutParams = footerLayoutParams
    }

    /**
     * The gradient is rebuilt on every emission, with its colours resolved from the gradient
     * view's context each time.
     */
    private fun setGradientBottom(gradientBottom: GradientBottom) {
        binding.gradientView.setGradient(buildGradient(binding.gradientView.context, gradientBottom))
    }

    /**
     * guideBegin is in pixels; a missing dimension yields 0, placing the top guideline at the
     * card's top edge and moving the player, picture-over-picture image and other
     * guideline-anchored views with it.
     */
    private fun applyGuidelineMargin(@DimenRes marginTopResId: Int) {
        val guideLineLayoutParams = binding.guidelineTop.layoutParams as? ConstraintLayout.LayoutParams
        if (guideLineLayoutParams == null) {
            Timber.d(
                "Unable to update LayoutParams since the class is not matching: " +
                        binding.guidelineTop.layoutParams
            )
            return
        }
        guideLineLayoutParams.guideBegin = binding.guidelineTop.context
            .getDimensionPixelSizeOrNull(marginTopResId)
            .orZero()
        binding.guidelineTop.layoutParams = guideLineLayoutParams
    }

    private fun setTitle(title: String) {
        binding.teaserTitle.text = title
    }

    /**
     * The text is set even when hidden, so a null text also clears any text left from an earlier
     * bind.
     */
    private fun setSubtitleLayout(layout: Layout.Subtitle) {
        binding.teaserSubtitle.apply {
            isVisible = layout.isVisible
            text = layout.text
        }
    }

    private fun setSubtitlesBarrierVisible(isVisible: Boolean) {
        binding.teaserToiSubtitlesBarrierSpace.isVisible = isVisible
    }

    /**
     * Fed by labelObservable into teaserLabelView, unlike setLabelLayout, which sets the separate
     * labelView from the static Layout.
     */
    private fun setBadgeLayout(layout: TeaserLabelView.Layout) {
        binding.teaserLabelView.setLayout(layout)
    }

    private fun setLabelLayout(layout: TeaserLabelView.Layout) {
        binding.labelView.setLayout(layout)
    }

    /**
     * Each placement sets two constraints and unsets the opposite two; since the image view is
     * reused, a constraint left from an earlier corner would otherwise pull it away. Bottom
     * corners sit above the video duration label; top corners sit at the top guideline.
     */
    private fun applyPictureOverPictureCorner(position: Layout.PictureOverPicture.Position) {
        when (position) {
            Layout.PictureOverPicture.Position.BOTTOM_LEFT -> placePictureBottomLeft()
            Layout.PictureOverPicture.Position.BOTTOM_RIGHT -> placePictureBottomRight()
            Layout.PictureOverPicture.Position.TOP_LEFT -> placePictureTopLeft()
            Layout.PictureOverPicture.Position.TOP_RIGHT -> placePictureTopRight()
        }
    }

    /**
     * Example: after TOP_LEFT, topToTop and startToStart are set; switching to BOTTOM_RIGHT unsets
     * both and sets bottomToTop and endToEnd.
     */
    private fun placePictureBottomRight() {
        binding.teaserToiPictureOverPictureImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomToTop = binding.videoDurationLabel.id
            endToEnd = binding.guidelineEnd.id

            topToTop = ConstraintLayout.LayoutParams.UNSET
            startToStart = ConstraintLayout.LayoutParams.UNSET
        }
    }

    private fun placePictureTopRight() {
        binding.teaserToiPictureOverPictureImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToTop = binding.guidelineTop.id
            endToEnd = binding.guidelineEnd.id

            bottomToTop = ConstraintLayout.LayoutParams.UNSET
            startToStart = ConstraintLayout.LayoutParams.UNSET
        }
    }

    private fun placePictureTopLeft() {
        binding.teaserToiPictureOverPictureImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToTop = binding.guidelineTop.id
            startToStart = binding.guidelineStart.id

            bottomToTop = ConstraintLayout.LayoutParams.UNSET
            endToEnd = ConstraintLayout.LayoutParams.UNSET
        }
    }

    private fun placePictureBottomLeft() {
        binding.teaserToiPictureOverPictureImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomToTop = binding.videoDurationLabel.id
            startToStart = binding.guidelineStart.id

            topToTop = ConstraintLayout.LayoutParams.UNSET
            endToEnd = ConstraintLayout.LayoutParams.UNSET
        }
    }

    /**
     * FULL_VIEW aligns the player with the media view, WITHIN_CONTENT with the start/end/top
     * guidelines.
     */
    private fun applyAvailableArea(area: Layout.Video.AvailableArea) {
        when (area) {
            Layout.Video.AvailableArea.FULL_VIEW -> applyFullViewLayout()
            Layout.Video.AvailableArea.WITHIN_CONTENT -> applyWithinContentLayout()
        }
    }

    /**
     * Same three edges as applyFullViewLayout, but anchored to the guidelines so the player sits
     * inset inside the content area.
     */
    private fun applyWithinContentLayout() {
        val layoutParams = playerView.layoutParams as ConstraintLayout.LayoutParams
        with(layoutParams) {
            topToTop = binding.guidelineTop.id
            startToStart = binding.guidelineStart.id
            endToEnd = binding.guidelineEnd.id
        }
        playerView.layoutParams = layoutParams
    }

    /**
     * A null aspectRatio or availableArea leaves the player's previous constraints untouched, so
     * values from an earlier bind persist.
     */
    private fun applyVideoLayout(layout: Layout.Video) {
        playerView.isVisible = layout.isVisible
        layout.aspectRatio?.let { applyAspectRatio(it) }
        layout.availableArea?.let { applyAvailableArea(it) }
    }

    /**
     * Each item gets full width, wrapped height and its own bottom margin. For example, an item
     * whose margin dimension is missing gets a margin of 0. Items are appended, never replaced.
     */
    private fun addBulletPoints(items: List<Layout.BulletPoints.Item>) {
        val boundingContainer = bulletPointsContainer

        val context = boundingContainer.context

        items.forEach { layout ->
            val view = createBulletView(context, layout)
            val leeway = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin =
                    context.getDimensionPixelSizeOrNull(layout.marginBottomResId).orZero()
            }
            boundingContainer.addView(view, leeway)
        }
    }

    private fun addSolvoLinItems(items: List<FooterLayout.SolvoLin.Item>) {
        val container = footerContainer
        items.forEach { layout ->
            container.addView(createSolvoLinItemView(layout, container))
        }
    }

    /**
     * The four-argument constructor applies DMNews_Body1 as the default style resource, with no
     * attribute set or theme attribute.
     */
    private fun createBulletView(context: Context, layout: Layout.BulletPoints.Item): TextView =
        TextView(context, null, 0, R.style.DMNews_Body1)
            .apply {
                text = createBulletSpan(context, layout)
            }

    /**
     * When hidden, no items are added; emptying the container is left to onDetached.
     */
    private fun setBulletPointsLayout(layout: Layout.BulletPoints) {
        bulletPointsContainer.isVisible = layout.isVisible
        if (layout.isVisible) addBulletPoints(layout.items)
    }

    /**
     * Without a logo, null drawable and height ids are passed, so only the text is set.
     */
    private fun setCatchwordLayout(layout: Layout.Catchword) {
        binding.teaserCatchword.let { textView ->
            textView.isVisible = layout.isVisible
            textView.setTextWithDrawableRes(
                layout.text,
                layout.logo?.drawableResId,
                layout.logo?.heightResId
            )
        }
    }

    private fun applyBackgroundColor(@ColorRes backgroundColorResId: Int) {
        binding.contentContainer.setBackgroundColorRes(backgroundColorResId)
    }

    /**
     * Exhaustive when: a new GradientBottom value must get its own builder here.
     */
    private fun buildGradient(context: Context, gradientBottom: GradientBottom) = when (gradientBottom) {
        GradientBottom.WITH_FOOTER -> buildWithFooterGradient(context)
        GradientBottom.WITHOUT_FOOTER -> buildWithoutFooterGradient(context)
    }

    // Transparent at the top, fading into the footer colours further down.
    private fun buildWithFooterGradient(context: Context): LinearGradientView.Gradient {
        // Stops use colour 0, fully transparent in ARGB, from 0.0 to 0.1. They blend to the middle
        // colour at 0.4 and to the end colour at 0.9, holding it until 1.0.
        val endColor = context.getColorOrDefault(R.color.teaser_toi_gradient_end)
        val middleColor = context.getColorOrDefault(R.color.teaser_toi_gradient_middle)
        return LinearGradientView.Gradient(
            1.0f,
            2.0,
            listOf(
                LinearGradientView.Gradient.Stop(0, 0.0f),
                LinearGradientView.Gradient.Stop(0, 0.1f),
                LinearGradientView.Gradient.Stop(middleColor, 0.4f),
                LinearGradientView.Gradient.Stop(endColor, 0.9f),
                LinearGradientView.Gradient.Stop(endColor, 1.0f),
            )
        )
    }

    /**
     * Public only for tests. Compared with the footer variant, it passes 0.6 instead of 1.0 as the
     * first argument and has no middle stop: it goes from transparent at 0.1 straight to the end
     * colour at 0.4 and holds it.
     */
    @VisibleForTesting
    fun buildWithoutFooterGradient(context: Context): LinearGradientView.Gradient {
        val endColor = context.getColorOrDefault(R.color.teaser_toi_gradient_end)
        return LinearGradientView.Gradient(
            0.6f,
            2.0,
            listOf(
                LinearGradientView.Gradient.Stop(0, 0.0f),
                LinearGradientView.Gradient.Stop(0, 0.1f),
                LinearGradientView.Gradient.Stop(endColor, 0.4f),
                LinearGradientView.Gradient.Stop(endColor, 1.0f),
            )
        )
    }

    /**
     * The same drawable serves as placeholder while loading and as the error image.
     */
    private fun setImage(imageSource: ImageSource) {
        val builder = ImageRequest.Builder(imageSource)
        builder.setErrorResId(R.drawable.ic_image_placeholder_teaser)
        builder.setPlaceholderResId(R.drawable.ic_image_placeholder_teaser)
        with(ImageViewExtensions) { binding.teaserToiImage.load(builder.build()) }
    }

    /**
     * The image is requested even when the view is hidden; a null position keeps the corner set by
     * an earlier bind.
     */
    private fun applyPictureOverPicture(layout: Layout.PictureOverPicture) {
        binding.teaserToiPictureOverPictureImage.apply {
            isVisible = layout.isVisible
            val builder = ImageRequest.Builder(layout.imageSource)
            builder.setErrorResId(R.drawable.ic_image_placeholder_teaser)
            builder.setPlaceholderResId(R.drawable.ic_image_placeholder_teaser)
            with(ImageViewExtensions) { this@apply.load(builder.build()) }
            layout.position?.let { position -> applyPictureOverPictureCorner(position) }
        }
    }

    /**
     * Every part of the layout is reapplied on each bind, because the reused views would otherwise
     * keep values from the previous teaser.
     */
    private fun applyLayout(layout: Layout) {
        applyVideoLayout(layout.video)
        applyMediaRatio(layout.mediaRatio)
        applyBackgroundColor(layout.backgroundColorResId)
        applyGuidelineMargin(layout.guidelineTopMarginResId)
        setCatchwordLayout(layout.catchword)
        setBulletPointsLayout(layout.bulletPoints)
        setImage(layout.imageSource)
        applyPictureOverPicture(layout.pictureOverPicture)
        setSubtitleLayout(layout.subtitle)
        setTitle(layout.title)
        setLabelLayout(layout.label)
        setSubtitlesBarrierVisible(layout.isBarrierSpaceVisible)
        applyVideoDurationLabel(layout.videoDurationLabel)
        setGradientTopVisible(layout.isGradientTopVisible)
    }

    private fun setGradientTopVisible(isGradientTopVisible: Boolean) {
        binding.teaserToiGradientTopView.isVisible = isGradientTopVisible
    }

    /**
     * Visibility and the label layout are set independently; the layout is passed through even
     * when the label is hidden.
     */
    private fun applyVideoDurationLabel(layout: Layout.VideoDurationLabel) {
        binding.videoDurationLabel.isVisible = layout.isVisible
        binding.videoDurationLabel.setLayout(layout.layout)
    }

    /**
     * The leading "h," makes ConstraintLayout derive the height from the width at width:height.
     * Example: a 400 px wide view gets 640 px height for 5:8 and about 533 px for 3:4. Mismatched
     * params are logged and the ratio is left unchanged.
     */
    private fun applyMediaRatio(mediaRatio: Layout.MediaRatio) {
        val layoutParams = binding.teaserToiMediaAspectRatioView.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams == null) {
            Timber.d(
                "Unable to update LayoutParams since the class is not matching: " +
                        binding.teaserToiMediaAspectRatioView.layoutParams
            )
            return
        }
        layoutParams.dimensionRatio = when (mediaRatio) {
            Layout.MediaRatio.FIVE_BY_EIGHT -> "h,5:8"
            Layout.MediaRatio.THREE_BY_FOUR -> "h,3:4"
        }
        binding.teaserToiMediaAspectRatioView.layoutParams = layoutParams
    }

    /**
     * The factory returns a wrapper; it is bound to the view model here, and only its Android view
     * is handed back for adding.
     */
    private fun createSportView(parent: ViewGroup, sportLiveEventLargeViewModel: SportLiveEventLargeViewModel): View {
        val view = sportViewFactory.createView(
            viewContext,
            parent,
            sportLiveEventLargeViewModel
        )
        view.bindViewModel(sportLiveEventLargeViewModel)
        return view.view
    }

    /**
     * UNSET pins the player's bottom to the media view and clears any ratio, so the height comes
     * from the constraints. SIXTEEN_BY_NINE frees the bottom and derives the height from the
     * width: 320 px wide gives 180 px tall.
     */
    private fun applyAspectRatio(aspectRatio: Layout.Video.AspectRatio) {
        val layoutParams = (playerView.layoutParams as ConstraintLayout.LayoutParams)
        when (aspectRatio) {
            Layout.Video.AspectRatio.UNSET -> {
                layoutParams.bottomToBottom = binding.teaserToiMediaAspectRatioView.id

                layoutParams.dimensionRatio = null
            }

            Layout.Video.AspectRatio.SIXTEEN_BY_NINE -> {
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET

                layoutParams.dimensionRatio = "h,16:9"
            }
        }
        playerView.layoutParams = layoutParams
    }

    /**
     * Read through the binding on each access; the player is the same view for the life of this
     * widget.
     */
    private val playerView: TeaserToiPlayerView
        get() = binding.teaserToiPlayerView

    /**
     * The root view's context, used to inflate the sport footer.
     */
    private val viewContext: Context
        get() = binding.root.context

    /**
     * Container that only addBulletPoints fills and only onDetached empties.
     */
    private val bulletPointsContainer: ViewGroup
        get() = binding.teaserToiBulletPointsContainerLinearLayout

    /**
     * Immutable description of everything applied once per bind; streamed parts, such as the
     * footer, badge and gradient bottom, are described by FooterLayout and GradientBottom instead.
     */
    data class Layout(
        @ColorRes val backgroundColorResId: Int,
        val bulletPoints: BulletPoints,
        val catchword: Catchword,
        @DimenRes val guidelineTopMarginResId: Int,
        val imageSource: ImageSource,
        val isBarrierSpaceVisible: Boolean,
        val isGradientTopVisible: Boolean,
        val label: TeaserLabelView.Layout,
        val mediaRatio: MediaRatio,
        val pictureOverPicture: PictureOverPicture,
        val subtitle: Subtitle,
        val title: String,
        val video: Video,
        val videoDurationLabel: VideoDurationLabel,
    ) {
        /**
         * Items are rendered only when isVisible is true; the list order is the display order.
         */
        data class BulletPoints(val isVisible: Boolean, val items: List<Item>) {
            data class Item(
                val iconColor: Color,
                @DimenRes val marginBottomResId: Int,
                val text: String,
            )
        }

        /**
         * Text and logo may each be null; both are passed on as they are.
         */
        data class Catchword(
            val isVisible: Boolean,
            val logo: Logo?,
            val text: String?,
        ) {
            data class Logo(@DrawableRes val drawableResId: Int, @DimenRes val heightResId: Int)
        }

        data class Subtitle(val isVisible: Boolean, val text: String?)

        /**
         * A null position means no corner is applied, so the previous placement stays.
         */
        data class PictureOverPicture(
            val imageSource: ImageSource?,
            val isVisible: Boolean,
            val position: Position?,
        ) {
            enum class Position {
                BOTTOM_LEFT,
                BOTTOM_RIGHT,
                TOP_LEFT,
                TOP_RIGHT,
            }
        }

        /**
         * Null fields skip their step in applyVideoLayout; isVisible always applies.
         */
        data class Video(
            val aspectRatio: AspectRatio?,
            val availableArea: AvailableArea?,
            val isVisible: Boolean,
        ) {
            enum class AvailableArea {
                FULL_VIEW,
                WITHIN_CONTENT,
            }

            enum class AspectRatio {
                SIXTEEN_BY_NINE,
                UNSET,
            }
        }

        /**
         * The nested layout may be null and is still forwarded to the label view.
         */
        data class VideoDurationLabel(val isVisible: Boolean, val layout: VideoDurationLabelTextView.Layout?)

        /**
         * Each value maps to a fixed "h,w:h" ratio string in applyMediaRatio.
         */
        enum class MediaRatio {
            FIVE_BY_EIGHT,
            THREE_BY_FOUR,
        }
    }

    /**
     * Every footer kind shares height, visibility and optional position, which setFooterLayout
     * applies before and after building the kind-specific children.
     */
    sealed interface FooterLayout {
        val height: Height
        val isVisible: Boolean
        val position: Position?

        data class Sport(
            override val height: Height,
            override val isVisible: Boolean,
            override val position: Position?,
            val sportLiveEventLargeViewModel: SportLiveEventLargeViewModel,
        ) : FooterLayout

        /**
         * Adds no children; used only to take up the given height.
         */
        data class PlaceHolder(
            override val height: Height,
            override val isVisible: Boolean,
            override val position: Position?,
        ) : FooterLayout

        /**
         * A null items list adds nothing, unlike an empty list only in intent; both leave the
         * container without children.
         */
        data class SolvoLin(
            override val height: Height,
            override val isVisible: Boolean,
            val items: List<Item>?,
            override val position: Position?,
        ) : FooterLayout {
            /**
             * One row of the SolvoLin footer; the accent colour tints the indicator, line and
             * date.
             */
            data class Item(
                val accentColor: Color,
                val formattedDate: String,
                @DimenRes val paddingBottomResId: Int,
                val title: String,
            )
        }

        /**
         * Zero and WrapContent are fixed sizes; ResId resolves a dimension and falls back to 0
         * when it is missing.
         */
        sealed interface Height {
            object Zero : Height

            object WrapContent : Height

            data class ResId(@DimenRes val resId: Int) : Height
        }

        /**
         * Selects which single constraint anchors the footer to the media view in
         * applyFooterPosition.
         */
        enum class Position {
            BELOW_MEDIA,
            OVER_MEDIA_BOTTOM
        }
    }

    /**
     * Picks between the two gradient builders; the bottom gradient stream emits these values.
     */
    enum class GradientBottom {
        WITH_FOOTER,
        WITHOUT_FOOTER
    }

    companion object {
        /**
         * The indicator is tinted only when the colour resolves, otherwise it keeps its existing
         * tint; setPadding sets only the bottom padding and sets the other three sides to 0.
         */
        private fun TeaserToiSolvoLinItemBinding.bind(layout: FooterLayout.SolvoLin.Item) {
            layout.accentColor.resolve(indicator.context)?.let { color ->
                indicator.background.setTint(color)
            }
            teaserToiSolvoLinLine.setBackgroundFromColor(layout.accentColor)
            date.text = layout.formattedDate
            date.applyTextColor(layout.accentColor)
            title.setPadding(
                0,
                0,
                0,
                title.context.getDimensionPixelSizeOrNull(layout.paddingBottomResId).orZero(),
            )
            title.text = layout.title
        }
    }
}
