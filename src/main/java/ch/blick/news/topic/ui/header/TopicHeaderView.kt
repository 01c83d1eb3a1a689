/*
 * Shows a collapsing topic header with a title, a subtitle, background and logo images, an
 * optional sponsor row and a toolbar. A caller passes a Layout to setLayout, which fills the
 * texts, loads the images, inserts the sponsor and rebuilds the toolbar's back and user icons.
 * setSubscriptionIcons then adds right-hand icons, and their taps reach subscriptionIconListener.
 * While the enclosing container scrolls, onScrollOffsetChanged fades and shrinks the content by
 * the scrolled fraction and shifts the toolbar. Top-level helpers wrap the Layout callbacks into
 * click listeners.
 */
package ch.blick.news.topic.ui.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.interfaces.Link
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.topic.R
import ch.blick.news.topic.databinding.TopicHeaderBinding
import ch.blick.news.topic.databinding.TopicHeaderSponsorBinding
import timber.log.Timber
import kotlin.math.abs

class TopicHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Called with the enum value of the tapped subscription icon; while null, taps on those icons
     * do nothing.
     */
    var subscriptionIconListener: ((SubscriptionIcon) -> Unit)? = null

    /**
     * Pixel size of the two_grid_units dimension, or 0 when it can't be read, used only to offset
     * the logo while scrolling.
     */
    private val twoGridUnits by lazy { context.twoGridUnitsPx() }

    /**
     * The sponsor view currently attached, kept so a later addSponsorView can remove it and
     * scrolling can fade it; null until a Layout with a sponsor is set.
     */
    private var sponsorView: View? = null

    /**
     * Inflating with this view as parent puts the layout's children directly into this
     * ConstraintLayout.
     */
    private val binding: TopicHeaderBinding = TopicHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Pushes the top guideline down by the status bar height so views anchored to it start below
     * the bar; if the guideline's params aren't ConstraintLayout params, it only logs and leaves
     * the layout as is.
     */
    fun applyStatusBarInset(insetsTop: Int) {
        val guidelineLayoutParams = binding.guidelineTop.layoutParams as? LayoutParams
            ?: return Timber.e(
                message = "Unable to update LayoutParams since the class is not matching: " +
                    binding.guidelineTop.layoutParams,
            )

        guidelineLayoutParams.guideBegin = insetsTop
        // Assigning the params back is what makes the new guideBegin take effect.
        binding.guidelineTop.layoutParams = guidelineLayoutParams
    }

    fun setLayout(layout: Layout) {
        binding.titleText.text = layout.title
        binding.subtitleText.text = layout.subtitle

        with(ImageViewExtensions) {
            binding.backgroundImage.load(
                ImageRequest.Builder(layout.backgroundImageSource)
                    .setErrorResId(R.drawable.ic_seamless_image)
                    .setPlaceholderResId(R.drawable.ic_seamless_image)
                    .build(),
            )

            binding.logoImage.load(
                ImageRequest.Builder(layout.logoImageSource)
                    .setErrorResId(R.drawable.ic_logo_small)
                    .setPlaceholderResId(R.drawable.ic_logo_small)
                    .build(),
            )
        }

        // When sponsor is null, nothing is added here and a sponsor view from an earlier call
        // stays in place.
        if (layout.sponsor != null) {
            addSponsorView(layout.sponsor)
        }

        setToolbarLayout(layout.toolbar)
    }

    /**
     * A null listener is passed through to setThrottledClickHandler unchanged.
     */
    fun setOnSubtitleClickListener(listener: ((View) -> Unit)?) {
        binding.subtitleText.setThrottledClickHandler(onClickListener = listener)
    }

    /**
     * Clears every known subscription icon first, so repeated calls replace the icons instead of
     * piling them up; an empty list just clears. Items are added last-to-first.
     */
    fun setSubscriptionIcons(subscriptionIcons: List<SubscriptionIcon>) {
        clearSubscriptionIcons()

        for (item in subscriptionIcons.reversed()) {
            binding.toolbar.addRightIcon(
                drawable = item.drawableResId,
                onClick = onSubscriptionIconClick(item),
                styleRes = item.styleResId,
                tag = item.tag,
            )
        }
    }

    fun setUserToolbarIconLayout(layout: Toolbar.UserIconLayout) {
        binding.toolbar.setUserIconLayout(colorRes = R.color.text, layout = layout)
    }

    /**
     * Example: offset -150 with range 300 gives progress 0.5, so alpha 0.5 and logo scale 0.75.
     * The sponsor is then not clickable, because 0.5 is not above MIN_ALPHA.
     */
    fun onScrollOffsetChanged(verticalOffset: Int, totalScrollRange: Int) {
        val absVerticalOffset = abs(verticalOffset).toFloat()
        val progress = absVerticalOffset / totalScrollRange

        val adjustedAlpha = 1f - progress
        binding.subtitleText.alpha = adjustedAlpha
        binding.titleText.alpha = adjustedAlpha
        sponsorView?.alpha = adjustedAlpha
        sponsorView?.isClickable = adjustedAlpha > MIN_ALPHA
        with(binding.logoImage) {
            val scale = 1f - progress * 0.5f
            scaleX = scale
            scaleY = scale
            // The logo is moved down by the scrolled distance, minus a share of two grid units
            // plus half its scaled height, so it rises gradually as progress grows.
            translationY =
                absVerticalOffset - (twoGridUnits + height * scale / 2) * progress
        }
        // Moves the toolbar down by exactly the scrolled distance.
        binding.toolbar.translationY = absVerticalOffset
    }

    /**
     * Looks the add icon up by its enum tag; null when that icon isn't in the toolbar.
     */
    val addSubscriptionIcon: View?
        get() = binding.toolbar.findViewWithTag(SubscriptionIcon.ADD_SUBSCRIPTION.tag)

    val toolbar: Toolbar
        get() = binding.toolbar

    /**
     * Inflates the sponsor, wires its click and swaps out any earlier sponsor view. It then
     * rewires constraints: the sponsor sits below the subtitle and is tied to this view's bottom,
     * and the subtitle's bottom moves from the parent to the sponsor's top.
     */
    private fun addSponsorView(sponsor: Layout.Sponsor) {
        val sponsorView = inflateSponsorView(sponsor, parent = this)
        sponsorView.setThrottledClickHandler(onClickListener = onSponsorClick(sponsor))
        // The sponsor view of an earlier call is replaced, not kept beside the new one.
        removeView(this.sponsorView)
        addView(sponsorView)

        // Place the sponsor below the subtitle, anchored to the bottom of this view
        val sponsorConstraintLayoutParams = sponsorView.layoutParams as? LayoutParams
        if (sponsorConstraintLayoutParams == null) {
            Timber.e(
                message = "Unable to update LayoutParams since the class is not matching: " +
                    sponsorView.layoutParams,
            )
        } else {
            sponsorConstraintLayoutParams.topToBottom = binding.subtitleText.id
            sponsorConstraintLayoutParams.bottomToBottom = id
            sponsorView.layoutParams = sponsorConstraintLayoutParams
        }

        val subtitleTextConstraintLayoutParams = binding.subtitleText.layoutParams as? LayoutParams
        if (subtitleTextConstraintLayoutParams == null) {
            Timber.e(
                message = "Unable to update LayoutParams since the class is not matching: " +
                    binding.subtitleText.layoutParams,
            )
        } else {
            subtitleTextConstraintLayoutParams.bottomToBottom = View.NO_ID
            subtitleTextConstraintLayoutParams.bottomToTop = sponsorView.id
            binding.subtitleText.layoutParams = subtitleTextConstraintLayoutParams
        }

        this.sponsorView = sponsorView
    }

    private fun inflateSponsorView(sponsor: Layout.Sponsor, parent: ViewGroup): View {
        val binding = TopicHeaderSponsorBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        // A fresh id is needed because the subtitle is constrained to sponsorView.id below, and a
        // view without an id couldn't be a constraint target.
        binding.root.id = generateViewId()
        binding.bind(sponsor)
        return binding.root
    }

    /**
     * Removes by each enum tag, which covers every icon setSubscriptionIcons can have added.
     */
    private fun clearSubscriptionIcons() {
        SubscriptionIcon.entries.forEach { subscriptionIcon ->
            binding.toolbar.removeIconByTag(tag = subscriptionIcon.tag)
        }
    }

    private fun setToolbarLayout(layout: Layout.Toolbar) {
        with(binding.toolbar) {
            // Emptying the toolbar first keeps repeated setLayout calls from stacking back and
            // user icons.
            removeAllViews()
            addLeftIcon(
                drawable = R.drawable.ic_back,
                onClick = onBackIconClick(layout),
                styleRes = R.style.ToolbarIconTouchTarget,
            )
            addUserIcon(
                onClick = onUserIconClick(layout),
                styleRes = R.style.ToolbarIconTouchTarget,
            )
        }
    }

    companion object {
        /**
         * Unlike the header images, the sponsor image request sets no placeholder or error
         * drawable.
         */
        private fun TopicHeaderSponsorBinding.bind(sponsor: Layout.Sponsor) {
            with(ImageViewExtensions) {
                sponsorImage.load(ImageRequest.Builder(sponsor.imageSource).build())
            }
            sponsorText.text = sponsor.text
        }
    }

    data class Layout(
        val backgroundImageSource: ImageSource?,
        val logoImageSource: ImageSource?,
        val sponsor: Sponsor?,
        val subtitle: String?,
        val title: String?,
        val toolbar: Toolbar,
    ) {
        data class Sponsor(
            val imageSource: ImageSource?,
            val link: Link?,
            val onClick: (link: Link?) -> Unit,
            val text: String?,
        )

        data class Toolbar(
            val onBackIconClick: () -> Unit,
            val onUserIconClick: () -> Unit,
        )
    }

    enum class SubscriptionIcon(
        @DrawableRes val drawableResId: Int,
        @StyleRes val styleResId: Int,
    ) {
        ACTIVE_SUBSCRIPTION(R.drawable.ic_check, R.style.ToolbarIconTouchTarget),
        ADD_SUBSCRIPTION(R.drawable.ic_sheet_news_plus, R.style.ToolbarIconTouchTarget),
        MANAGE_SUBSCRIPTION_WITH_CHANNELS(
            R.drawable.ic_sheet_news_money,
            R.style.SubscriptionIconTouchTarget,
        ),
        MANAGE_SUBSCRIPTION_WITHOUT_CHANNELS(
            R.drawable.ic_sheet_setting_new,
            R.style.SubscriptionIconTouchTarget,
        ),
        ;

        /**
         * Using the enum name makes each icon's tag unique, which finding and removing icons by
         * tag relies on.
         */
        val tag: String = name
    }
}

