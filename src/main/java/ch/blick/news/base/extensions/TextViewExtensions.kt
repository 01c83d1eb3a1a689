/*
 * Extension helpers that put colors, prepended drawables, underlines, line backgrounds and
 * clickable link ranges onto a TextView's text, and pass text changes to a listener. Colors arrive
 * as the app's Color type and are resolved against the view's context. Drawable and dimension
 * resource ids go through null-returning context helpers, so a missing resource falls back to
 * plain text. A drawable is added by prefixing two spaces and laying an image span over the first
 * of them.
 */
package ch.blick.news.base.extensions

import androidx.core.widget.doAfterTextChanged
import android.graphics.drawable.Drawable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import ch.blick.news.base.ui.Color
import ch.blick.news.base.ui.VerticalImageSpan
import ch.blick.news.base.ui.span.Span
import timber.log.Timber

/**
 * A null color clears the background to transparent, while a color that fails to resolve leaves
 * the current background in place and only logs an error.
 */
fun TextView.applyBackgroundColor(color: Color?) {
    if (color == null) {
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        return
    }
    color.resolve(context)?.let { colorInt ->
        setBackgroundColor(colorInt)
    } ?: Timber.e("Unable to resolve the color to be set as text color")
}

/**
 * A null or unresolvable color keeps the current text color and logs an error; nothing is reset.
 */
fun TextView.applyTextColor(color: Color?) {
    color?.resolve(context)?.let { colorInt ->
        setTextColor(colorInt)
    } ?: Timber.e("Unable to resolve the color to be set as text color")
}

private fun TextView.setTextWithDrawable(
    drawable: Drawable?,
    drawableHeightPx: Float?,
    text: String?
) {
    if (drawable == null) {
        setText(text)
        return
    }

    // Without an explicit height the drawable is sized to the text size in pixels, so it matches
    // the font height.
    val drawableHeight = drawableHeightPx ?: textSize
    // A drawable without an intrinsic size can't be scaled by aspect ratio, so the text is shown
    // without it.
    if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
        setText(text)
        return
    }

    // Width keeps the aspect ratio: a 48x24 drawable at height 30 px gets width 30 * 48 / 24 = 60.
    val newWidth: Int = (drawableHeight * drawable.intrinsicWidth / drawable.intrinsicHeight).toInt()
    drawable.setBounds(0, 0, newWidth, drawableHeight.toInt())
    val leftPadding = "  "
    val finalText = SpannableString("$leftPadding${text.orEmpty()}")

    // The image covers only the first of the two spaces (range 0 to 1), and the second space
    // remains as a gap before the text.
    finalText.setSpan(VerticalImageSpan(drawable), 0, leftPadding.length - 1, 0)
    setText(finalText)
}

/**
 * Either id may be null: with no drawable the text is set plainly, and with no height id the
 * drawable follows the text size.
 */
fun TextView.setTextWithDrawableRes(text: String?, @DrawableRes drawableResId: Int?, @DimenRes drawableHeightResId: Int?) {
    val drawable = drawableResId?.let {
        context.getDrawableOrNull(drawableResId)
    }
    val drawableHeightPx = drawableHeightResId?.let {
        context.getDimensionOrNull(it)
    }
    setTextWithDrawable(drawable, drawableHeightPx, text)
}

fun TextView.setUnderlinedText(text: String) {
    val spannableString = SpannableString(text)
    val underlineSpan = UnderlineSpan()
    spannableString.setSpan(underlineSpan, 0, text.length, 0)
    this.text = spannableString
}

fun TextView.setStyledText(
    @ColorRes backgroundColorResId: Int,
    @DimenRes backgroundPaddingHorizontalResId: Int? = null,
    @DimenRes prependingDrawableHeightResId: Int? = null,
    @DrawableRes prependingDrawableResId: Int? = null,
    text: String
) {
    // A missing padding id or resource gives 0 through orZero.
    val padding = backgroundPaddingHorizontalResId?.let { context.getDimensionPixelSizeOrNull(it) }.orZero()
    // The same padding value becomes the shadow radius, the left and right view padding, and an
    // argument of the line background span below; the shadow color is transparent.
    setShadowLayer(padding.toFloat(), 0f, 0f, android.graphics.Color.TRANSPARENT)
    setPadding(padding, 0, padding, 0)
    // An image span exists only when the drawable resource resolves; a null height id is passed on
    // to Span.createImageSpan as null.
    val prependingSpan =
        prependingDrawableResId?.let {
            context.getDrawableOrNull(it)?.let { drawable ->
                val prependingDrawableHeightPx = prependingDrawableHeightResId?.let {
                    context.getDimensionPixelSizeOrNull(it)
                }
                Span.createImageSpan(drawable, prependingDrawableHeightPx)
            }
        }
    // Uses the same two-space prefix as setTextWithDrawable, with the image over the first space.
    val finalText = if (prependingSpan == null) {
        SpannableString(text)
    } else {
        val leftPadding = "  "
        SpannableString("$leftPadding$text").apply {
            setSpan(prependingSpan, 0, leftPadding.length - 1, 0)
        }
    }
    // The background span covers the whole text including the prefix and receives the padding, the
    // resolved color and the image's actualWidth, which is null without an image.
    finalText.setSpan(
        Span.createLineBackgroundColorSpan(
            padding,
            context.getColorOrDefault(backgroundColorResId),
            prependingSpan?.actualWidth
        ),
        0,
        finalText.count(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    setText(finalText)
}

/**
 * Each link is searched from one past the previous match, so repeated substrings map to successive
 * occurrences in list order; for links a, a in "a b a" the spans are 0..1 and 4..5.
 */
fun TextView.setClickableLinks(fullText: CharSequence, links: List<String>, clickListener: (String) -> Unit) {
    val spannableText = SpannableString(fullText)

    var startIndexOfLink = -1
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Moving the selection to index 0 clears the highlight left on the tapped span;
                // the view is redrawn before the callback receives the link string.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                clickListener(link)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                // Only the underline is set, so the link keeps the TextView's text color instead
                // of ClickableSpan's default link color.
                textPaint.isUnderlineText = true
            }
        }

        startIndexOfLink = fullText.indexOf(link, startIndexOfLink + 1)

        spannableText.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // LinkMovementMethod routes taps to the ClickableSpans, and the SPANNABLE buffer type keeps
    // the text a Spannable, which the cast in onClick relies on.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableText, TextView.BufferType.SPANNABLE)
}

/**
 * Passes the text to the listener after every change.
 */
fun TextView.setTextChangedListener(listener: (String) -> Unit) {
    // A null Editable reaches the listener as an empty string.
    doAfterTextChanged { text -> listener(text?.toString().orEmpty()) }
}
