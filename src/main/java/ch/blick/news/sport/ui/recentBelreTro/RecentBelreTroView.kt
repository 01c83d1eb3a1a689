/*
 * Shows a row of recent match outcome views over a background that is painted either with an
 * abbreviation border or with a fallback. setLayout stores the Layout, shows or hides the no-data
 * text, pads the item container and works out how many fixed-width items fit; onSizeChanged works
 * out that count again for the new width. Both then post updateContent, which rebuilds the
 * children only once both the layout and the count are set. onDraw hands background painting to a
 * drawer that Koin resolves lazily with the view's context.
 */
package ch.blick.news.sport.ui.recentBelreTro

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.sport.ui.databinding.SportRecentBelreTroBinding
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class RecentBelreTroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var layout: Layout? = null

    private val binding: SportRecentBelreTroBinding

    /**
     * Koin resolves this on first access, passing this view's context; onDraw and itemPaddingTop
     * use the same instance.
     */
    private val backgroundDrawerLazy = KoinJavaComponent.inject<RecentBelreTroBackgroundDrawer>(
        RecentBelreTroBackgroundDrawer::class.java,
        parameters = { parametersOf(context) }
    )

    /**
     * Stays null until setLayout or onSizeChanged computes it; updateContent does nothing while it
     * is null.
     */
    private var maxItemsCount: Int? = null

    init {
        binding = SportRecentBelreTroBinding.inflate(LayoutInflater.from(context), this)

        // FrameLayout normally skips onDraw; clearing this flag lets the background drawer paint.
        setWillNotDraw(false)
    }

    private fun computeItemsCount(
        @Dimension availableWidth: Int,
        @Dimension itemWidth: Int
    ): Int {
        // Avoids dividing by zero when the width resource is missing or resolves to 0; in that
        // case no items are shown.
        if (itemWidth == 0) {
            return 0
        }

        // Integer division drops partial items, e.g. 330 px available with 100 px items gives 3.
        return availableWidth / itemWidth
    }

    @Dimension
    private fun getItemsAvailableWidth(@Dimension viewWidth: Int): Int {
        val container = binding.recentBelreTroContainerLinearLayout

        // Clamped so that a width smaller than the container padding gives 0 rather than a
        // negative value, e.g. width 0 with 16 px padding on each side gives 0.
        return (viewWidth - container.paddingLeft - container.paddingRight).coerceAtLeast(0)
    }

    private fun createItemView(
        layout: RecentMatchOutcomeView.Layout,
        @Dimension itemPaddingTop: Int
    ): RecentMatchOutcomeView {
        return RecentMatchOutcomeView(context).apply {
            setLayout(layout)

            // Only the top padding changes; the item keeps its own left, right and bottom padding.
            setPadding(
                paddingLeft,
                itemPaddingTop,
                paddingRight,
                paddingBottom
            )
        }
    }

    private fun addItemViews(
        @Dimension itemWidth: Int,
        layouts: List<RecentMatchOutcomeView.Layout>,
        maxItemsCount: Int
    ) {
        // Read once, so every item created in this pass gets the same top offset.
        val itemPaddingTop = itemPaddingTop

        binding.recentBelreTroContainerLinearLayout.run {
            // Clearing first makes repeated updates replace the items instead of appending to
            // them.
            removeAllViews()

            // Items are added in reverse order of the given layouts
            layouts.take(maxItemsCount)
                .map { createItemView(it, itemPaddingTop) }
                .reversed()
                .forEach { addView(it, LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)) }
        }
    }

    private fun getBackgroundDrawer() = backgroundDrawerLazy.value

    @get:Dimension
    private val itemPaddingTop: Int
        get() = if (shouldDrawBorder()) {
            // Items are pushed down by half the drawer's text size when the abbreviation border is
            // drawn, e.g. a text size of 24 gives 12 px.
            getBackgroundDrawer().textSize / 2
        } else {
            0
        }

    @get:Dimension
    private val recentMatchOutcomeItemWidth: Int
        get() = layout?.itemWidthResId?.let { context.getDimensionPixelSizeOrNull(it) }.orZero()

    private fun setHorizontalPaddingToContainer(@DimenRes itemsContainerHorizontalPaddingResId: Int) {
        // A missing resource falls back to 0; the container keeps its vertical padding.
        val horizontalPadding = context.getDimensionPixelSizeOrNull(itemsContainerHorizontalPaddingResId).orZero()

        binding.recentBelreTroContainerLinearLayout.run {
            setPadding(
                horizontalPadding,
                paddingTop,
                horizontalPadding,
                paddingBottom
            )
        }
    }

    /**
     * Returns false while no layout is set.
     */
    private fun shouldDrawBorder() = layout?.shouldDrawBorderWithAbbreviation == true

    private fun updateContent() {
        val layout = this.layout

        if (layout == null) {
            Timber.d("Unable to update content because layout is null")
            return
        }

        val maxItemsCount = this.maxItemsCount

        if (maxItemsCount == null) {
            Timber.d("Unable to update content because maxItemsCount is null")
            return
        }

        addItemViews(recentMatchOutcomeItemWidth, layout.recentMatchOutcomeLayouts, maxItemsCount)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val layout = this.layout

        if (layout == null) {
            return
        }

        when {
            // Draws nothing before setLayout, because of the early return above.
            shouldDrawBorder() -> getBackgroundDrawer().drawAbbreviation(layout.abbreviation, canvas, this)
            else -> getBackgroundDrawer().drawFallback(canvas, this)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        maxItemsCount = computeItemsCount(getItemsAvailableWidth(w), recentMatchOutcomeItemWidth)

        // Posted, so the children are rebuilt in a later message rather than inside the
        // size-change callback.
        post { updateContent() }
    }

    fun setLayout(layout: Layout) {
        this.layout = layout

        binding.recentBelreTroNoDataText.run {
            isVisible = layout.isNoDataVisible
        }

        // Must run before the count below, because getItemsAvailableWidth reads this container
        // padding.
        setHorizontalPaddingToContainer(layout.itemsContainerHorizontalPaddingResId)

        // Before the first layout pass the width is 0, which gives a count of 0 until
        // onSizeChanged computes it again.
        maxItemsCount = computeItemsCount(getItemsAvailableWidth(width), recentMatchOutcomeItemWidth)

        post { updateContent() }
    }

    data class Layout(
        val abbreviation: String?,
        val isNoDataVisible: Boolean,
        @DimenRes val itemWidthResId: Int,
        @DimenRes val itemsContainerHorizontalPaddingResId: Int,
        val recentMatchOutcomeLayouts: List<RecentMatchOutcomeView.Layout>,
        val shouldDrawBorderWithAbbreviation: Boolean
    )
}
