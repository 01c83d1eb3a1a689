/*
 * Draws a round badge with the given initials cut out of it as transparent letters. The circle is
 * filled with the background paint, and the text is then drawn with XOR, so the letter pixels
 * cancel the circle where they overlap. Both draws happen inside a saved layer, so XOR only
 * combines with the circle and not with what lies beneath the drawable. onBoundsChange must run
 * before draw, because it fills the drawing rect and the text anchor.
 */
package ch.blick.news.blickUiComponents.toolbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

import ch.blick.news.base.blu.converter.DpPxConverter
import ch.blick.news.base.extensions.getColorOrDefault
import ch.blick.news.base.extensions.getFontOrNull
import ch.blick.news.blickUiComponents.R

import org.koin.java.KoinJavaComponent

class UserInitialsDrawable(
    @ColorRes private val colorResId: Int?,
    context: Context,
    private val initials: String
) : Drawable() {
    /**
     * Text anchor for drawText, holding the horizontal centre under CENTER alignment and the
     * baseline. Both stay 0 until onBoundsChange runs.
     */
    private var x: Float = 0f
    private var y: Float = 0f

    private val textPaint: Paint by lazy { createTextPaint(context) }
    /**
     * Measured once, on first use, from the glyph bounds of the initials. Empty initials give a
     * height of 0.
     */
    private val textHeight: Int by lazy { measureTextHeight() }
    private val backgroundPaint: Paint by lazy { createPaint(context.resolveBackgroundColor(colorResId)) }
    private val dpPxConverter: DpPxConverter by KoinJavaComponent.inject(DpPxConverter::class.java)
    private val boundsRect: RectF by lazy { RectF() }
    private val circleSize: Float by lazy { dpPxConverter.dpToPx(20f) }

    private fun measureTextHeight(): Int {
        val bounds = Rect()
        textPaint.getTextBounds(initials, 0, initials.length, bounds)
        return bounds.height()
    }

    private fun createPaint(@ColorInt color: Int): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
        }
    }

    private fun createTextPaint(context: Context): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // XOR cuts the initials out of the filled circle
            xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
            textAlign = Paint.Align.CENTER
            textSize = dpPxConverter.dpToPx(8f)
            typeface = context.loadInitialsTypeface()
        }
    }

    /**
     * saveLayer gives the circle and the text their own offscreen buffer, and restore composites
     * that buffer back onto the canvas. Without the layer, XOR would also clear the pixels already
     * drawn under the badge.
     */
    override fun draw(canvas: Canvas) {
        canvas.saveLayer(boundsRect, null)
        canvas.drawOval(boundsRect, backgroundPaint)
        canvas.drawText(initials, 0, initials.length, x, y, textPaint)
        canvas.restore()
    }

    /**
     * Alpha and the colour filter reach only the background paint. The letters are holes in the
     * circle, so they carry no paint of their own.
     */
    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Moves the baseline down by half the glyph height, which centres the glyphs vertically. For
     * bounds 0,0,40,40 and a textHeight of 11, x is 20 and y is 20 + 11/2 = 25, because the
     * division is integer division.
     */
    override fun onBoundsChange(bounds: Rect) {
        boundsRect.set(bounds)
        x = boundsRect.centerX()
        y = boundsRect.centerY() + textHeight / 2
    }

    /**
     * 20dp converted to pixels and truncated, so a converter result of 52.5 reports 52.
     */
    override fun getIntrinsicWidth(): Int = circleSize.toInt()
    override fun getIntrinsicHeight(): Int = circleSize.toInt()

    companion object {
        @ColorInt
        fun Context.resolveBackgroundColor(@ColorRes colorResId: Int?): Int {
            return getColorOrDefault(colorResId ?: R.color.blick_blue)
        }

        // The font lookup can return null, and Paint then uses its default typeface.
        fun Context.loadInitialsTypeface(): Typeface? {
            return getFontOrNull(R.font.font_blick_condensed_bold)
        }

        object Default
    }
}
