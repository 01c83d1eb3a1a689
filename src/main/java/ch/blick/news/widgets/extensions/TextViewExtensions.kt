/*
 * Renders HTML into TextViews with underlined, clickable links, and rotates a view so it reads
 * vertically. setHtmlText first normalizes the HTML and parses it with an injected image getter
 * and tag handler. If that parse throws, it parses again without them. It then replaces each URL
 * span with an underline span tied to the click callback and trims the result.
 */
package ch.blick.news.widgets.extensions

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.URLSpan
import android.widget.TextView
import ch.blick.news.base.blu.normalizer.HtmlTextNormalizer
import ch.blick.news.base.ui.html.CustomTagHandler
import ch.blick.news.base.ui.html.UrlUnderlineSpan
import ch.blick.news.widgets.media.HtmlImageGetter
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import timber.log.Timber

object TextViewExtensions {

    fun TextView.setHtmlText(
        htmlText: String?,
        onLinkClick: ((String) -> Unit)?,
        normalizeParagraph: Boolean?,
    ) {
        // Null or blank input clears the text and skips normalization and parsing.
        if (htmlText.isNullOrBlank()) {
            text = null
            return
        }
        val normalizer = KoinJavaComponent.getKoin().get<HtmlTextNormalizer>()
        val normalizedText = normalizer.normalizeHtml(htmlText, normalizeParagraph ?: false)

        val spanned: CharSequence = try {
            Html.fromHtml(
                normalizedText,
                Html.FROM_HTML_MODE_LEGACY,
                KoinJavaComponent.getKoin().get<HtmlImageGetter> { parametersOf(this@setHtmlText) } as Html.ImageGetter,
                KoinJavaComponent.getKoin().get<CustomTagHandler> { parametersOf(this@setHtmlText.textSize) } as Html.TagHandler
            )
        } catch (e: Throwable) {
            // A failure in the custom getter or tag handler is logged, and the HTML is parsed
            // again without them.
            Timber.d(e)
            Html.fromHtml(normalizedText, Html.FROM_HTML_MODE_LEGACY, null, null)
        }

        // The spans are replaced in place, so the parsed text is first wrapped in a mutable
        // spannable.
        val spannable = SpannableString.valueOf(spanned)

        text = spannable.replaceUrlSpans(
            onLinkClick,
            textSize,
        ).trim()
    }

    fun TextView.rotateVertical() {
        // After the 270 degree turn around the centre, these offsets fit the view into its
        // original bounds: width 200 and height 50 give 75 and -75.
        translationX = (width / 2 - height / 2).toFloat()
        translationY = (height / 2 - width / 2).toFloat()
        rotation = 270f
    }

    private fun Spannable.replaceUrlSpans(
        onLinkClick: ((String) -> Unit)?, textSize: Float,
    ): Spannable {
        getSpans(0, length, URLSpan::class.java)
            .forEach {
                val start = getSpanStart(it)
                val end = getSpanEnd(it)
                val newSpan = it.createUnderlineSpan(onLinkClick, textSize)
                removeSpan(it)
                setSpan(newSpan, start, end, 0)
            }

        return this
    }

    private fun URLSpan.createUnderlineSpan(onLinkClick: ((String) -> Unit)?, textSize: Float): URLSpan =
        UrlUnderlineSpan(textSize, url)
            .apply {
                setUrlClickListener(onLinkClick)
            }
}
