/*
 * Widget model whose only required field is a selector string; subscriptionRequired mirrors
 * isSubscriptionRequired.
 */
package ch.blick.news.widgets.domain.entity

data class PianoContainerModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val selector: String,
) : WidgetModel() {
    override val subscriptionRequired: Boolean?
        get() = isSubscriptionRequired
}
