package ch.blick.news.widgets.data.dto

/**
 * Same fields as MelsaToDto but a separate type, so the two never interchange.
 */
data class FormHearkenDto(
    val id: String?,
    val isLoginRequired: Boolean?,
    val isSubscriptionRequired: Boolean?
) : WidgetDto