private fun Context.twoGridUnitsPx(): Int =
    getDimensionPixelSizeOrNull(R.dimen.two_grid_units).orZero()

/**
 * The listener property is read at tap time, so replacing subscriptionIconListener later also
 * affects icons that are already shown.
 */
private fun TopicHeaderView.onSubscriptionIconClick(
    subscriptionIcon: TopicHeaderView.SubscriptionIcon,
): View.OnClickListener =
    View.OnClickListener {
        subscriptionIconListener?.invoke(subscriptionIcon)
    }

/**
 * Passes the sponsor's own link, which may be null, to its callback.
 */
private fun onSponsorClick(sponsor: TopicHeaderView.Layout.Sponsor): (View) -> Unit =
    {
        sponsor.onClick(sponsor.link)
    }

private fun onBackIconClick(toolbar: TopicHeaderView.Layout.Toolbar): View.OnClickListener =
    View.OnClickListener {
        toolbar.onBackIconClick()
    }

private fun onUserIconClick(toolbar: TopicHeaderView.Layout.Toolbar): View.OnClickListener =
    View.OnClickListener {
        toolbar.onUserIconClick()
    }

/**
 * The sponsor stays clickable only while its alpha is strictly above this value, that is, before
 * half the scroll range is covered.
 */
private const val MIN_ALPHA = 0.5f
