/*
 * Renders a commercial teaser card from a single immutable Layout value and keeps its image
 * visibility in sync with a view-model stream. bind casts the generic view model, pushes every
 * Layout field through applyLayout, wires the embedded player, the throttled click and the
 * visibility subscription. Subscriptions share one CompositeDisposable, and bullet views are
 * appended to a container, so onRecycled must run before the view is bound again. release ends the
 * composite and the player for good.
 */
package ch.blick.news.widgets.widgets.teaser.toi.commercial.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setTextWithDrawableRes
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.Color
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.gradient.LinearGradientView
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.TeaserToiCommercialBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerView
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

import timber.log.Timber

class TeaserToiCommercialView(private val binding: TeaserToiCommercialBinding) : WidgetView(binding.root), ReleasableView {

    /**
     * Set on every bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: TeaserToiCommercialViewModel

    /**
     * Holds the visibility subscription; cleared on recycle so it can be reused, disposed on
     * release so later additions are disposed at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Reads the gap between bullet and text on each call, falling back to 0 when the dimension
     * cannot be resolved.
     */
    @Dimension
    private fun getBulletGapWidth() = context.getDimensionPixelSizeOrNull(
        R.dimen.teaserDetailsPagerBulletPoint_gap
    ).orZero()

    /**
     * Same lookup as the gap, so a missing bullet radius yields 0 instead of failing.
     */
    @Dimension
    private fun getBulletRadius() = context.getDimensionPixelSizeOrNull(
        R.dimen.bulletRadius
    ).orZero()

    private val bulletsContainer: ViewGroup get() = binding.teaserToiCommercialBulletPointsContainerLinearLayout
    private val context: Context get() = binding.root.context
    private val playerView : TeaserToiPlayerView get() = binding .teaserToiCommercialPlayerView

    /**
     * Resolved lazily from Koin under the "uiScheduler" qualifier on first use, which is the first
     * subscription.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject<Scheduler>(Scheduler::class.java, named("uiScheduler"))

    /**
     * Clearing the disposables stops the previous item's visibility updates, and removing the
     * bullet views is required because addBulletItems only appends; skipping it would stack old
     * bullets above new ones.
     */
    override fun onRecycled() {
        disposables.clear()
        bulletsContainer.removeAllViews()
        playerView.reset()
    }

    /**
     * The cast throws ClassCastException for any other view model type. The layout is applied
     * before the subscription, so the image first shows with its Layout settings and is then
     * toggled by the stream.
     */
    override fun bind(viewModel: WidgetViewModel) {
        viewModel as TeaserToiCommercialViewModel
        this.viewModel = viewModel
        applyLayout(viewModel.layout)

        val createGradient = createGradient()
        binding.gradient.setGradient(createGradient)

        playerView.setViewModel(viewModel.playerViewModel)

        binding.root.setThrottledClickHandler {
            viewModel.emitClick()
        }

        subscribeToImageVisibility(viewModel)
    }

    /**
     * Updates are moved to the UI scheduler before touching views; an error is logged and ends the
     * stream, leaving the image at its last visibility.
     */
    private fun subscribeToImageVisibility(viewModel: TeaserToiCommercialViewModel) {
        viewModel.observeVisibility()
            .observeOn(uiScheduler)
            .subscribe({
                setImageVisible(it)
            }, {
                Timber.e(it)
            }).addTo(disposables)
    }

    private fun setImageVisible(isImageVisible: Boolean) {
        binding.teaserToiCommercialImage.isVisible = isImageVisible
    }

    /**
     * Each Layout field maps to exactly one apply step; the steps touch separate views, so their
     * order only matters for the shared bullets container, which onRecycled empties.
     */
    private fun applyLayout(layout: Layout) {
        applyAspectRatio(layout.aspectRatio)
        setBorderVisible(layout.isBorderVisible)
        loadImage(layout.imageSource)
        applyBadge(layout.badge)
        applyBulletPoints(layout.bulletPoints)
        applyVideoVisibility(layout.isVideoVisible)
        applyCatchword(layout.catchword)
        applySubtitle(layout.subtitle)
        applyTitle(layout.title)
        applyLabel(layout.label)
        applySponsored(layout.sponsored)
        applyVideoDurationLabel(layout.videoDurationLabel)
        applyCommercialBarrierSpaceVisibility(layout.isCommercialBarrierSpaceVisible)
    }

