/*
 * Immutable description of one tab: an optional current page and page count, a name, a kind from
 * Type and the widget models it shows. Equality, hashing and text form are hand-written over all
 * five properties.
 */
package ch.blick.news.widgets.widgets.tabs.model

import ch.blick.news.widgets.domain.entity.WidgetModel

class TabModel(
    val currentPageIndex: Int?,
    val name: String,
    val numTotalPages: Int?,
    val type: Type,
    val widgetModels: List<WidgetModel>,
) {
    /**
     * Two tabs are equal only when all five properties match; widgetModels is compared element by
     * element in order, using each WidgetModel's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabModel) return false

        if (currentPageIndex != other.currentPageIndex) return false
        if (name != other.name) return false
        if (numTotalPages != other.numTotalPages) return false
        if (type != other.type) return false
        if (widgetModels != other.widgetModels) return false

        return true
    }

    override fun hashCode(): Int {
        // A null page index or page count hashes to 0, so nullable fields never throw here.
        var result = currentPageIndex.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + numTotalPages.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + widgetModels.hashCode()
        return result
    }

    override fun toString(): String {
        return "TabModel(currentPageIndex=$currentPageIndex, name=$name, numTotalPages=$numTotalPages, type=$type, widgetModels=$widgetModels)"
    }

    enum class Type {
        EDITORIAL, ENTITY_COMPETITORS, ENTITY_OVERVIEW, ENTITY_SCHEDULE, ENTITY_SPORTS_TABLE,
        INFO, LINEUPS, RANKING, RESULT,
        SCHEDULE, STARTING_LINEUP, STARTING_LIST, STATISTICS, TABLES, WORLD_CUP
    }
}
