/*
 * Title widget tagged with one of three fixed kinds; equals and hashCode use block,
 * subscriptionRequired and type but not widgetId.
 */
package ch.blick.news.widgets.domain.entity

class TitleModel(
    override val block: Block?,
    override val subscriptionRequired: Boolean?,
    val type: Type,
) : WidgetModel() {

    enum class Type {
        HIGHLIGHTS, NEWEST, TEAM
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleModel) return false

        if (block != other.block) return false
        if (subscriptionRequired != other.subscriptionRequired) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = block?.hashCode() ?: 0
        result = 31 * result + (subscriptionRequired?.hashCode() ?: 0)
        // type is non-null, so it needs no null fallback; with block and subscriptionRequired both
        // null the result is just type.hashCode(), which for an enum is identity-based and need
        // not match across runs.
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "TitleModel(" +
                "block=$block, " +
                "isSubscriptionRequired=$subscriptionRequired, " +
                "type=$type" +
                ")"
    }


}
