/*
 * Turns custom-named tags from Html parsing into spans on the output Editable. At an opening tag,
 * a zero-length SPAN_MARK_MARK marker is placed. At the closing tag, the latest marker of that
 * class is removed and replaced by a real span over the text added since the marker. Open lists
 * are kept on a stack: the top list handles li_custom, and the stack depth sets the indent.
 * Colours come from resources, and sizes are dp values converted to pixels.
 */
package ch.blick.news.base.ui.html

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import ch.blick.news.base.R
import ch.blick.news.base.blu.converter.DpPxConverter
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.peekOrNull
import ch.blick.news.base.extensions.popOrNull
import ch.blick.news.base.ui.html.spans.TypographyHeadingsSmallSpan
import ch.blick.news.base.ui.html.spans.TypographyHeadingsXSmallSpan
import java.util.Stack
import org.xml.sax.XMLReader
import timber.log.Timber

class CustomTagHandler(
    private val context: Context,
    private val dpPxConverter: DpPxConverter,
    private val initialTextSizePx: Float,
) : Html.TagHandler {

    /**
     * Open lists, with the innermost on top. The stack size is the nesting depth passed to
     * applyIndentation, and closing a list tag removes the innermost list.
     */
    private val listTags = Stack<ListTag>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when {
            // <ul>
            "ul_custom".equals(tag, ignoreCase = true) -> {
                if (opening) {
                    listTags.push(Ul())
                } else {
                    listTags.popOrNull()
                }
            }
            // <ol>
            "ol_custom".equals(tag, ignoreCase = true) -> {
                if (opening) {
                    listTags.push(Ol())
                } else {
                    listTags.popOrNull()
                }
            }
            // <li>
            "li_custom".equals(tag, ignoreCase = true) -> {
                if (opening) {
                    // Item tags go to the innermost open list; at depth 1 the list is top level.
                    listTags.peekOrNull()?.startItem(output)
                } else {
                    listTags.peekOrNull()?.applyIndentation(output, listTags.size)
                }
            }
            // <weak>
            "weak_custom".equals(tag, ignoreCase = true) -> {
                applyWeakColor(opening, output)
            }
            // <h1>, <h2>, <h3>
            tag.isH1ToH3Tag() -> {
                applyHeadingSmall(opening, output)
            }
            // <h4>, <h5>, <h6>
            tag.isH4ToH6Tag() -> {
                applyHeadingXSmall(opening, output)
            }
            // <sub>
            "sub_custom".equals(tag, ignoreCase = true) -> {
                // Sub and superscript text uses 60% of the base size with the typeface unchanged,
                // for example 40 px becomes 24 px.
                applySpan(opening, output, CustomSubscriptSpan(null, initialTextSizePx * 0.6f))
            }
            // <sup>
            "sup_custom".equals(tag, ignoreCase = true) -> {
                applySpan(opening, output, CustomSuperscriptSpan(null, initialTextSizePx * 0.6f))
            }
            else -> {
                // Unsupported tags are only logged and leave the output unchanged.
                Timber.d("Found an unsupported tag $tag")
            }
        }
    }

    private fun String.isH1ToH3Tag(): Boolean =
        "h1_custom".equals(this, ignoreCase = true) ||
            "h2_custom".equals(this, ignoreCase = true) ||
            "h3_custom".equals(this, ignoreCase = true)

    private fun String.isH4ToH6Tag(): Boolean =
        "h4_custom".equals(this, ignoreCase = true) ||
            "h5_custom".equals(this, ignoreCase = true) ||
            "h6_custom".equals(this, ignoreCase = true)

    private fun applyHeadingSmall(opening: Boolean, output: Editable) {
        val span = TypographyHeadingsSmallSpan(context)
        // A newline is appended at both the opening and the closing tag, before applySpan. The
        // marker therefore sits after the leading newline, and the heading span ends after the
        // trailing one.
        output.append('\n')
        applySpan(opening, output, span)
    }

    private fun applyHeadingXSmall(opening: Boolean, output: Editable) {
        val span = TypographyHeadingsXSmallSpan(context)
        output.append('\n')
        applySpan(opening, output, span)
    }

    private fun applyWeakColor(opening: Boolean, output: Editable) {
        // If the colour does not resolve, nothing is marked; the closing tag resolves the same way
        // and is also skipped.
        context.getColorOrNull(R.color.textColorWeakBase)?.let { normalColor ->
            applySpan(opening, output, ForegroundColorSpan(normalColor))
        }
    }

    private fun applySpan(opening: Boolean, output: Editable, characterStyle: CharacterStyle) {
        // Example: a marker set at 5 and closed at length 12 gives a span from 5 to 12. If no text
        // was added, so that where equals len, the marker is only removed.
        val len = output.length
        if (opening) {
            output.setSpan(characterStyle, len, len, Spanned.SPAN_MARK_MARK)
        } else {
            val openingSpan = findOpeningSpan(characterStyle.javaClass, output)
            val where = output.getSpanStart(openingSpan)
            output.removeSpan(openingSpan)
            if (where != len) {
                output.setSpan(characterStyle, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /** @return last Object (style) if found, else null.
     */
    private fun findOpeningSpan(kind: Class<out Any>, text: Editable): Any? {
        val spans = text.getSpans(0, text.length, kind)
        if (spans.isEmpty()) {
            return null
        }

        // Searches from the end of the getSpans result for a span still flagged SPAN_MARK_MARK.
        // Finished spans were set EXCLUSIVE_EXCLUSIVE, so they are skipped.
        for (i in spans.size downTo 1) {
            if (text.getSpanFlags(spans[i - 1]) == Spanned.SPAN_MARK_MARK) {
                return spans[i - 1]
            }
        }

        return null
    }

    abstract inner class ListTag {
        abstract fun createSpans(text: Editable?, indentation: Int): Array<Any>

        open fun startItem(text: Editable) {
            // Each item starts on a fresh line, and the list object itself serves as the marker at
            // the item's start.
            if (text.isNotEmpty() && text[text.length - 1] != '\n') {
                text.append("\n")
            }
            val len = text.length
            text.setSpan(this, len, len, Spanned.SPAN_MARK_MARK)
        }

        fun applyIndentation(text: Editable, indentation: Int) {
            if (text.isNotEmpty() && text[text.length - 1] != '\n') {
                text.append("\n")
            }

            val spans = createSpans(text, indentation)
            val len = text.length
            // The last ListTag that getSpans returns is taken as this item's start marker. The
            // indent spans then cover from there to the end, including the trailing newline.
            val listTag = findLastListTag(text)

            val where = text.getSpanStart(listTag)
            text.removeSpan(listTag)

            if (where != len) {
                for (span in spans) {
                    text.setSpan(span, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        private fun findLastListTag(text: Spanned): ListTag? {
            val tags = text.getSpans(0, text.length, ListTag::class.java)
            if (tags.isEmpty()) {
                return null
            }

            return tags[tags.size - 1]
        }
    }

    // <ol>
    inner class Ol @JvmOverloads constructor(private var nextIdx: Int = 0) : ListTag() {

        override fun startItem(text: Editable) {
            super.startItem(text)
            // Numbers are 1-based: with nextIdx at 0, this writes "1. " and nextIdx becomes 1.
            text.append("${nextIdx + 1}. ")
            nextIdx++
        }

        override fun createSpans(text: Editable?, indentation: Int): Array<Any> {
            // nextIdx already counts the current item, so items 1 to 9 get the 8dp gap and later
            // items do not. Depth 1 gives 0 steps; depth 2 gives 1 step. Depth 3 gives 2 steps
            // minus 1, so from depth 2 up the margin stays at one 12dp step.
            var indentLevel = (indentation - 1) * indentStepPx()
            if (nextIdx < 10) {
                indentLevel += bulletGapPx()
            }
            if (indentation > 2) {
                indentLevel -= (indentation - 2) * indentStepPx()
            }
            return arrayOf(LeadingMarginSpan.Standard(indentLevel))
        }
    }

    // <ul>
    inner class Ul : ListTag() {
        /**
         * The margin grows by one 12dp step per level beyond the first. The bullet is drawn with
         * an 8dp gap, a 3dp radius and the base text colour.
         */
        override fun createSpans(text: Editable?, indentation: Int): Array<Any> {
            return arrayOf(
                LeadingMarginSpan.Standard((indentation - 1) * indentStepPx()),
                BulletSpan(
                    bulletGapPx(),
                    resolveBulletColor(),
                    bulletRadiusPx()
                ))
        }
    }

    companion object

    private fun resolveBulletColor(): Int = context.getColorOrNull(R.color.textColorBase).orZero()

    /**
     * Sizes are converted from dp on each call and truncated to whole pixels.
     */
    private fun bulletRadiusPx(): Int = dpPxConverter.dpToPx(3f).toInt()

    private fun indentStepPx(): Int = dpPxConverter.dpToPx(12f).toInt()

    private fun bulletGapPx(): Int = dpPxConverter.dpToPx(8f).toInt()
}
