package ch.blick.news.news.article.blu.provider

import ch.blick.news.news.domain.entity.page.Metadata

class ArticleSectionTitleProvider {

    /**
     * One breadcrumb gives the first, none gives null, and two or more give the second (index 1).
     */
    private fun selectBreadcrumb(breadCrumbs: List<Metadata.Breadcrumb>) = when (breadCrumbs.size) {
        // Assume it's the first
        1 -> breadCrumbs[0]
        0 -> null
        // Otherwise take the second
        else -> breadCrumbs[1]
    }

    /**
     * This removes every whitespace character, including inner ones, so "Sport Mix" becomes
     * "SportMix".
     */
    private fun stripWhitespace(title: String) = title.trim().filter { !it.isWhitespace() }

    /**
     * Extracts the section name from the article's breadcrumbs.
     */
    operator fun invoke(metadata: Metadata?) = when (val breadCrumbs = metadata?.breadcrumbs) {
        null -> null
        else -> when (val selected = selectBreadcrumb(breadCrumbs)) {
            null -> null
            else -> stripWhitespace(selected.title)
        }
    }
}
