package ch.blick.news.blickUiComponents.bravaRelView

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import ch.blick.news.blickUiComponents.R
import kotlin.math.min

/**
 * A custom View that renders a pulsing dot (a core circle with a pulsing glow).
 */
class BravaRelView : View {

    // --- State ---
    // The single animator. Null when not animating.
    private var animator: ValueAnimator? = null


    // --- Dimensions (calculated onSizeChanged) ---
    private var dotRadius: Float = 0f
    private var maxGlowRadius: Float = 0f
    /**
     * Stays false until a nonzero size is seen, because center and radii are zero before that.
     */
    private var hasSize: Boolean = false

    // --- Geometry (calculated onSizeChanged) ---
    /** The center point of the view. */
    private val center by lazy { PointF() }
    private val dotPaint by lazy { createFillPaint() }
    private val glowPaint by lazy { createPaint() }
    // Pre-allocated Matrix for the glow shader to avoid allocations during the animation
    private val shaderMatrix by lazy { Matrix() }

    // --- Attributes ---
    @ColorInt
    private var dotColor: Int = Color.WHITE // Default color

    constructor(context: Context) : this(context, null)

    /**
     * hasSize is still false here, so only the dot color is set; the glow shader is built in
     * onSizeChanged.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        if (attributeSet != null) {
            readAttributes(attributeSet)
        }
        // Set color on the paint using the stored attribute value
        setColor(dotColor)
    }

    /**
     * Returns true if the animation is currently running.
     */
    private fun isAnimating(): Boolean = animator != null

    private fun createFillPaint(): Paint {
        return Paint().apply { style = Paint.Style.FILL }
    }

    private fun createPaint(): Paint {
        return Paint()
    }

    /**
     * Reads the custom attributes.
     */
    private fun readAttributes(attributeSet: AttributeSet) {
        context.obtainStyledAttributes(attributeSet, R.styleable.BravaRelView).run {
            try {
                dotColor = getColor(R.styleable.BravaRelView_color, Color.WHITE)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Recalculates the view's center point.
     */
    private fun updateCenter(height: Int, width: Int) {
        // A 100x60 view gives a center of (50, 30).
        center.set(width / 2f, height / 2f)
    }

    /**
     * Configures the glow and creates its RadialGradient shader.
     */
    private fun updateGlow(center: PointF, color: Int, radius: Float) {
        // Gradient: Color -> Transparent, from center to edge
        glowPaint.shader = RadialGradient(
            center.x,
            center.y,
            radius,
            intArrayOf(color, Color.TRANSPARENT),
            floatArrayOf(0.3f, 1f),
            Shader.TileMode.CLAMP
        )
        // Shader set! The animation loop will provide the correct matrix.
    }

    /**
     * Calculates the core dot and max glow radii.
     */
    private fun updateRadii(height: Int, width: Int) {
        // A 100x60 view gives maxGlowRadius 30 and dotRadius 15.
        maxGlowRadius = min(height, width) / 2f
        // Core dot radius is half the max glow
        dotRadius = maxGlowRadius / 2f
    }

    /**
     * Optimization: Updates the pre-allocated matrix with the current animation state.
     * This prevents allocating a new Matrix every frame, reducing GC pressure.
     */
    private fun updateShaderMatrix(center: PointF, currentGlowRadius: Float, maxGlowRadius: Float) {
        shaderMatrix.reset()
        // The animated value runs from 0 to maxGlowRadius, so scale runs 0 to 1; a value of 15
        // with a max of 30 gives 0.5.
        val scale = currentGlowRadius / maxGlowRadius
        // Scale from center so the glow expands outwards
        shaderMatrix.setScale(scale, scale, center.x, center.y)

        // The shader is null until the first nonzero size, so no matrix is set before then.
        glowPaint.shader?.setLocalMatrix(shaderMatrix)
    }

    /**
     * Cancels any existing animation (if present) and starts a new one.
     */
    fun startPulse() {
        // Stopping first leaves a single animator driving the glow.
        stopPulse() // Stop first just in case
        // Without a size the radius is zero; onSizeChanged starts the pulse once it is known.
        if (!hasSize) return
        // One ValueAnimator handles everything
        animator = ValueAnimator.ofFloat(0f, maxGlowRadius).apply {
            // Grows for 2000 ms, then REVERSE shrinks for 2000 ms, so one full pulse lasts 4 s and
            // repeats indefinitely.
            duration = 2000
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE

            addUpdateListener {
                updateShaderMatrix(center, it.animatedValue as Float, maxGlowRadius)
                invalidate()
            }
            start()
        }
    }

    /**
     * Main drawing method.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Shader matrix is updated by the animator listener
        // Draw the glow first, then the solid dot on top
        canvas.drawCircle(center.x, center.y, maxGlowRadius, glowPaint)
        canvas.drawCircle(center.x, center.y, dotRadius, dotPaint)
    }

    /**
     * Called by the system when the view's dimensions change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero width or height leaves hasSize false, so no shader is built and no pulse starts.
        if (w == 0 || h == 0) return

        updateCenter(h, w)
        updateRadii(h, w)

        // Pass current color so shader is initialized correctly
        updateGlow(center, dotColor, maxGlowRadius)

        hasSize = true

        // Auto-start animation if visible
        if (visibility == VISIBLE) {
            // Restarts on every size change so the animator range matches the new radius.
            startPulse()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hasSize && visibility == VISIBLE && !isAnimating()) {
            startPulse()
        }
    }

    override fun onDetachedFromWindow() {
        stopPulse()
        super.onDetachedFromWindow()
    }

    /**
     * Cancels the current animation, if any.
     */
    fun stopPulse() {
        animator?.cancel()
        // Clearing the field makes isAnimating() false, so a later start is allowed.
        animator = null
    }

    /**
     * Sets the dot color and rebuilds the glow shader.
     */
    fun setColor(@ColorInt color: Int) {
        dotPaint.color = color
        // Rebuild the glow shader with the new color if we have size
        if (hasSize) {
            updateGlow(center, color, maxGlowRadius)
        }
    }

    /**
     * Override to automatically start/stop the animation when visibility changes.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == VISIBLE) {
            // Without a size the pulse is not started here; onSizeChanged starts it once
            // dimensions are known.
            if (hasSize && !isAnimating()) {
                startPulse()
            }
        } else {
            if (isAnimating()) {
                stopPulse()
            }
        }
        super.setVisibility(visibility)
    }

    companion object
}
