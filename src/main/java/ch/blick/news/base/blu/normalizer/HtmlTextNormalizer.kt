/*
 * Renames list, heading, subscript and superscript tags to _custom variants and can flatten
 * paragraphs into line breaks, returning a new string.
 */
package ch.blick.news.base.blu.normalizer

class HtmlTextNormalizer {
    fun normalizeHtml(htmlString: String, normalizeParagraph: Boolean): String {
        // Opening tags are matched by prefix only, so attributes survive: <ul class=x> becomes
        // <ul_custom class=x>.
        var normalizedHtmlString = htmlString.replace("<ul", "<ul_custom")
            .replace("</ul>", "</ul_custom>")
            .replace("<ol", "<ol_custom")
            .replace("</ol>", "</ol_custom>")
            .replace("<li", "<li_custom")
            .replace("</li>", "</li_custom>")
            .replace("<h1", "<h1_custom")
            .replace("</h1>", "</h1_custom>")
            .replace("<h2", "<h2_custom")
            .replace("</h2>", "</h2_custom>")
            .replace("<h3", "<h3_custom")
            .replace("</h3>", "</h3_custom>")
            .replace("<h4", "<h4_custom")
            .replace("</h4>", "</h4_custom>")
            .replace("<h5", "<h5_custom")
            .replace("</h5>", "</h5_custom>")
            .replace("<h6", "<h6_custom")
            .replace("</h6>", "</h6_custom>")
            .replace("<sub", "<sub_custom")
            .replace("</sub>", "</sub_custom>")
            .replace("<sup", "<sup_custom")
            .replace("</sup>", "</sup_custom>")

        // Adjacent paragraphs are merged into a break before the remaining tags are dropped, so
        // <p>a</p><p>b</p> becomes a<br>b. Removing <p> first would leave no </p><p> pair to turn
        // into <br>.
        if (normalizeParagraph) {
            normalizedHtmlString = normalizedHtmlString
                .replace("</p><p>", "<br>")
                .replace("<p>", "")
                .replace("</p>", "")
        }
        return normalizedHtmlString
    }
}
