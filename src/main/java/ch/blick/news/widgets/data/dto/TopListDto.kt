/*
 * Holds a top-list widget's nullable subscription flag, section header and type string.
 */
package ch.blick.news.widgets.data.dto

data class TopListDto internal constructor(
    internal val isSubscriptionRequired: Boolean?,
    internal val sectionHeaderDto : SectionHeaderDto?,
    internal val type: String?
): WidgetDto
