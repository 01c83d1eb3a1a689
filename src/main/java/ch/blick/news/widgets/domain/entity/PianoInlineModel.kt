/*
 * Inline widget model with a required selector; its optional bulletPoints is one String, unlike
 * the list in FentenoHeaderModel.
 */
package ch.blick.news.widgets.domain.entity

data class PianoInlineModel(
    override val block: Block?,
    val bulletPoints: String?,
    override val isSubscriptionRequired: Boolean?,
    val selector: String,
    val subTitle: String?,
    val title: String?,
) : WidgetModel() {
    override val subscriptionRequired: Boolean?
        get() = isSubscriptionRequired
}
