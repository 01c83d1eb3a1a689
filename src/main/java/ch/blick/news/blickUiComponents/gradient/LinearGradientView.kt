/*
 * Fills the whole view with a linear gradient described by a Gradient value. setGradient stores
 * the description, applies its alpha to the view and builds a shader on a shared paint.
 * onSizeChanged rebuilds that shader for the new size, and onDraw paints the view bounds with it.
 * Until setGradient is called there is no paint, so nothing is drawn.
 */
package ch.blick.news.blickUiComponents.gradient

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

class LinearGradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var paint: Paint? = null

    private var gradient: Gradient? = null

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldW: Int,
        oldH: Int
    ) {
        super.onSizeChanged(w, h, oldW, oldH)

        gradient?.also { setShader(createGradient(it, h.toFloat(), w.toFloat())) }
    }

    override fun onDraw(
        canvas: Canvas
    ) {
        super.onDraw(canvas)

        paint?.let {
            canvas.drawRect(
                0F,
                0F,
                width.toFloat(),
                height.toFloat(),
                it,
            )
        }
    }

    fun setGradient(
        gradient: Gradient
    ) {
        this.gradient = gradient
        this.alpha = gradient.alpha

        if (paint == null) {
            paint = Paint()
        }

        // The shader is built with the current size, which may still be zero before layout;
        // onSizeChanged replaces it once the real size is known.
        setShader(createGradient(gradient, height.toFloat(), width.toFloat()))

        invalidate()
    }

    private fun setShader(
        shader: Shader
    ) {
        paint?.setShader(shader)
    }

    private fun createGradient(
        gradient: Gradient,
        height: Float,
        width: Float
    ) = run {
        gradient.stops.run {
            // The gradient runs top to bottom before any rotation. Colors and positions come from
            // the same stops in order, so both arrays have equal length. CLAMP repeats the end
            // colors past the first and last position.
            LinearGradient(
                0F,
                0F,
                0F,
                height,
                map(Gradient.Stop::color).toIntArray(),
                map(Gradient.Stop::position).toFloatArray(),
                Shader.TileMode.CLAMP,
            ).apply {
                // a non-zero angle rotates the gradient around the view's center
                if (gradient.angleDegrees != 0.0) {
                    Matrix().apply {
                        // The rotation pivots on the view center, so 90 degrees on a 200x100 view
                        // turns about (100, 50).
                        setRotate(gradient.angleDegrees.toFloat(), width / 2, height / 2)
                    }.also(this::setLocalMatrix)
                }
            }
        }
    }

    /**
     * Describes the gradient drawn by the view.
     */
    data class Gradient(
        val alpha: Float,
        val angleDegrees: Double,
        val stops: List<Stop>,
    ) {
        /**
         * At the given [position] of the background, the [color] will be set.
         */
        data class Stop(
            @param:ColorInt
            val color: Int,
            val position: Float,
        )
    }
}
