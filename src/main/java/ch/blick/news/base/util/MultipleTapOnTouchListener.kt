/*
 * Counts quick successive taps on a view and calls the listener once the count reaches numOfTaps
 * inside a window measured from the first tap. Only ACTION_UP changes the count, and every touch
 * event is consumed.
 */
package ch.blick.news.base.util

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View

class MultipleTapOnTouchListener(
    private val numOfTaps: Int,
    private val onTouchCountReachedListener: (View) -> Unit,
    private val timeoutInMilliseconds: Int
) : View.OnTouchListener {

    private var tapCount = 0
    private var lastTapTime: Long = 0
    private val handler = Handler(Looper.getMainLooper())
    private var downTime: Long = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        when (event?.action) {
            ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
            }
            ACTION_UP -> {
                handler.removeCallbacksAndMessages(null)
                val currentTime = System.currentTimeMillis()
                // The timeout is measured from the first tap of the sequence
                tapCount =
                    if (lastTapTime != 0L && currentTime - lastTapTime <= timeoutInMilliseconds) {
                        tapCount + 1
                    } else {
                        lastTapTime = currentTime
                        1
                    }
                // Equality rather than >= means further taps inside the same window do not fire
                // again.
                if (tapCount == numOfTaps) {
                    onTouchCountReachedListener(v)
                }
            }
        }
        return true
    }
}
