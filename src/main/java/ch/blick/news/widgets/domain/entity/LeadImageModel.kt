/*
 * Describes a lead widget with a required title, optional image and catchword, and a catchword
 * style.
 */
package ch.blick.news.widgets.domain.entity

import ch.blick.news.image.model.ImageModel

data class LeadImageModel(
    override val block: Block?,
    val catchword: String?,
    val catchwordStyle: CatchwordStyle,
    val imageModel: ImageModel?,
    override val isSubscriptionRequired: Boolean?,
    val title: String,
) : WidgetModel() {
    /**
     * Required even when catchword is null.
     */
    enum class CatchwordStyle {
        DEFAULT, UPPERCASED
    }
}
