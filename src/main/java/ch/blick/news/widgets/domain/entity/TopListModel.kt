/*
 * Top list widget, either most commented or most read, with an optional article id and section
 * header; value equality covers all five constructor properties and skips widgetId.
 */
package ch.blick.news.widgets.domain.entity

class TopListModel(
    val articleId: String?,
    override val block: Block?,
    override val subscriptionRequired: Boolean?,
    val sectionHeader: SectionHeaderModel?,
    val type: Type,
): WidgetModel() {

    enum class Type {
        MOST_COMMENTED, MOST_READ
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopListModel) return false

        if (articleId != other.articleId) return false
        if (block != other.block) return false
        if (subscriptionRequired != other.subscriptionRequired) return false
        // sectionHeader is compared through its own equals, so this result depends on how
        // SectionHeaderModel defines equality.
        if (sectionHeader != other.sectionHeader) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from articleId, the first constructor property; null articleId, null
        // block and subscriptionRequired = false give 0, 0, 1237, 38347 before sectionHeader and
        // type are folded in.
        var result = articleId?.hashCode() ?: 0
        result = 31 * result + (block?.hashCode() ?: 0)
        result = 31 * result + (subscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + (sectionHeader?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "TopListModel(" +
                "articleId=$articleId, " +
                "block=$block, " +
                "isSubscriptionRequired=$subscriptionRequired, " +
                "sectionHeader=$sectionHeader, " +
                "type=$type" +
                ")"
    }
}
