/*
 * Turns the table model into the view's layout, delegating each cell to the cell layout mapper
 * with its row index, column position and its own row's cell count. Every cell gets onLinkClick as
 * its callback. That callback wraps the clicked link string in a link click event and pushes it to
 * the shared widget event subject.
 */
package ch.blick.news.widgets.widgets.htmltable.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.toLink
import ch.blick.news.widgets.domain.entity.HtmlTableModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.htmltable.event.HtmlTableLinkClickEvent
import ch.blick.news.widgets.widgets.htmltable.interfaces.HtmlCellLayoutMapper
import io.reactivex.subjects.Subject

class HtmlTableViewModel(
    private val htmlCellLayoutMapper: HtmlCellLayoutMapper,
    override val model: HtmlTableModel,
    private val widgetEventSubject: Subject<in WidgetEvent>
) : WidgetViewModel {

  /**
   * Computed on first access, so later reads and rebinds reuse the same cell layouts.
   */
  val layout: HtmlTableView.Layout by lazy { buildLayout() }

  companion object

  private fun buildLayout(): HtmlTableView.Layout {
    val rowLayouts = model.rows
      .mapIndexed { index, row -> buildRow(index, row) }

    return HtmlTableView.Layout(
        isScrollable = hasManyColumns(rowLayouts),
        rows = rowLayouts
    )
  }

  private fun buildRow(index: Int, row: HtmlTableModel.Row)
      : HtmlTableView.Layout.Row {
    val cells = row.cells
      .mapIndexed { cellIndex, cell ->
        buildCell(
            index = cellIndex,
            cell = cell,
            columnsCount = row.cells.size,
            rowIndex = index
        )
      }

    return HtmlTableView.Layout.Row(cells)
  }

  private fun buildCell(
      index: Int,
      cell: HtmlTableModel.Cell,
      columnsCount: Int,
      rowIndex: Int
  ) = htmlCellLayoutMapper.createCell(
      cellIndex = index,
      model = cell,
      numOfColumns = columnsCount,
      onLinkClick = ::onLinkClick,
      rowIndex = rowIndex
  )

  fun onLinkClick(linkString: String) {
    val widgetEvent = HtmlTableLinkClickEvent(
        linkString.toLink(),
        viewModel = this
    )
    widgetEventSubject.onNext(widgetEvent)
  }

  /**
   * Only the first row is checked. A 5-cell first row makes the table scrollable even if later
   * rows have fewer cells, and an empty table is never scrollable.
   */
  @VisibleForTesting fun hasManyColumns(rows: List<HtmlTableView.Layout.Row>): Boolean {
    if (rows.isEmpty()) return false

    return rows[0].cells.size > 4
  }

}
