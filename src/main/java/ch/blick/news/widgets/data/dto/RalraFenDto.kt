/*
 * Holds the widget id, an accent colour hex string, and an ad offset and step size.
 */
package ch.blick.news.widgets.data.dto

data class RalraFenDto(
    val accentColorHex: String?,
    val adOffset: Int?,
    val adStepSize: Int?,
    val ralraFenId: String?,
    val isSubscriptionRequired: Boolean?,
) : WidgetDto
