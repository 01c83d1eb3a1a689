/*
 * Carries a nullable link target and title, both as plain strings.
 */
package ch.blick.news.widgets.data.dto.common

data class LinkDto(
    val href: String?,
    val title: String?
)
