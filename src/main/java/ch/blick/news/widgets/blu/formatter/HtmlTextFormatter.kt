package ch.blick.news.widgets.blu.formatter

import android.text.Html
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.isolateHyphens

class HtmlTextFormatter {

    /**
     * Keeps the text before the first paragraph break, converts it from HTML, then applies
     * isolateHyphens.
     */
    fun format(content: String): String {
        val firstParagraph = extractFirstParagraph(content)
        val plainText = toPlainText(firstParagraph)
        return plainText.isolateHyphens()
    }

    /**
     * Paragraph ends become <br/> and the text is cut before the first one. If there is none,
     * everything is kept. E.g. "<p>a</p><p>b</p>" gives "a".
     */
    @VisibleForTesting
    fun extractFirstParagraph(content: String): String {
        val cleanedContent = content
            .replace("<p>", "")
            .replace(" </p>", "<br/>")
            .replace("</p>", "<br/>")
            .trim()
        val indexOfLineBreak = cleanedContent.indexOf("<br/>").let { if (it == -1) cleanedContent.length else it }
        return cleanedContent.substring(0, indexOfLineBreak)
    }

    /**
     * Null input yields an empty string.
     */
    fun toPlainText(string: String?): String =
        string?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() } ?: ""

    companion object
}
