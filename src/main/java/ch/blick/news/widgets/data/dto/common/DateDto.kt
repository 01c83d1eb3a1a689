/*
 * Pairs a nullable date value string with its nullable format string.
 */
package ch.blick.news.widgets.data.dto.common

data class DateDto(
    val format: String?,
    val value: String?
)
