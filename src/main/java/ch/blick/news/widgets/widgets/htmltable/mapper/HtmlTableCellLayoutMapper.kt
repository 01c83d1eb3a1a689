/*
 * Builds cell layouts for the HTML table. Row 0 gets the header text style and other rows get the
 * body style. The first cell of each non-header row is wrapped in strong tags, so it renders bold.
 * Gravity is always start, and colSpan and the click callback pass through unchanged.
 */
package ch.blick.news.widgets.widgets.htmltable.mapper

import android.view.Gravity
import androidx.annotation.VisibleForTesting
import ch.blick.news.widgets.R
import ch.blick.news.widgets.domain.entity.HtmlTableModel
import ch.blick.news.widgets.widgets.htmltable.interfaces.HtmlCellLayoutMapper
import ch.blick.news.widgets.widgets.htmltable.ui.HtmlTableView

class HtmlTableCellLayoutMapper : HtmlCellLayoutMapper {

  override fun createCell(
      cellIndex: Int,
      model: HtmlTableModel.Cell,
      numOfColumns: Int,
      onLinkClick: (String) -> Unit,
      rowIndex: Int
  ): HtmlTableView.Layout.Cell = HtmlTableView.Layout.Cell(
      colSpan = model.colSpan,
      gravity = Gravity.START,
      weight = columnWeight(numOfColumns),
      text = boldFirstColumnText(
          index = cellIndex,
          rowIndex = rowIndex,
          cellText = model.body
      ),
      textAppearanceResId = textAppearanceFor(rowIndex),
      onLinkClick = onLinkClick
  )

  @VisibleForTesting fun textAppearanceFor(rowIndex: Int): Int =
      if (rowIndex == 0) headerAppearance else bodyAppearance

  private fun boldFirstColumnText(
      index: Int,
      rowIndex: Int,
      cellText: String
  ): String = if (rowIndex != 0 && index == FIRST_COLUMN_INDEX)
    "<strong>$cellText</strong>"
  else
    cellText

  /**
   * Weight is 1 for up to four columns, counted per row, and 0 beyond that. For example, 3 columns
   * give each cell weight 1 so they share the row width, while 5 columns give 0 so cells keep
   * their natural width.
   */
  private fun columnWeight(columnsCount: Int): Float = if (columnsCount <= 4) 1f else 0f

  companion object {
    private const val FIRST_COLUMN_INDEX = 0
    private val headerAppearance = R.style.WidgetView_TableHeader
    private val bodyAppearance = R.style.WidgetView_TableText
  }
}
