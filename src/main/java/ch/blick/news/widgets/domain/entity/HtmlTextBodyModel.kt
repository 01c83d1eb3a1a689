/*
 * Holds one text body as a value. Equality and hashing cover block, body and subscription flag, in
 * that order.
 */
package ch.blick.news.widgets.domain.entity

class HtmlTextBodyModel(
    override val block: Block?,
    val body: String,
    override val subscriptionRequired: Boolean?
) :
    WidgetModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HtmlTextBodyModel) return false
        if (block != other.block) return false
        if (body != other.body) return false
        if (subscriptionRequired != other.subscriptionRequired) return false
        return true
    }

    override fun hashCode(): Int {
        var result = block?.hashCode() ?: 0
        // body is non-null, so it is hashed directly. With block and flag both null, the result is
        // 31*body.hashCode().
        result = 31 * result + body.hashCode()
        result = 31 * result + (subscriptionRequired?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HtmlTextBodyModel(block=$block, body=$body, isSubscriptionRequired=$subscriptionRequired)"
    }
}
