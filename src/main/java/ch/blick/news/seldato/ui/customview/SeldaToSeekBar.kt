/*
 * Extends the AppCompat SeekBar to draw the formatted playhead above the thumb while the user
 * drags it. The init block reads the label attributes, sets up the text paint, then passes the
 * current padding back through setPadding, which makes the top padding larger by the label gap and
 * the text height to leave room for the label. An internal listener switches the activated state
 * on at the start of tracking and off at the end. onDraw checks that state to decide whether to
 * draw the label. The listener also forwards each callback to the listener set through
 * setOnSeekBarChangeListener.
 */
package ch.blick.news.seldato.ui.customview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import ch.blick.news.base.extensions.getFontOrNull
import ch.blick.news.seldato.R
import ch.blick.news.seldato.blu.formatter.ProgressTextFormatter
import org.koin.java.KoinJavaComponent

/**
 * SeekBar extended to show the Progress value.
 */
public class SeldaToSeekBar @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs, 0) {

    /**
     * Measured once from the glyph "0" on first access, so it reflects the paint's size and
     * typeface at that moment and ignores later paint changes.
     */
    private val labelTextHeight: Int by lazy { getTextHeight() }

    private var labelColor: Int = Color.WHITE

    private var labelTypeface: Typeface? = null

    /**
     * Pixel defaults used when attrs is null; the attribute reads below fall back to the same
     * values.
     */
    private var labelGap: Int = 16

    private var labelTextSize: Int = 28

    /**
     * Top padding as requested by the caller, before label space is added; the label baseline is
     * measured from here.
     */
    private var labelTop: Int = 0

    /**
     * Client listener; the internal listener forwards callbacks to it, and null simply stops
     * forwarding.
     */
    private var seekBarListener: OnSeekBarChangeListener? = null

    private val textPaint: Paint = Paint()

    private val textRect: Rect = Rect()

    /**
     * Whether the progress label is drawn while the SeekBar is being touched. If false, no label is drawn.
     */
    public var showLabelOnTouch: Boolean = true

    /**
     * Resolved lazily through Koin on first use in drawLabel.
     */
    private val progressTextFormatter: ProgressTextFormatter by KoinJavaComponent.inject(ProgressTextFormatter::class.java)

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.SeldaToSeekBar)
            try {
                with(typedArray) {
                    labelGap = getDimensionPixelSize(R.styleable.SeldaToSeekBar_labelBottomGap, 16)
                    labelColor = getColor(R.styleable.SeldaToSeekBar_labelTextColor, Color.WHITE)
                    labelTypeface = loadTypeface(typedArray)
                    labelTextSize = getDimensionPixelSize(R.styleable.SeldaToSeekBar_labelTextSize, 28)
                    showLabelOnTouch = getBoolean(R.styleable.SeldaToSeekBar_showLabelOnTouch, true)
                }
            } finally {
                typedArray.recycle()
            }
        }
        configurePaint()
        // With top 0, gap 16 and text height 20, the resulting top padding is 36.
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
        // super is needed because the override only stores the client listener; the internal one
        // must be the real listener to track touch state.
        super.setOnSeekBarChangeListener(createTrackingListener())
    }

    private fun createTrackingListener(): OnSeekBarChangeListener {
        return object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekBarListener?.onProgressChanged(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isActivated = true
                seekBarListener?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isActivated = false
                seekBarListener?.onStopTrackingTouch(seekBar)
            }
        }
    }

    private fun configurePaint() {
        with(textPaint) {
            color = labelColor
            textSize = labelTextSize.toFloat()
            labelTypeface?.let {
                typeface = it
            }
        }
    }

    private fun getTextHeight(): Int {
        // A single digit gives a steady height no matter which text is later drawn.
        textPaint.getTextBounds("0", 0, 1, textRect)
        return textRect.height()
    }

    private fun loadTypeface(typedArray: TypedArray): Typeface? {
        val typefaceResourceId = typedArray.getResourceId(
            R.styleable.SeldaToSeekBar_labelTypeface, NO_RESOURCE_ID
        )
        // getResourceId returns the given default, -1, when the attribute is absent, which means
        // no custom font.
        if (typefaceResourceId == NO_RESOURCE_ID) {
            return null
        }
        return context.getFontOrNull(typefaceResourceId)
    }

    private fun drawLabel(canvas: Canvas) {
        val text = progressTextFormatter.formatPlayhead(progress)
        textPaint.getTextBounds(text, 0, text.length, textRect)
        // Thumb bounds are relative to the padded track shifted by thumbOffset, so this converts
        // them to view coordinates; e.g. paddingLeft 24, thumbOffset 12, thumb centerX 100, text
        // centerX 15 gives x = 97.
        val paddingForThumbOffset = paddingLeft - thumbOffset
        val xPosition = paddingForThumbOffset + thumb.bounds.centerX() - textRect.centerX()
        // Baseline at labelTop plus the digit height puts the text's top at about labelTop, inside
        // the space that setPadding reserves.
        val yPosition = labelTop + labelTextHeight
        canvas.drawText(text, xPosition.toFloat(), yPosition.toFloat(), textPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Only the tracking listener sets activated, so the label shows only during a drag unless
        // activated is set from elsewhere.
        if (isActivated && showLabelOnTouch) {
            drawLabel(canvas)
        }
    }

    /**
     * super is not called, so replacing the client listener leaves the internal tracking listener
     * in place.
     */
    override fun setOnSeekBarChangeListener(seekBarChangeListener: OnSeekBarChangeListener?) {
        this.seekBarListener = seekBarChangeListener
    }

    /**
     * Each call, from init or from outside, reserves label space above the track while labelTop
     * keeps the value the caller asked for.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        labelTop = top
        super.setPadding(left, top + labelGap + labelTextHeight, right, bottom)
    }

    public companion object {
        private const val NO_RESOURCE_ID: Int = -1
    }
}
