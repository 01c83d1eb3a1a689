/*
 * Handles touches on text containing CircularBadgeSpan badges and falls back to standard link
 * handling for everything else. Each touch point is mapped into layout coordinates, and the badge
 * span at the touched character is looked up. Over a badge, DOWN and CANCEL set or clear its
 * pressed state, UP clears it and fires its click, and every action is consumed. Elsewhere, any
 * badge still marked pressed is reset before LinkMovementMethod sees the event.
 */
package ch.blick.news.blickUiComponents.textview.method

import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView
import ch.blick.news.blickUiComponents.textview.span.CircularBadgeSpan

internal class CircularBadgeLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent,
    ): Boolean {
        val action = event.action

        // Touch coordinates are view-relative, so padding is subtracted and scroll added to reach
        // layout space, e.g. x=50 with totalPaddingLeft 10 and scrollX 0 gives layout x 40.
        var x = event.x.toInt()
        var y = event.y.toInt()

        x -= widget.totalPaddingLeft
        y -= widget.totalPaddingTop

        x += widget.scrollX
        y += widget.scrollY

        val layout: Layout = widget.layout

        // Only look up badge spans when the touch lies inside the text bounds of a line
        val links = if (y >= 0 && y <= layout.height) {
            val line = layout.getLineForVertical(y)
            // getOffsetForHorizontal clamps to the nearest character, so without this edge check a
            // tap in blank space past a line's end could hit a badge at that end.
            if (x.toFloat() < layout.getLineLeft(line) || x.toFloat() > layout.getLineRight(line)) {
                null
            } else {
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                buffer.getSpans(off, off, CircularBadgeSpan::class.java)
            }
        } else {
            null
        }

        if (!links.isNullOrEmpty()) {
            // When several badges cover the offset, only the first returned is used.
            val link = links[0]

            if (action == MotionEvent.ACTION_UP) {
                link.isPressed = false
                widget.invalidate()
                link.invokeClick(widget)
            } else if (action == MotionEvent.ACTION_DOWN) {
                link.isPressed = true
                widget.invalidate()
            } else if (action == MotionEvent.ACTION_CANCEL) {
                link.isPressed = false
                widget.invalidate()
            }
            // Any action over a badge, including MOVE, is consumed so the superclass never handles
            // the same touch.
            return true
        } else {
            // Moving off a badge reaches this branch, which clears a lingering pressed highlight.
            for (link in buffer.getSpans(0, buffer.length, CircularBadgeSpan::class.java)) {
                if (link.isPressed) {
                    link.isPressed = false
                    widget.invalidate()
                }
            }
        }

        return super.onTouchEvent(widget, buffer, event)
    }
}
