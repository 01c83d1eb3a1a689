/*
 * Draws a circle outline cut into equal dashes and can spin it endlessly. Size changes set the
 * center, radius and dash pattern on a lazily built paint. The animator updates the rotation angle
 * and invalidates the view, and onDraw rotates the canvas by that angle around the center before
 * drawing.
 */
package ch.blick.news.blickUiComponents.dottedCircle

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.blickUiComponents.R
import kotlin.math.PI
import kotlin.math.min

/**
 * Lightweight, customizable view which draws a dotted circle.
 */
class DottedCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    @ColorInt
    private var dashColor: Int = Color.BLACK

    private val center by lazy { PointF() }

    private var radius = 0f

    /**
     * This is declared before the init block so it is already set when init first touches the lazy
     * paint, which copies it.
     */
    @Dimension
    private val strokeWidth: Float =
        context.getDimensionPixelSizeOrNull(R.dimen.dotted_circle_stroke_width).orZero().toFloat()

    private var rotationAngle: Float = 0F

    private var animator: ValueAnimator? = null

    private val paint by lazy { createPaint() }

    init {
        attrs?.let {
            readStyledAttributes(attrs)
        }

        // This call is the first access to paint, so it creates it; black applies when there are
        // no attributes or no color is given.
        setDashColor(dashColor)
    }

    private fun createPaint() = Paint().apply {
        strokeWidth = this@DottedCircleView.strokeWidth
        style = Paint.Style.STROKE
    }

    private fun readStyledAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DottedCircleView)

        try {
            dashColor = typedArray.getColor(0, Color.BLACK)
        } finally {
            typedArray.recycle()
        }
    }

    private fun updateCenter(height: Int, width: Int) {
        center.set(width / 2F, height / 2F)
    }

    private fun updateRadius(height: Int, width: Int) {
        // The radius is pulled in by half the stroke so the stroke stays inside the view: a 100x80
        // view with a 4 px stroke gives 40 - 2 = 38.
        radius = min(height, width) / 2F - strokeWidth / 2
    }

    private fun updateDashEffect(radius: Float) {
        val circle = 2 * PI * radius
        val dashCount = 36
        // Each dash gets an equal gap, so the circumference is split into 72 parts: radius 38
        // gives 238.8 / 72 ≈ 3.32 px per dash and per gap.
        val dashSize = (circle / dashCount / 2).toFloat()
        val dash = floatArrayOf(dashSize, dashSize)

        paint.pathEffect = DashPathEffect(dash, 0F)
    }

    /**
     * Starts the spinner animation around the dotted circle
     */
    fun startAnimation() {
        cancelAnimation()

        // Starting from the current angle keeps a restarted spin from jumping back. One full turn
        // takes ten seconds at constant speed and repeats until cancelAnimation.
        animator = ValueAnimator.ofFloat(
            rotationAngle,
            rotationAngle + 360f,
        ).apply {
            duration = 10_000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()

            addUpdateListener {
                rotationAngle = it.animatedValue as Float
                invalidate()
            }
        }.also(ValueAnimator::start)
    }

    /**
     * Cancels the spinner animation
     */
    fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val angle = rotationAngle
        val px = center.x
        val py = center.y

        // Saving and restoring in finally keeps the rotation from leaking into whatever draws on
        // this canvas after this view.
        val checkpoint = canvas.save()
        canvas.rotate(angle, px, py)
        try {
            canvas.drawCircle(
                center.x,
                center.y,
                radius,
                paint,
            )
        } finally {
            canvas.restoreToCount(checkpoint)
        }
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)

        // A zero size keeps the previous center, radius and dash pattern, which start at zero with
        // no dash effect.
        if (w == 0 || h == 0) return

        updateCenter(h, w)

        updateRadius(h, w)
        updateDashEffect(radius)
    }

    /**
     * Use this method to set the color of the circle, .e.g "Color.GREEN"
     *
     * @param color the new color of the circle
     */
    fun setDashColor(@ColorInt color: Int) {
        paint.color = color

        invalidate()
    }

    companion object
}
