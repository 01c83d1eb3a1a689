/*
 * Pairs an author's id with the name text shown as clickable.
 */
package ch.blick.news.widgets.widgets.author.ui

data class ClickableAuthorName(
    val id: String,
    val name: String,
)
