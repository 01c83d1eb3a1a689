/*
 * Widget model with an optional block; subscriptionRequired just returns isSubscriptionRequired as
 * given.
 */
package ch.blick.news.widgets.domain.entity

data class FentenoContainerModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
) : WidgetModel() {
    override val subscriptionRequired: Boolean?
        get() = isSubscriptionRequired
}
