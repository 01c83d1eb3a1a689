/*
 * Draws the text view into an offscreen bitmap whose canvas ignores the four-float clipRect
 * overload, then copies that bitmap onto the real canvas, so text can show outside its clip.
 * onSizeChanged creates the bitmap; until one exists, onDraw draws normally.
 */
package ch.blick.news.base.ui.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import androidx.appcompat.widget.AppCompatTextView

class NoClippingTextView(context: Context) : AppCompatTextView(context, null) {

    private var offscreenCanvas: BitmapCanvas? = null

    override fun onDraw(canvas: Canvas) {
        // The bitmap is reused across frames, so it is cleared first so that glyphs from the
        // previous frame do not remain.
        offscreenCanvas?.let { offscreenCanvas ->
            offscreenCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            super.onDraw(offscreenCanvas)
            canvas.drawBitmap(offscreenCanvas.bitmap, 0f, 0f, null)
        } ?: super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Reallocates only when a dimension changed and both are positive, because createBitmap
        // rejects zero sizes.
        if (h.hasSizeChanged(w, oldw, oldh) && w > 0 && h > 0) {
            offscreenCanvas?.bitmap?.recycle()
            // If allocation throws, for example on low memory, the field becomes null and onDraw
            // draws directly.
            offscreenCanvas = try {
                val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                if (bitmap != null) BitmapCanvas(bitmap) else null
            } catch (error: Throwable) {
                offscreenCanvas?.bitmap?.recycle()
                null
            }
        }

        super.onSizeChanged(w, h, oldw, oldh)
    }

    private fun Int.hasSizeChanged(w: Int, oldw: Int, oldh: Int) = this != oldh || w != oldw

    // Canvas that ignores clipping so text can draw outside its bounds
    class BitmapCanvas(val bitmap: Bitmap) : Canvas(bitmap) {
        override fun clipRect(left: Float, top: Float, right: Float, bottom: Float) = true
    }
}
