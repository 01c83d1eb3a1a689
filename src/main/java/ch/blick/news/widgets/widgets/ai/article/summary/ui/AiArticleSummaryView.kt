/*
 * Shows an article summary as a list of bulleted text rows inside a content container that can be
 * collapsed and expanded with an animation. bind stores the view model, then builds one styled
 * TextView per ItemLayout, installs the click handlers and subscribes to three view model streams.
 * Those streams set the show-more icon, the visibility of each section, and the actions that
 * animate the container's height between a fixed collapsed height and its measured full height.
 * All subscriptions share one CompositeDisposable: onRecycled empties it so the view can be bound
 * again, while release disposes it for good.
 */
package ch.blick.news.widgets.widgets.ai.article.summary.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.AiArticleSummaryBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class AiArticleSummaryView(
    private val binding: AiArticleSummaryBinding,
) : WidgetView(binding.root), ReleasableView {

    private val viewContext: Context
        get() = binding.root.context

    /**
     * Each lazy value is resolved on first use from the root view's context. The bullet values are
     * resolved when the first item span is built, and collapsedHeight on the first collapse.
     */
    private val bulletColor: Int by lazy { resolveBulletColor() }
    private val bulletRadius: Int by lazy { resolveBulletRadius() }
    private val bulletGapWidth: Int by lazy { resolveBulletGapWidth() }
    /**
     * The collapsed height comes from the image size dimension, so a collapsed summary is as tall
     * as that image. It is 0 if the lookup yields null.
     */
    private val collapsedHeight: Int by lazy { resolveCollapsedHeight() }

    /**
     * The click handlers read this property, and bind sets it before installing them. Reading it
     * before any bind throws UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: AiArticleSummaryViewModel
    /**
     * clear() in onRecycled allows later reuse. After dispose() in release, RxJava disposes any
     * subscription added here straight away.
     */
    private val disposables = CompositeDisposable()
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    /**
     * Paint flags persist on the TextView, so the underline is set once here rather than on every
     * bind.
     */
    init {
        setupMoreInfoUnderline()
    }

    override fun bind(viewModel: WidgetViewModel) {
        val aiViewModel = viewModel as AiArticleSummaryViewModel
        this.viewModel = aiViewModel
        // Rows are appended to the container, not replaced. This relies on onRecycled having
        // emptied the container, or a second bind would duplicate the rows.
        addItemViews(aiViewModel.itemLayouts)
        setTitleText(aiViewModel.buttonLabel)
        setupMoreInfoClick()
        setupShowMoreClick()
        subscribeToViewModel(aiViewModel)
    }

    override fun onRecycled() {
        // Removing the rows and clearing subscriptions means the next bind starts from an empty
        // container, and the old view model can no longer drive this view.
        binding.aiArticleSummaryBulletPointsContainer.removeAllViews()
        disposables.clear()
    }

    @ColorInt
    private fun resolveBulletColor(): Int {
        return viewContext.getColorOrDefault(R.color.ai_summary_title)
    }

    @Px
    private fun resolveBulletGapWidth(): Int {
        return viewContext.getDimensionPixelSizeOrNull(R.dimen.ai_summary_gap_width).orZero()
    }

    @Px
    private fun resolveBulletRadius(): Int {
        return viewContext.getDimensionPixelSizeOrNull(R.dimen.ai_summary_bullet_radius).orZero()
    }

    @Dimension
    private fun resolveCollapsedHeight(): Int {
        return viewContext.getDimensionPixelSizeOrNull(R.dimen.ai_summary_image_size).orZero()
    }

    private fun setTitleText(title: String?) {
        binding.badgeText.text = title
    }

    private fun addItemViews(itemLayouts: List<ItemLayout>) {
        itemLayouts.forEach { item ->
            val itemView = createItemView(item.text)
            // A null resource id, or a dimension lookup that yields null, both give a bottom
            // margin of 0.
            val marginBottom = item.marginBottomResId
                ?.let { viewContext.getDimensionPixelSizeOrNull(it) }
                .orZero()
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                bottomMargin = marginBottom
            }
            binding.aiArticleSummaryBulletPointsContainer.addView(itemView, layoutParams)
        }
    }

    private fun createItemView(itemText: String): TextView {
        // The four-argument constructor with a defStyleAttr of 0 applies the style resource as the
        // default style.
        val textView = TextView(viewContext, null, 0, R.style.TextView_AiArticleSummary)
        textView.text = createBulletSpannable(itemText)
        return textView
    }

    private fun createBulletSpannable(text: String): Spannable {
        return SpannableString(text).apply {
            // The single span covers the whole string, from 0 to its length, so each row gets
            // exactly one bullet drawn with the lazily resolved gap, color and radius.
            setSpan(
                BulletSpan(bulletGapWidth, bulletColor, bulletRadius),
                0,
                text.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
    }

    private fun setupMoreInfoUnderline() {
        binding.aiArticleSummaryMoreInfoText.paintFlags =
            binding.aiArticleSummaryMoreInfoText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun setupMoreInfoClick() {
        binding.aiArticleSummaryMoreInfoText.setThrottledClickHandler {
            // The displayed text is passed as a String, or null when the TextView has no text.
            viewModel.onMoreInfoClick(binding.aiArticleSummaryMoreInfoText.text?.toString())
        }
    }

    private fun subscribeToViewModel(viewModel: AiArticleSummaryViewModel) {
        // Handlers touch views, so each stream is observed on the UI scheduler. An error is only
        // logged, and that stream then stops delivering for this bind.
        viewModel.actions
            .observeOn(uiScheduler)
            .subscribe(
                { action -> handleViewModelAction(action) },
                { throwable -> Timber.e(throwable) },
            )
            .addTo(disposables)

        viewModel.observeShowMoreButton()
            .observeOn(uiScheduler)
            .subscribe(
                { layout -> setShowMoreButtonLayout(layout) },
                { throwable -> Timber.e(throwable) },
            )
            .addTo(disposables)

        viewModel.observeVisibility()
            .observeOn(uiScheduler)
            .subscribe(
                { layout -> setVisibilityLayout(layout) },
                { throwable -> Timber.e(throwable) },
            )
            .addTo(disposables)
    }

    /**
     * The when covers the two action objects handled here: collapse and expand.
     */
    private fun handleViewModelAction(action: AiArticleSummaryViewModelAction) {
        when (action) {
            CollapseWithAnimationAction -> collapseWithAnimation()
            ExpandWithAnimationAction -> expandWithAnimation()
        }
    }

    private fun collapseWithAnimation() {
        val contentContainer = binding.aiArticleSummaryContentContainer
        // The animation starts from the current laid-out height. For example, a 600 px container
        // animates down to collapsedHeight, say 120 px.
        val startHeight = contentContainer.height
        val endHeight = collapsedHeight
        // The shader is shown before the collapse starts and hidden at once when expanding, so it
        // covers the cut-off text only while the container is short.
        binding.aiArticleSummaryShaderView.isVisible = true
        createHeightAnimator(startHeight, endHeight, contentContainer).start()
    }

    private fun expandWithAnimation() {
        val contentContainer = binding.aiArticleSummaryContentContainer
        val startHeight = contentContainer.height
        // The target height is measured fresh each time, so it follows the current width and rows.
        val endHeight = measureExpandedHeight()
        binding.aiArticleSummaryShaderView.isGone = true
        createHeightAnimator(startHeight, endHeight, contentContainer).start()
    }

    private fun setShowMoreButtonLayout(layout: ShowMoreButtonLayout) {
        binding.aiArticleSummaryShowMoreImage.setImageDescriptionRes(layout.labelResId)
        binding.aiArticleSummaryShowMoreImage.setImageResource(layout.drawableResId)
    }

    private fun setVisibilityLayout(layout: VisibilityLayout) {
        binding.aiArticleSummaryBlockerText.isVisible = layout.isBlockerTextVisible
        binding.aiArticleSummaryBulletPointsContainer.isVisible = layout.isItemsContainerVisible
        binding.aiArticleSummaryDisclaimerImage.isVisible = layout.isDisclaimerImageVisible
        binding.aiArticleSummaryDisclaimerText.isVisible = layout.isDisclaimerTextVisible
        binding.aiArticleSummaryMoreInfoText.isVisible = layout.isMoreInfoTextVisible
    }

    private fun setupShowMoreClick() {
        binding.aiArticleSummaryShowMoreImage.setThrottledClickHandler {
            viewModel.toggleExpanded()
        }
    }

    // Full height of the content at its current width, unconstrained vertically.
    @Dimension
    private fun measureExpandedHeight(): Int {
        val contentContainer = binding.aiArticleSummaryContentContainer
        // An EXACTLY spec at the current width combined with an UNSPECIFIED height lets the
        // children report their full wrapped height. If the container has not been laid out yet,
        // its width is 0 and the result reflects a zero width.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(contentContainer.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        contentContainer.measure(widthSpec, heightSpec)
        return contentContainer.measuredHeight
    }

    private fun createHeightAnimator(
        startHeight: Int,
        endHeight: Int,
        targetView: View,
    ): ValueAnimator {
        // For example, 120 to 600 over 300 ms with AccelerateInterpolator starts slowly and speeds
        // up. After the last frame, height stays a fixed pixel value rather than WRAP_CONTENT.
        return ValueAnimator.ofInt(startHeight, endHeight).apply {
            duration = ANIMATION_DURATION_MS
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                // The existing LayoutParams are changed in place. Changing the field does not
                // re-lay out the view by itself, so requestLayout is called on every frame.
                targetView.layoutParams.height = it.animatedValue as Int
                targetView.requestLayout()
            }
        }
    }

    /**
     * Unlike onRecycled, this is permanent: subscriptions made by any later bind are disposed as
     * soon as they are added.
     */
    override fun release() {
        disposables.dispose()
    }

    /**
     * A null marginBottomResId gives a row with no bottom margin.
     */
    data class ItemLayout(
        @param:DimenRes val marginBottomResId: Int?,
        val text: String,
    )

    /**
     * Both resources are applied on each emission, so the icon and its spoken label change
     * together.
     */
    data class ShowMoreButtonLayout(
        @param:DrawableRes val drawableResId: Int,
        @param:StringRes val labelResId: Int,
    )

    /**
     * Each flag maps to the visibility of exactly one view in setVisibilityLayout.
     */
    data class VisibilityLayout(
        val isBlockerTextVisible: Boolean,
        val isDisclaimerImageVisible: Boolean,
        val isDisclaimerTextVisible: Boolean,
        val isItemsContainerVisible: Boolean,
        val isMoreInfoTextVisible: Boolean,
    )

    companion object {
        private const val ANIMATION_DURATION_MS = 300L

        /**
         * This sets the accessibility description from a string resource, so the toggle icon's
         * current meaning can be announced.
         */
        private fun ImageView.setImageDescriptionRes(@StringRes stringResId: Int) {
            contentDescription = context.getStringOrNull(stringResId)
        }
    }
}
