/*
 * Runs a timed sequence on an extended FAB: show() posts a runnable that extends the button and
 * then posts a second runnable, which plays a 300 ms tint transition. The single pendingAction
 * field always refers to whichever runnable is waiting. Each runnable clears it before acting, and
 * hide() removes it, so hiding at any stage before the transition starts stops the rest of the
 * sequence.
 */
package ch.blick.news.seldato.ui.customview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.seldato.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * Custom Material [ExtendedFloatingActionButton] that, after being extended, schedules a delayed
 * motion followed by an animated transition of the icon and background tints.
 */
public class VideoCtaButton @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ExtendedFloatingActionButton(context, attrs) {

    /**
     * Holds the one posted runnable so hide() can remove it; each runnable clears it when it runs.
     */
    private var pendingAction: Runnable? = null

    private fun createBackgroundTintAnimator(): Animator {
        // The literal fallbacks apply only when getColorOrNull returns null for the resource.
        val fromColor = context.getColorOrNull(R.color.whiteOpaque) ?: 0xFF000000.toInt()
        val toColor = context.getColorOrNull(R.color.white) ?: 0xFFFFFFFF.toInt()

        return ValueAnimator.ofArgb(fromColor, toColor).apply {
            addUpdateListener {
                this@VideoCtaButton.backgroundTintList = ColorStateList.valueOf(it.animatedValue as Int)
            }
        }
    }

    private fun createIconTintAnimator(): Animator {
        val fromColor = context.getColorOrNull(R.color.white) ?: 0xFFFFFFFF.toInt()
        // Fully transparent target, so the icon fades out while the background changes.
        val toColor = 0x00000000

        return ValueAnimator.ofArgb(fromColor, toColor).apply {
            addUpdateListener {
                this@VideoCtaButton.iconTint = ColorStateList.valueOf(it.animatedValue as Int)
            }
        }
    }

    private fun playTintTransition() {
        val iconTintAnimator = createIconTintAnimator()
        val bgAnimator = createBackgroundTintAnimator()
        // The set's duration overrides both children, so both animators run together for 300 ms.
        AnimatorSet().apply {
            duration = 300L
            play(iconTintAnimator).with(bgAnimator)
            start()
        }
    }

    /**
     * Runs inside the auto-show runnable after extend(), so the transition starts 5000 ms after
     * the button extends unless hide() intervenes.
     */
    private fun scheduleAutoHide() {
        val runnable = Runnable {
            pendingAction = null
            playTintTransition()
        }
        pendingAction = runnable
        postDelayed(runnable, AUTO_HIDE_DELAY_MS)
    }

    /**
     * Calls extend() after 3000 ms, then schedules the tint transition for 5000 ms later.
     */
    private fun scheduleAutoShow() {
        val runnable = Runnable {
            pendingAction = null
            extend()
            scheduleAutoHide()
        }
        // Removing any earlier runnable makes repeated show() calls restart the 3000 ms wait
        // instead of stacking sequences.
        pendingAction?.let { removeCallbacks(it) }
        pendingAction = runnable
        postDelayed(runnable, AUTO_SHOW_DELAY_MS)
    }

    override fun hide() {
        super.hide()
        // Cancels whichever stage is waiting, so neither extend() nor the tint transition runs
        // after hiding.
        pendingAction?.let { removeCallbacks(it) }
        pendingAction = null
    }

    override fun show() {
        super.show()
        scheduleAutoShow()
    }

    public companion object {
        private const val AUTO_HIDE_DELAY_MS: Long = 5000L
        private const val AUTO_SHOW_DELAY_MS: Long = 3000L
    }
}
