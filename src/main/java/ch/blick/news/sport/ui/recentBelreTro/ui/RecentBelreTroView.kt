/*
 * Shows a row of recent match outcome items inside a frame that paints either a bordered
 * background with an abbreviation or a plain background. setLayout stores the Layout, shows or
 * hides the no-data text, pads the items container and recomputes how many items fit.
 * onSizeChanged recomputes that count when the size changes. Both then post updateContent, which
 * rebuilds the container only when both the layout and the count are set, and logs an error
 * otherwise. onDraw reads the same layout to choose the background.
 */
package ch.blick.news.sport.ui.recentBelreTro.ui

import sportbinding.ViewRecentBelreTroBinding
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import androidx.core.view.isVisible
import di.Injection
import drawing.BackgroundDrawer
import extensions.dimenOrNull
import extensions.orZero
import logging.ErrorLogger

class RecentBelreTroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val backgroundDrawer: BackgroundDrawer by Injection.inject(BackgroundDrawer::class.java)

    /**
     * Null until setLayout runs; while it is null, onDraw paints nothing and updateContent only
     * logs.
     */
    private var layout: Layout? = null
    /**
     * Number of items that fit the current width; null until the first size change or setLayout
     * call.
     */
    private var maxItemsCount: Int? = null

    private val binding: ViewRecentBelreTroBinding =
        ViewRecentBelreTroBinding.inflate(LayoutInflater.from(context), this)

    data class Layout(
        val abbreviation: String?,
        val isNoDataVisible: Boolean,
        @DimenRes val itemWidthResId: Int,
        @DimenRes val itemsContainerHorizontalPaddingResId: Int,
        val recentMatchOutcomeLayouts: List<RecentMatchOutcomeView.Layout>,
        val shouldDrawBorderWithAbbreviation: Boolean,
    )

    init {
        // A FrameLayout skips its own drawing by default, so without this onDraw would never paint
        // the background.
        setWillNotDraw(false)
    }

    private fun createLayoutView(layout: RecentMatchOutcomeView.Layout, paddingTop: Int): View {
        return RecentMatchOutcomeView(context).apply {
            setLayout(layout)
            // Inside apply these padding getters belong to the new item, so only its top padding
            // is replaced.
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }

    private fun computeMaxItemsCount(containerWidth: Int, itemWidth: Int): Int {
        // Integer division floors the result, so a width of 350 with items 100 wide gives 3; an
        // item width of 0 yields 0 items rather than a division by zero.
        return if (itemWidth == 0) 0 else containerWidth / itemWidth
    }

    private fun shouldDrawBorder() = layout?.shouldDrawBorderWithAbbreviation ?: false

    private fun updateContent() {
        layout?.let { layout ->
            maxItemsCount?.let { maxItemsCount ->
                populateItems(
                    itemWidth = getRecentMatchOutcomeItemWidth(),
                    recentMatchOutcomeLayouts = layout.recentMatchOutcomeLayouts,
                    maxItemsCount = maxItemsCount
                )
            } ?: ErrorLogger.log("Unable to update content because maxItemsCount is null")
        } ?: ErrorLogger.log("Unable to update content because layout is null")
    }

    /**
     * With a border, items move down by half the border height, so a border 12 high gives 6 of top
     * padding.
     */
    private val itemPaddingTop get() =
        if (shouldDrawBorder()) backgroundDrawer.borderHeight() / 2
        else 0

    /**
     * Falls back to 0 when there is no layout or the dimension cannot be resolved, which makes the
     * item count 0.
     */
    private fun getRecentMatchOutcomeItemWidth() =
        layout?.itemWidthResId
            ?.let { context.dimenOrNull(it) }
            .orZero()

    private fun populateItems(
        itemWidth: Int,
        recentMatchOutcomeLayouts: List<RecentMatchOutcomeView.Layout>,
        maxItemsCount: Int
    ) {
        val paddingTop = itemPaddingTop
        val container = binding.recentBelreTroContainerLinearLayout

        // Clears earlier items so repeated updates do not stack views.
        container.removeAllViews()

        // Takes the first maxItemsCount layouts and then reverses them, so layouts A, B, C, D with
        // a count of 3 appear as C, B, A, each at the resolved item width.
        recentMatchOutcomeLayouts
            .take(maxItemsCount)
            .map {
                createLayoutView(it, paddingTop)
            }
            .reversed()
            .forEach { recentMatchRateView ->
                container.addView(
                    recentMatchRateView,
                    LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                )
            }
    }

    private fun setHorizontalPaddingToContainer(@DimenRes paddingHorizontalResId: Int) {
        val padding = context.dimenOrNull(paddingHorizontalResId).orZero()
        val container = binding.recentBelreTroContainerLinearLayout

        container.setPadding(
            padding,
            container.paddingTop,
            padding,
            container.paddingBottom
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        layout?.let {
            if (shouldDrawBorder()) {
                backgroundDrawer.drawBorderWithAbbreviation(it.abbreviation, canvas, this)
            } else {
                backgroundDrawer.drawBackground(canvas, this)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        maxItemsCount = computeMaxItemsCount(w, getRecentMatchOutcomeItemWidth())
        // Posted, so the container is rebuilt on a later main-thread message rather than inside
        // the size change itself.
        post { updateContent() }
    }

    fun setLayout(layout: Layout) {
        this.layout = layout
        binding.recentBelreTroNoDataText.isVisible = layout.isNoDataVisible
        setHorizontalPaddingToContainer(layout.itemsContainerHorizontalPaddingResId)
        // Before the first layout pass the width is 0, so the count is 0 until onSizeChanged
        // supplies the real width.
        maxItemsCount = computeMaxItemsCount(width, getRecentMatchOutcomeItemWidth())
        post { updateContent() }
    }
}
