/*
 * Wraps one non-null query string as a value-compared data class.
 */
package ch.blick.news.widgets.domain.entity

data class Personalization(
    val query: String
)
