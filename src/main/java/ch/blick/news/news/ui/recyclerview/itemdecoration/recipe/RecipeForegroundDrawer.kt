/*
 * Strokes one slice of a recipe block's border over each item view, so that consecutive items join
 * into a single rounded frame. The provider classifies the item as FIRST, MIDDLE or LAST and
 * supplies the spacings that grow the view's bounds into the border rectangle. FIRST draws rounded
 * top corners, MIDDLE draws two side lines and LAST draws rounded bottom corners. One Path and one
 * RectF are shared by every call, so each call refills the rectangle before drawing and rewinds
 * the path afterwards.
 */
package ch.blick.news.news.ui.recyclerview.itemdecoration.recipe

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import ch.blick.news.R
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.widgets.domain.entity.RecipeBlock
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class RecipeForegroundDrawer(private val context: Context, private val recipeSpacingProvider: RecipeSpacingProvider) {
    private val strokePaint: Paint by lazy { strokePaintFor(this) }
    private val path: Path by lazy { createPath() }
    /**
     * The corner radius is read from corner_radius_small. It sets the arc bounds, which are twice
     * the radius, and how far the straight edges stop short of each corner.
     */
    private val cornerRadius: Int by lazy { readBorderWidth(this) }
    private val rect: RectF by lazy { createRectF() }
    /**
     * This fill uses the default background colour and only paints over the corner areas outside
     * the top arcs of a FIRST item.
     */
    private val fillPaint: Paint by lazy { fillPaintFor(this) }

    companion object {
        private fun strokePaintFor(
            drawer: RecipeForegroundDrawer
        ): Paint = drawer.createStrokePaint()

        private fun createPath(): Path = Path()

        private fun createRectF(): RectF = RectF()

        private fun fillPaintFor(
            drawer: RecipeForegroundDrawer
        ): Paint = drawer.createFillPaint()

        private fun readBorderWidth(drawer: RecipeForegroundDrawer): Int = drawer.context
            .getDimensionPixelSizeOrNull(R.dimen.corner_radius_small)
            .orZero()
    }

    fun drawDecoration(
        block: RecipeBlock,
        canvas: Canvas,
        nextViewModel: WidgetViewModel?,
        previousViewModel: WidgetViewModel?,
        view: View,
        widgetView: WidgetView
    ) {
        // A block with a single item counts as FIRST, because that test runs before the LAST test,
        // so it gets only the top outline and open sides.
        val position = recipeSpacingProvider.getRecipePosition(block, nextViewModel, previousViewModel)
        // This must run before drawing, because every draw helper below reads the shared rect that
        // this call fills.
        updateBorderRect(block, nextViewModel, previousViewModel, position, view, widgetView)
        
        when (position) {
            RecipeSpacingProvider.RecipePosition.FIRST -> {
                drawTopCornerCaps(rect, canvas)
                drawOpenTopBorder(rect, canvas)
            }
            RecipeSpacingProvider.RecipePosition.LAST -> drawBottomRoundedBorder(rect, canvas)
            RecipeSpacingProvider.RecipePosition.MIDDLE -> drawSideLines(rect, canvas)
        }
    }

    private fun updateBorderRect(
        block: RecipeBlock,
        nextViewModel: WidgetViewModel?,
        previousViewModel: WidgetViewModel?,
        position: RecipeSpacingProvider.RecipePosition,
        view: View,
        widgetView: WidgetView
    ) {
        // Example for a MIDDLE item in an Ingredients block, with default spacing 8 and group
        // spacing 4: the bottom spacing is 8 for an ordinary view, the top spacing is 0 and each
        // side gets 4.
        val bottomSpacing = getBottomSpacing(block, nextViewModel, position, widgetView)
        val topSpacing = getTopSpacing(block, previousViewModel, position)
        val previousSpacing = getPreviousSpacing(block, previousViewModel)
        val left = view.left - previousSpacing
        val top = view.top - topSpacing
        val right = view.right + previousSpacing
        val bottom = view.bottom + bottomSpacing
        rect.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
    }

    private fun createStrokePaint(): Paint = Paint().apply {
        color = context.getColorOrDefault(R.color.recipe_border)
        style = Paint.Style.STROKE
        strokeWidth = getBorderWidth().toFloat()
    }

    private fun createFillPaint(): Paint = Paint().apply {
        color = context.getColorOrDefault(R.color.background_default)
        style = Paint.Style.FILL
    }

    /**
     * The path goes up the left side, around both rounded top corners and down the right side. The
     * bottom stays open so that the next item's side lines continue it.
     */
    private fun drawOpenTopBorder(rect: RectF, canvas: Canvas) {
        path.apply {
            moveTo(rect.left, rect.bottom)
            lineTo(rect.left, rect.top + cornerRadius)
            // Because forceMoveTo is false, the arc joins the current point. The 180° start places
            // its first point at (left, top + cornerRadius), exactly where the line ended.
            arcTo(
                rect.left,
                rect.top,
                rect.left + cornerRadius * 2,
                rect.top + cornerRadius * 2,
                180f,
                90f,
                false
            )
            lineTo(rect.right - cornerRadius, rect.top)
            arcTo(
                rect.right - cornerRadius * 2,
                rect.top,
                rect.right,
                rect.top + cornerRadius * 2,
                270f,
                90f,
                false
            )
            lineTo(rect.right, rect.bottom)
        }
        canvas.drawPath(path, strokePaint)
        // Rewinding empties the shared path; without it, the next draw would repeat these contours
        // with another paint.
        path.rewind()
    }

    /**
     * Fills the two small areas between each square top corner of the rect and its arc, which
     * hides whatever lies outside the rounded corner.
     */
    private fun drawTopCornerCaps(rect: RectF, canvas: Canvas) {
        path.apply {
            moveTo(rect.left, rect.top)
            lineTo(rect.left, rect.top + cornerRadius)
            arcTo(
                rect.left,
                rect.top,
                rect.left + cornerRadius * 2,
                rect.top + cornerRadius * 2,
                180f,
                90f,
                false
            )
            close()
            
            moveTo(rect.right, rect.top)
            lineTo(rect.right - cornerRadius, rect.top)
            arcTo(
                rect.right - cornerRadius * 2,
                rect.top,
                rect.right,
                rect.top + cornerRadius * 2,
                270f,
                90f,
                false
            )
            close()
        }
        canvas.drawPath(path, fillPaint)
        path.rewind()
    }

    /**
     * This mirrors the top outline for the LAST item: down the left side, around the bottom
     * corners and back up the right side, leaving the top open.
     */
    private fun drawBottomRoundedBorder(rect: RectF, canvas: Canvas) {
        path.apply {
            moveTo(rect.left, rect.top)
            lineTo(rect.left, rect.bottom - cornerRadius)
            // The negative sweep runs from 180° to 90°, which goes from the left edge to the
            // bottom edge of the corner oval.
            arcTo(
                rect.left,
                rect.bottom - cornerRadius * 2,
                rect.left + cornerRadius * 2,
                rect.bottom,
                180f,
                -90f,
                false
            )
            lineTo(rect.right - cornerRadius, rect.bottom)
            arcTo(
                rect.right - cornerRadius * 2,
                rect.bottom - cornerRadius * 2,
                rect.right,
                rect.bottom,
                90f,
                -90f,
                false
            )
            lineTo(rect.right, rect.top)
        }
        canvas.drawPath(path, strokePaint)
        path.rewind()
    }

    private fun drawSideLines(rect: RectF, canvas: Canvas) {
        path.apply {
            moveTo(rect.left, rect.top)
            lineTo(rect.left, rect.bottom)
            moveTo(rect.right, rect.top)
            lineTo(rect.right, rect.bottom)
        }
        canvas.drawPath(path, strokePaint)
        path.rewind()
    }

    /**
     * A LAST item extends below only by the item spacing. Any other position, including a FIRST
     * item that also ends its block, asks the provider instead.
     */
    private fun getBottomSpacing(
        block: RecipeBlock,
        nextViewModel: WidgetViewModel?,
        position: RecipeSpacingProvider.RecipePosition,
        widgetView: WidgetView
    ): Int = if (position == RecipeSpacingProvider.RecipePosition.LAST) {
        recipeSpacingProvider.getItemSpacing()
    } else {
        recipeSpacingProvider.getBottomSpacing(block, nextViewModel, widgetView)
    }

    private fun getPreviousSpacing(
        block: RecipeBlock,
        previousViewModel: WidgetViewModel?
    ): Int = recipeSpacingProvider.getTopSpacing(block, previousViewModel)

    /**
     * For a non-FIRST item, getFirstItemSpacing always yields 0, because such an item is never
     * first of its block, so only FIRST items reach above their view.
     */
    private fun getTopSpacing(
        block: RecipeBlock,
        previousViewModel: WidgetViewModel?,
        position: RecipeSpacingProvider.RecipePosition
    ): Int = if (position == RecipeSpacingProvider.RecipePosition.FIRST) {
        recipeSpacingProvider.getFirstSpacing(block)
    } else {
        recipeSpacingProvider.getFirstItemSpacing(block, previousViewModel)
    }

    private fun getBorderWidth(): Int = context.getDimensionPixelSizeOrNull(R.dimen.recipe_border_width).orZero()
}
