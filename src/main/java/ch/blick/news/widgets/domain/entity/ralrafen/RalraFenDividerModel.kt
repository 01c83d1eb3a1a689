/*
 * Holds a widget model with an optional date, a date text color, an optional icon, and the block
 * and subscription flag overridden from WidgetModel. Equality and hashing cover all five fields in
 * one shared order. The nested Icon pairs a required image with a label under the same rules.
 */
package ch.blick.news.widgets.domain.entity.ralrafen

import ch.blick.news.base.ui.Color
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel
import java.util.Date

class RalraFenDividerModel(
    override val block: Block?,
    val date: Date?,
    val dateTextColor: Color,
    val icon: Icon?,
    override val isSubscriptionRequired: Boolean?
) : WidgetModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this check accepts only instances of this class, and another
        // WidgetModel with the same block and flag is never equal.
        if (other !is RalraFenDividerModel) return false

        if (block != other.block) return false
        // java.util.Date equality compares the instant in milliseconds, so two distinct Date
        // objects for the same moment count as equal.
        if (date != other.date) return false
        if (dateTextColor != other.dateTextColor) return false
        if (icon != other.icon) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false

        return true
    }

    override fun hashCode(): Int {
        var result = block?.hashCode() ?: 0
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + dateTextColor.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        // A null flag hashes to 0, while false and true use Boolean's own hashes, so null, false
        // and true each add a different amount.
        result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RalraFenDividerModel(" +
                "block=$block, " +
                "date=$date, " +
                "dateTextColor=$dateTextColor, " +
                "icon=$icon, " +
                "isSubscriptionRequired=$isSubscriptionRequired" +
                ")"
    }

    class Icon(
        val image: ImageModel,
        val label: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Icon) return false

            if (image != other.image) return false
            if (label != other.label) return false

            return true
        }

        override fun hashCode(): Int {
            var result = image.hashCode()
            result = 31 * result + label.hashCode()
            return result
        }

        override fun toString(): String {
            return "Icon(" +
                    "image=$image, " +
                    "label=$label" +
                    ")"
        }
    }
}
