/*
 * Widget model holding a list of bullet point strings with its block.
 */
package ch.blick.news.widgets.domain.entity

data class BulletPointsModel(
    override val block: Block?,
    val bulletPoints: List<String>,
    override val isSubscriptionRequired: Boolean?,
) : WidgetModel()
