package io.fenteno.common

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import io.fenteno.ext.ActionType
import io.fenteno.views.presentation.models.Action
import kotlinx.coroutines.launch
import java.util.regex.Matcher
import java.util.regex.Pattern

internal object MarkdownHelper {

    /**
     * Applies the specified Markdown span to the given SpannableStringBuilder and TextView.
     * This function uses a regular expression to find Markdown tags in the text and applies
     * the corresponding spans to the SpannableStringBuilder.
     *
     * @param spannable The SpannableStringBuilder to which the Markdown span will be applied.
     * @param markdownType The type of Markdown formatting to apply.
     * @param view The TextView where the Markdown text will be displayed.
     */

    internal fun applyMarkdownSpan(spannable: SpannableStringBuilder, markdownType: MarkdownType, view: TextView) {
        // Spans are set while matching, but tag deletions are only queued, so the matcher keeps
        // working on unchanged offsets.
        val pattern = Pattern.compile(markdownType.regex)
        val matcher: Matcher = pattern.matcher(spannable)
        val tagsToRemove = mutableListOf<Pair<Int, Int>>()
        while (matcher.find()) {
            val start = matcher.start(1)
            val end = matcher.end(1)
            if (markdownType == MarkdownType.LINK) {
                // Handle link parsing
                val linkText = matcher.group(1)
                val linkUrl = matcher.group(2)
                // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                view.movementMethod = LinkMovementMethod.getInstance()
                spannable.setLinkSpan(linkText, linkUrl, start, end)
                tagsToRemove.add(matcher.start() to matcher.start() + 1) // Remove opening [
                tagsToRemove.add(matcher.end(1) to matcher.end(1) + 1) // Remove closing ]
                tagsToRemove.add(matcher.start(2) - 1 to matcher.end(2) + 1) // Remove (url)
                continue
            }
            // For example, "**hi**" with tagLength 2 matches 0..6 with text at 2..4, and queues
            // 0..2 and 4..6 for removal.
            tagsToRemove.add(matcher.start() to matcher.start() + markdownType.tagLength)
            tagsToRemove.add(matcher.end() - markdownType.tagLength to matcher.end())

            when (markdownType) {
                MarkdownType.BOLD -> spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                MarkdownType.ITALIC -> spannable.setSpan(StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                MarkdownType.STRIKETHROUGH -> spannable.setSpan(StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                else-> {}
            }
        }

        // Ranges were queued in ascending order, so deleting from the end keeps earlier offsets
        // valid. The builder shifts existing spans along with the text, so "**hi**" ends as "hi"
        // with the span at 0..2.
        for ((start, end) in tagsToRemove.reversed()) {
            spannable.delete(start, end)
        }
    }
    /**
     * Parses the given text and applies Markdown formatting to the provided SpannableStringBuilder.
     * It supports bold, italic, strikethrough and link formatting.
     * The method iterates through the supported Markdown types and applies the corresponding spans
     * to the SpannableStringBuilder. Then removes escape characters from the text.
     * @param spannable The SpannableStringBuilder to which the Markdown formatting will be applied.
     * @param view The TextView where the Markdown text will be displayed.
     * @note This method should be called after the SpannableStringBuilder has been initialized with
     *  the desired text.
     */
    fun parse(spannable: SpannableStringBuilder, view: TextView) {
        // Each type's tags are already deleted before the next type is matched, so later patterns
        // see the shortened text.
        for (markdownType in MarkdownType.values()) {
            applyMarkdownSpan(spannable, markdownType, view)
        }

        // Runs last so backslashes are still present while the patterns run.
        removeEscapeCharacters(spannable)
    }

    /**
     * Removes escape characters from the given text.
     * A valid escape character is a backslash (\) followed by:
     * - A special char in Markdown (`_` `*` `~`).
     * - Another backslash (\), removing one.
     * An escape character is removed only if it is not itself escaped.
     *
     * @param spannable The SpannableStringBuilder on which escape characters will be removed.
     */
    internal fun removeEscapeCharacters(spannable: SpannableStringBuilder) {
        var i = 0
        while (i < spannable.length) {
            if (spannable[i] == '\\') {
                val nextIndex = i + 1
                if (nextIndex < spannable.length && spannable[nextIndex] == '\\') {
                    // For example, \\* becomes \*, and the remaining backslash is skipped so it
                    // does not also escape the asterisk.
                    spannable.delete(i, nextIndex)
                    // skip the remaining, escaped backslash
                    i = nextIndex
                } else if (nextIndex < spannable.length && spannable[nextIndex].isMarkdownChar()) { // Valid escape character
                    // The markdown char now sits at i and is passed over as ordinary text on the
                    // next iteration.
                    spannable.delete(i, nextIndex)
                    // do not increase i
                } else {
                    i++
                }
            } else {
                i++
            }
        }
    }

}

/**
 * Checks if a character is a recognized markdown kind
 */
internal fun Char.isMarkdownChar() =
    this == '*' || this == '_' || this == '~'

/*
 * Set a Spannable as a link with underline styling and handle click actions.
 *
 * @receiver Spannable The Spannable object to which the link is applied.
 *
 * @param text The text of the link.
 * @param url The URL associated with the link.
 * @param start The starting index of the link in the Spannable.
 * @param end The ending index of the link in the Spannable.
 */
fun Spannable.setLinkSpan(text: String?, url: String?, start: Int, end: Int) {

    // With no text or URL no span is set, but the caller still strips the brackets and URL.
    if (text == null || url == null) return

    this.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            fentenoScope.launch {
                Action(ActionType.navigate, url = url).start()
            }
        }

        // Not calling super keeps the text's own colour and drops the default link underline,
        // which the UnderlineSpan below supplies instead. Alpha 00 makes both colours fully
        // transparent.
        override fun updateDrawState(ds: TextPaint) {
            ds.linkColor = Color.parseColor("#00FFFFFF")
            ds.bgColor = Color.parseColor("#00FFFFFF")
        }
    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    this.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}
