/*
 * Header widget model with optional title, subtitle and bullet point list; subscriptionRequired
 * returns isSubscriptionRequired unchanged, null included.
 */
package ch.blick.news.widgets.domain.entity

data class FentenoHeaderModel(
    override val block: Block?,
    val bulletPoints: List<String>?,
    override val isSubscriptionRequired: Boolean?,
    val subtitle: String?,
    val title: String?,
) : WidgetModel() {
    override val subscriptionRequired: Boolean?
        get() = isSubscriptionRequired
}
