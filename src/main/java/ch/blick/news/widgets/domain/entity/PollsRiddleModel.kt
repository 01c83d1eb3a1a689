/*
 * Widget model with a required id and nullable login and subscription flags.
 */
package ch.blick.news.widgets.domain.entity

data class PollsRiddleModel(
    override val block: Block?,
    val id: String,
    private val isLoginRequired: Boolean?,
    override val isSubscriptionRequired: Boolean?,
) : WidgetModel() {
    override val subscriptionRequired: Boolean?
        get() = isSubscriptionRequired
    /**
     * Exposes the private isLoginRequired as read-only, null included.
     */
    val loginRequired: Boolean?
        get() = isLoginRequired
}
