/*
 * Holds a link target href together with an optional title that may be null.
 */
package ch.blick.news.news.domain.entity

data class LinkModel(
    val href: String,
    val title: String?
)
