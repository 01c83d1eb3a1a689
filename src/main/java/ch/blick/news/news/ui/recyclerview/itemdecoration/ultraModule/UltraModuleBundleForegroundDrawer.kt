/*
 * Paints the coloured vertical strip, and where it applies a triangular arrow, that marks an item
 * inside an ultra-module bundle. drawForeground sets the shared paint colour from the bundle's
 * borderColor or a resource default, recomputes borderRect from the view bounds plus spacings from
 * WidgetSpacingProvider, fills it, then draws the arrow anchored to that rect. The paint, rect and
 * path are single lazy instances reused on every call, so borderRect must be recomputed before
 * drawArrow reads it.
 */
package ch.blick.news.news.ui.recyclerview.itemdecoration.ultraModule

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import androidx.annotation.ColorInt
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.news.R
import ch.blick.news.news.ui.recyclerview.itemdecoration.WidgetSpacingProvider
import ch.blick.news.widgets.domain.entity.UltraModuleBlock
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.bundleHeader.BundleHeaderViewModel

class UltraModuleBundleForegroundDrawer(
    private val context: Context,
    private val widgetSpacingProvider: WidgetSpacingProvider
) {

    companion object {
        private fun createPath() = Path()
        private fun newRectF() = RectF()
    }

    @get:JvmName("defaultBlockColorDelegate")
    private val defaultBlockColor by lazy {
        // Read from resources once, on first use, and used when a bundle has no borderColor.
        context.getColorOrDefault(R.color.ultraModuleRed)
    }

    private fun getDefaultBlockColor() = defaultBlockColor

    private val backgroundPaint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
        }
    }

    private val borderRect by lazy {
        newRectF()
    }

    /**
     * This and arrowHeight become 0 through orZero when the dimension is missing, which gives a
     * zero-width strip or a flat arrow.
     */
    private val bundleWidth by lazy {
        context.getDimensionPixelSizeOrNull(R.dimen.ultraModuleBundleWidth).orZero()
    }

    private val arrowHeight by lazy {
        context.getDimensionPixelSizeOrNull(R.dimen.ultraModuleBundleArrowHeight).orZero()
    }

    private val arrowPath by lazy {
        createPath()
    }

    fun drawForeground(
        block: UltraModuleBlock.Bundle,
        canvas: Canvas,
        nextViewModel: WidgetViewModel?,
        previousViewModel: WidgetViewModel?,
        view: View,
        widgetView: WidgetView
    ) {
        backgroundPaint.color = block.resolveBlockColor()
        // Must run before drawRect and drawArrow, because both read borderRect.
        updateBorderRect(nextViewModel, previousViewModel, view, widgetView)
        canvas.drawRect(borderRect, backgroundPaint)
        if (isArrowVisible(previousViewModel)) {
            drawArrow(borderRect, canvas, previousViewModel, view, widgetView)
        }
    }

    private fun updateBorderRect(
        nextViewModel: WidgetViewModel?,
        previousViewModel: WidgetViewModel?,
        view: View,
        widgetView: WidgetView
    ) {
        val bottomNextSpacing = getNextBottomSpacing(nextViewModel, widgetView)
        val leftSpacing = getPreviousSpacing(previousViewModel, widgetView)
        val topSpacing = getPreviousBottomSpacing(previousViewModel, widgetView)
        // Example: view.left 40 and leftSpacing 16 give left 24, and with bundleWidth 8 the strip
        // spans 24 to 32, so right follows from left and not from view.right.
        val left = view.left - leftSpacing.toFloat()
        // Top moves up only when the previous item is also a bundle, and bottom moves down only
        // toward a following bundle, so consecutive bundle items join into one strip.
        val top = view.top - topSpacing.toFloat()
        val right = left + bundleWidth
        val bottom = view.bottom + bottomNextSpacing.toFloat()
        borderRect.set(left, top, right, bottom)
    }

    private fun drawArrow(borderRect: RectF, canvas: Canvas, previousViewModel: WidgetViewModel?, view: View, widgetView: WidgetView) {

        // The triangle's top edge runs along the rect top from its left edge to past view.right,
        // and its left edge runs down by arrowHeight, so the slanted side joins those two ends.
        val arrowTopLeftX = borderRect.left
        val arrowTopLeftY = borderRect.top
        val arrowTopRightX = (view.right + getArrowRightPadding(view, previousViewModel, widgetView)).toFloat()
        val arrowTopRightY = borderRect.top
        val arrowBottomLeftX = borderRect.left
        val arrowBottomLeftY = borderRect.top + arrowHeight

        arrowPath.moveTo(arrowTopLeftX, arrowTopLeftY)
        arrowPath.lineTo(arrowTopRightX, arrowTopRightY)
        arrowPath.lineTo(arrowBottomLeftX, arrowBottomLeftY)
        arrowPath.close()

        canvas.drawPath(arrowPath, backgroundPaint)
        // Clears the contours so the next call starts from an empty path; without it each call
        // would add another triangle to the same path.
        arrowPath.rewind()

    }

    private fun getArrowRightPadding(view: View, previousViewModel: WidgetViewModel?, widgetView: WidgetView) = widgetSpacingProvider.getTopInsetSpacing(previousViewModel, widgetView)

    private fun getNextBottomSpacing(nextViewModel: WidgetViewModel?, widgetView: WidgetView): Int {
        return if (nextViewModel != null && nextViewModel.block is UltraModuleBlock.Bundle) {
            widgetSpacingProvider.getBottomSpacing(nextViewModel, widgetView)
        } else {
            0
        }
    }

    private fun getPreviousBottomSpacing(previousViewModel: WidgetViewModel?, widgetView: WidgetView): Int {
        return if (previousViewModel != null && previousViewModel.block is UltraModuleBlock.Bundle) {
            widgetSpacingProvider.getSpacingBetween(previousViewModel, widgetView)
        } else {
            0
        }
    }

    private fun getPreviousSpacing(
        previousViewModel: WidgetViewModel?,
        widgetView: WidgetView
    ) = widgetSpacingProvider.getTopSpacing(previousViewModel, widgetView)

    @ColorInt
    private fun UltraModuleBlock.Bundle.resolveBlockColor(): Int {
        return this.borderColor ?: getDefaultBlockColor()
    }

    /**
     * A null previous model yields a null block, which is not an UltraModuleBlock, so the first
     * item gets an arrow, as does an item after a bundle header or after a non-ultra-module item.
     */
    private fun isArrowVisible(previousViewModel: WidgetViewModel?) = previousViewModel?.block.let { block ->
        return@let previousViewModel is BundleHeaderViewModel || block !is UltraModuleBlock
    }

}
