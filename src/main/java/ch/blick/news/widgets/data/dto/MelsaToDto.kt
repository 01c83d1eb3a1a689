/*
 * Holds a nullable id with login and subscription flags, the same fields as FormHearkenDto.
 */
package ch.blick.news.widgets.data.dto

data class MelsaToDto(
    val id: String?,
    val isLoginRequired: Boolean?,
    val isSubscriptionRequired: Boolean?
) : WidgetDto
