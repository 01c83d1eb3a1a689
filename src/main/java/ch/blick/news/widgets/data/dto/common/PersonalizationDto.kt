/*
 * Wraps a single nullable query string and carries no other data.
 */
package ch.blick.news.widgets.data.dto.common

data class PersonalizationDto(
    val query: String?
)
