/*
 * Represents an HTML table widget as rows of cells, with value equality at each level, so a whole
 * table compares by content. Table equality delegates to List equality on rows, which calls
 * Row.equals and, through the cells, Cell.equals element by element in order.
 */
package ch.blick.news.widgets.domain.entity

class HtmlTableModel(
    override val block: Block?,
    override val subscriptionRequired: Boolean?,
    val rows: List<Row>
) : WidgetModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HtmlTableModel) return false
        if (block != other.block) return false
        if (subscriptionRequired != other.subscriptionRequired) return false
        if (rows != other.rows) return false
        return true
    }

    override fun hashCode(): Int {
        var result = block?.hashCode() ?: 0
        result = 31 * result + (subscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + rows.hashCode()
        return result
    }

    override fun toString(): String {
        return "HtmlTableModel(block=$block, isSubscriptionRequired=$subscriptionRequired, rows=$rows)"
    }

    /**
     * Rows holding the same cells in a different order are unequal, because List equality is
     * positional.
     */
    class Row(
        val cells: List<Cell>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Row) return false
            if (cells != other.cells) return false
            return true
        }

        override fun hashCode(): Int {
            return cells.hashCode()
        }

        override fun toString(): String {
            return "Row(cells=$cells)"
        }
    }

    /**
     * colSpan may be null, and a null colSpan equals only another null.
     */
    class Cell(
        val body: String,
        val colSpan: Int?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Cell) return false
            if (body != other.body) return false
            if (colSpan != other.colSpan) return false
            return true
        }

        override fun hashCode(): Int {
            var result = body.hashCode()
            // A null colSpan and a colSpan of 0 both add 0. So Cell("a", null) and Cell("a", 0)
            // share the hash 31*"a".hashCode() but are not equal.
            result = 31 * result + (colSpan?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Cell(body=$body, colSpan=$colSpan)"
        }
    }
}
