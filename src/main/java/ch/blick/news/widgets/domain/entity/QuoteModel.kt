/*
 * Quote widget model where text is required while source may be null.
 */
package ch.blick.news.widgets.domain.entity

data class QuoteModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val source: String?,
    val text: String
) : WidgetModel() {
    override val subscriptionRequired: Boolean?
        get() = isSubscriptionRequired
}
