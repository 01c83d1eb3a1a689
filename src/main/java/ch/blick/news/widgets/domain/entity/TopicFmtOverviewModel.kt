/*
 * Topic overview widget with a background image, a logo image and a title. equals, hashCode and
 * toString cover all five constructor properties in the same order and ignore widgetId.
 */
package ch.blick.news.widgets.domain.entity

import ch.blick.news.image.model.ImageModel

class TopicFmtOverviewModel(
    val backgroundImageModel: ImageModel,
    override val block: Block?,
    override val subscriptionRequired: Boolean?,
    val logoImageModel: ImageModel,
    val title: String,
) : WidgetModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicFmtOverviewModel) return false

        // Both image fields are non-null and compared through ImageModel.equals, so equality here
        // is only as strict as that class makes it.
        if (backgroundImageModel != other.backgroundImageModel) return false
        if (block != other.block) return false
        if (subscriptionRequired != other.subscriptionRequired) return false
        if (logoImageModel != other.logoImageModel) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // The non-null first field seeds the hash directly; only block and subscriptionRequired
        // need the 0 fallback for null.
        var result = backgroundImageModel.hashCode()
        result = 31 * result + (block?.hashCode() ?: 0)
        result = 31 * result + (subscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + logoImageModel.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "TopicFmtOverviewModel(" +
                "backgroundImageModel=$backgroundImageModel, " +
                "block=$block, " +
                "isSubscriptionRequired=$subscriptionRequired, " +
                "logoImageModel=$logoImageModel, " +
                "title=$title" +
                ")"
    }


}
