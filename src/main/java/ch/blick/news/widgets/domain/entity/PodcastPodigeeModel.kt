/*
 * Widget model holding a required url string plus the optional block and subscription flag.
 */
package ch.blick.news.widgets.domain.entity

data class PodcastPodigeeModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val url: String
) : WidgetModel() {
    override val subscriptionRequired: Boolean?
        get() = isSubscriptionRequired
}