    private fun applyLabel(layout: TeaserLabelView.Layout) = binding.label.setLayout(layout)

    /**
     * The ratio string uses ConstraintLayout's "width:height" format, e.g. THREE_BY_FOUR becomes
     * "3:4". Reassigning layoutParams makes the view pick up the new ratio; the cast requires the
     * container's parent to be a ConstraintLayout.
     */
    private fun applyAspectRatio(aspectRatio: Layout.AspectRatio) {
        val ratio = when (aspectRatio) {
            Layout.AspectRatio.ONE_BY_ONE -> "1:1"
            Layout.AspectRatio.THREE_BY_FOUR -> "3:4"
        }

        binding.teaserToiCommercialContainerConstraintLayout.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = ratio
            this.layoutParams = layoutParams
        }
    }

    private fun applyBadge(layout: Layout.Badge) {
        binding.badge.apply {
            isVisible = layout.isVisible
            text = layout.text
        }
    }

    /**
     * Two transparent stops followed by two stops in blickBlack, or the extension's fallback color
     * when that color cannot be read; the gradient is rebuilt on every bind.
     */
    private fun createGradient(): LinearGradientView.Gradient {
        val background = context.getColorOrDefault(R.color.blickBlack)
        return LinearGradientView.Gradient(
            0.6f,
            2.0,
            listOf(
                LinearGradientView.Gradient.Stop(android.graphics.Color.TRANSPARENT, 0f),
                LinearGradientView.Gradient.Stop(android.graphics.Color.TRANSPARENT, 0.1f),
                LinearGradientView.Gradient.Stop(background, 0.4f),
                LinearGradientView.Gradient.Stop(background, 1f)
            )
        )
    }

    private fun setBorderVisible(isBorderVisible: Boolean) {
        binding.teaserToiCommercialBorderView.isVisible = isBorderVisible
    }

    /**
     * The same placeholder drawable is shown while loading and when loading fails.
     */
    private fun loadImage(imageSource: ImageSource) {
        with(ImageViewExtensions) {
            binding.teaserToiCommercialImage.load(ImageRequest.Builder(imageSource).apply {
                setErrorResId(R.drawable.ic_placeholder_image)
                setPlaceholderResId(R.drawable.ic_placeholder_image)
            }.build())
        }
    }

    private fun applyCatchword(layout: Layout.Catchword) {
        binding.catchword.apply {
            isVisible = layout.isVisible
            // When the catchword has no logo, both drawable and height are passed as null.
            setTextWithDrawableRes(layout.text, layout.logo?.drawableResId, layout.logo?.heightResId)
        }
    }

    private fun applyCommercialBarrierSpaceVisibility(isVisible: Boolean) {
        binding.teaserToiCommercialSubtitlesBarrierSpace.isVisible = isVisible
    }

    private fun applyVideoVisibility(isVideoVisible: Boolean) {
        playerView.isVisible = isVideoVisible
    }

    /**
     * Text and logo visibility are set independently, so either can show alone.
     */
    private fun applySponsored(layout: Layout.Sponsored) {
        binding.sponsoredText.apply {
            isVisible = layout.isTextVisible
            text = layout.text
        }
        binding.sponsoredLogo.apply {
            isVisible = layout.isLogoVisible
            // The logo is requested even when isLogoVisible is false.
            with(ImageViewExtensions) {
                this@apply.load(ImageRequest.Builder(layout.logoImageSource).apply {
                    setErrorResId(R.drawable.ic_placeholder_image)
                    setPlaceholderResId(R.drawable.ic_placeholder_image)
                }.build())
            }
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // The end margin comes from a resource id per layout; an unresolvable id gives 0.
            params.marginEnd = context.getDimensionPixelSizeOrNull(layout.logoMarginEndResId).orZero()
            layoutParams = params
        }
    }

    private fun applySubtitle(layout: Layout.Subtitle) {
        binding.subtitle.apply {
            isVisible = layout.isVisible
            text = layout.text
        }
    }

    private fun applyVideoDurationLabel(videoDurationLabel: Layout.VideoDurationLabel) {
        binding.videoDurationLabel.apply {
            isVisible = videoDurationLabel.isVisible
            setLayout(videoDurationLabel.layout)
        }
    }

    private fun applyTitle(layout: Layout.Title) {
        binding.title.apply {
            text = layout.text
            // Title style is switched per bind, so different teasers can share one recycled view
            // with different typography.
            setTextAppearance(layout.textAppearanceResId)
        }
    }

    /**
     * When hidden, the container is left as onRecycled emptied it; no items are added.
     */
    private fun applyBulletPoints(layout: Layout.BulletPoints) {
        bulletsContainer.isVisible = layout.isVisible
        if (!layout.isVisible) {
            return
        }
        addBulletItems(layout.items)
    }

    private fun addBulletItems(items: List<Layout.BulletPoints.Item>) {
        val context = bulletsContainer.context

        items.forEach { item ->
            bulletsContainer.addView(
                createBulletView(context, item),
                ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // A null margin id or one that cannot be resolved gives a bottom margin of 0,
                    // e.g. the last item can pass null to sit flush.
                    bottomMargin = item.marginBottomResId?.let(context::getDimensionPixelSizeOrNull).orZero()
                })
        }
    }

    /**
     * Views are built in code with the bullet text style as default style resource, one TextView
     * per item.
     */
    private fun createBulletView(context: Context, item: Layout.BulletPoints.Item) =
        TextView(context, null, 0, R.style.TeaserDetailsPagerBulletText).apply {
            text = createBulletText(context, item)
        }

    /**
     * The span covers the whole text, from 0 to its length; if the item's color cannot be resolved
     * the bullet is drawn in black.
     */
    private fun createBulletText(context: Context, item: Layout.BulletPoints.Item): Spannable =
        SpannableString(item.text).also { span ->
            span.setSpan(
                BulletSpan(
                    getBulletRadius(),
                    item.iconColor.resolve(context) ?: android.graphics.Color.BLACK,
                    getBulletGapWidth()
                ),
                0,
                item.text.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

    /**
     * Unlike onRecycled, this disposes the composite permanently, so the view must not be bound
     * again afterwards.
     */
    override fun release() {
        disposables.dispose()
        playerView.release()
    }

    companion object

    /**
     * Plain data consumed only by applyLayout; nullable texts and layouts are passed through to
     * the target views as they are.
     */
    data class Layout(
        val aspectRatio: AspectRatio,
        val badge: Badge,
        val bulletPoints: BulletPoints,
        val catchword: Catchword,
        val imageSource: ImageSource,
        val isBorderVisible: Boolean,
        val isCommercialBarrierSpaceVisible: Boolean,
        val isVideoVisible: Boolean,
        val label: TeaserLabelView.Layout,
        val sponsored: Sponsored,
        val subtitle: Subtitle,
        val title: Title,
        val videoDurationLabel: VideoDurationLabel
    ) {

        /**
         * Each value maps to one ConstraintLayout ratio string in applyAspectRatio.
         */
        enum class AspectRatio {
            ONE_BY_ONE,
            THREE_BY_FOUR
        }

        data class Catchword(val isVisible: Boolean, val logo: Logo?, val text: String?) {

            data class Logo(@DrawableRes val drawableResId: Int, @DimenRes val heightResId: Int)

        }

        data class Badge(val isVisible: Boolean, val text: String?)

        data class BulletPoints(val isVisible: Boolean, val items: List<Item>) {

            /**
             * iconColor is resolved against the container's context when the bullet is drawn.
             */
            data class Item(val iconColor: Color, @DimenRes val marginBottomResId: Int?, val text: String)

        }

        data class Subtitle(val isVisible: Boolean, val text: String?)

        data class Title(val text: String, @StyleRes val textAppearanceResId: Int)

        data class Commercial(
            var isLogoVisible: Boolean,
            var isTextVisible: Boolean,
            var logoUrl: String?,
            var text: String?)

        data class Sponsored(
            val isLogoVisible: Boolean,
            val isTextVisible: Boolean,
            @DimenRes val logoMarginEndResId: Int,
            val logoImageSource: ImageSource?,
            val text: String?
        )

        /**
         * The nested layout is passed to the label even when isVisible is false.
         */
        data class VideoDurationLabel(val isVisible : Boolean, val layout: VideoDurationLabelTextView.Layout?)
    }
}
