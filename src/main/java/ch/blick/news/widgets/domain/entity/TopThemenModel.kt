/*
 * Titled widget of link-and-text entries, with hand-written value equality at two levels: each
 * Item compares its link and text, and the model compares its items list along with block,
 * subscriptionRequired and title.
 */
package ch.blick.news.widgets.domain.entity

import ch.blick.news.base.interfaces.Link

class TopThemenModel(
    override val block: Block?,
    override val subscriptionRequired: Boolean?,
    val items: List<Item>,
    val title: String,
) : WidgetModel() {

    /**
     * One entry pairing a link with its display text; both equality and hash rest on these two
     * fields.
     */
    class Item(
        val link: Link,
        val text: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false

            if (link != other.link) return false
            if (text != other.text) return false

            return true
        }

        override fun hashCode(): Int {
            var result = link.hashCode()
            result = 31 * result + text.hashCode()
            return result
        }

        override fun toString(): String {
            return "Item(" +
                    "link=$link, " +
                    "text=$text" +
                    ")"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopThemenModel) return false

        if (block != other.block) return false
        if (subscriptionRequired != other.subscriptionRequired) return false
        // List equality goes element by element through Item.equals, so the same items in a
        // different order, or one extra item, make the models unequal; two empty lists are equal.
        if (items != other.items) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = block?.hashCode() ?: 0
        result = 31 * result + (subscriptionRequired?.hashCode() ?: 0)
        // A List hashCode folds the element hashes in order, which matches the order-sensitive
        // equals above.
        result = 31 * result + items.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "TopThemenModel(" +
                "block=$block, " +
                "isSubscriptionRequired=$subscriptionRequired, " +
                "items=$items, " +
                "title=$title" +
                ")"
    }


}
