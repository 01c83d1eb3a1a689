/*
 * Contract for turning one table cell model into a renderable cell layout, given the cell's row
 * index, column position, its row's column count and a link-click callback.
 */
package ch.blick.news.widgets.widgets.htmltable.interfaces

import ch.blick.news.widgets.domain.entity.HtmlTableModel
import ch.blick.news.widgets.widgets.htmltable.ui.HtmlTableView

interface HtmlCellLayoutMapper {

  fun createCell(
      cellIndex: Int,
      model: HtmlTableModel.Cell,
      numOfColumns: Int,
      onLinkClick: (String) -> Unit,
      rowIndex: Int
  ): HtmlTableView.Layout.Cell
}
