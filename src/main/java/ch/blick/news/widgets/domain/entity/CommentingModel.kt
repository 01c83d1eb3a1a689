/*
 * Widget model for commenting, identified by a numeric discussion type id.
 */
package ch.blick.news.widgets.domain.entity

data class CommentingModel(
    override val block: Block?,
    val discussionTypeId: Long,
    override val isSubscriptionRequired: Boolean?,
    ) : WidgetModel()
