/*
 * View helpers for a themed touch-feedback foreground, finding the hosting Activity, deferring
 * inset requests until attach, setting background colors with a transparent fallback, and
 * installing multi-tap and throttled click listeners. Both throttled setters end in a single
 * setOnClickListener call, where a null listener clears the handler.
 */
package ch.blick.news.base.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import ch.blick.news.base.ui.Color
import ch.blick.news.base.util.MultipleTapOnTouchListener
import ch.blick.news.base.util.OnClickListenerWithThrottling
import tv.teads.visdroid.R

fun View.setSelectableForeground() {
    val outValue = TypedValue()
    // With resolveRefs true the attribute resolves to the drawable's resource id, which is then
    // loaded as the foreground.
    context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
    foreground = context.getDrawableOrNull(outValue.resourceId)
}

/**
 * Follows baseContext through ContextWrapper layers until an Activity turns up, and returns null
 * if the chain ends first.
 */
private fun Context.unwrapActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.unwrapActivity()
        else -> null
    }
}

fun View.findActivity(): Activity? {
    // If this view's context leads to no Activity, each ancestor's context is tried up the parent
    // chain.
    return context.unwrapActivity() ?: (parent as? View)?.findActivity()
}

fun View.requestInsetsWhenAttached() {
    if (isAttachedToWindow) {
        // We're already attached, just request as normal.
        requestApplyInsets()
    } else {
        // We're not attached to the hierarchy, add a listener to
        // request when we are.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself on the first attach, so insets are requested only
                // once.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

fun View.setBackgroundFromColor(color: Color?) {
    // A null or unresolvable color gives a transparent background, unlike
    // TextView.applyBackgroundColor, which keeps the old one.
    color?.resolve(context)?.let {
        setBackgroundColor(it)
    } ?: setBackgroundColor(android.graphics.Color.TRANSPARENT)
}

fun View.setBackgroundColorRes(@ColorRes colorRes: Int?) {
    // A null id or an unresolvable color resource likewise falls back to transparent.
    colorRes?.let { context.getColorOrNull(it) }?.let { setBackgroundColor(it) } ?: setBackgroundColor(android.graphics.Color.TRANSPARENT)
}

fun View.setMultiTapListener(numOfTaps: Int, onTouchCountReachedListener: (View) -> Unit, timeoutInMilliseconds: Int) {
    // Replaces any existing touch listener on the view.
    setOnTouchListener(
        MultipleTapOnTouchListener(
            numOfTaps,
            onTouchCountReachedListener,
            timeoutInMilliseconds
        )
    )
}

/**
 * Sets an OnClickListener with a throttle to prevent double click events
 */
fun View.setThrottledOnClickListener(throttlingTimeoutMilliseconds: Long = 1000L, onClickListener: View.OnClickListener?) {
    // Wraps the Java-style listener as a lambda; a null listener passes null through and clears
    // click handling.
    setThrottledClickHandler(throttlingTimeoutMilliseconds, onClickListener?.let { listener ->
        { view -> listener.onClick(view) }
    })
}

/**
 * Sets an OnClickListener with a throttle to prevent double click events
 */
fun View.setThrottledClickHandler(throttlingTimeoutMilliseconds: Long = 1000L, onClickListener: ((View) -> Unit)?) {
    // Null clears the listener; otherwise the handler is wrapped with the timeout, which defaults
    // to 1000 ms.
    setOnClickListener(onClickListener?.let {
        OnClickListenerWithThrottling(throttlingTimeoutMilliseconds, it)
    })
}
