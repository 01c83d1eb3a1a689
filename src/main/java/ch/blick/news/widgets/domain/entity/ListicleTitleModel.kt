/*
 * Describes a listicle heading: required text plus an optional number kept as a String.
 */
package ch.blick.news.widgets.domain.entity

data class ListicleTitleModel(
    override val block: Block?,
    override val isSubscriptionRequired: Boolean?,
    val titleNumber: String?,
    val titleText: String
) : WidgetModel()
