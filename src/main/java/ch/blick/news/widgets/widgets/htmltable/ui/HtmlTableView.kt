/*
 * Renders an HTML table widget as Android views. bind takes the view model's precomputed layout
 * and inflates a TableLayout with one TableRow per row and one TextView per cell. The table is
 * added to one of two containers: scrollable layouts go into the scrollable container, others into
 * the plain one. Only the chosen container is made visible. Recycling removes the table from
 * whichever container the current layout selects, so bind must have run before onRecycled.
 */
package ch.blick.news.widgets.widgets.htmltable.ui

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.view.isVisible
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.HtmlTableBinding
import ch.blick.news.widgets.databinding.HtmlTableContainerBinding
import ch.blick.news.widgets.extensions.TextViewExtensions
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import timber.log.Timber

class HtmlTableView(
    private val binding: HtmlTableContainerBinding
) : WidgetView(binding.root) {

  /**
   * Created once from the item view's context and reused for every table, row and cell inflation.
   */
  private var inflater: LayoutInflater =
      LayoutInflater.from(itemContext())

  override lateinit var viewModel: HtmlTableViewModel

  override fun onRecycled() {
    clearContainers()
  }

  /**
   * The cast throws if given any other view model type. Reading layout here triggers its lazy
   * build on first use.
   */
  override fun bind(viewModel: WidgetViewModel) {
    val tableViewModel = viewModel as HtmlTableViewModel
    this.viewModel = tableViewModel
    renderLayout(tableViewModel.layout)
  }

  private fun clearContainers() {
    if (viewModel.layout.isScrollable)
      binding.scrollableHtmlTableContainer.removeAllViews()
    else
      binding.htmlTableContainer.removeAllViews()
  }

  private fun renderLayout(layout: HtmlTableView.Layout) {
    val isScrollable = layout.isScrollable

    // The target container is passed only as the inflation parent for layout params. The table is
    // attached further down, after visibility is set.
    val table = buildTable(
        rows = layout.rows,
        containerGroup = binding.htmlTableContainer
            .takeIf { !isScrollable } ?: binding.scrollableHtmlTableContainer
    )

    binding.htmlTableContainer.isVisible = !isScrollable
    binding.scrollableHtmlTableContainer.isVisible = isScrollable

    val parentContainerToAttach: ViewGroup = getParentContainer(isScrollable)

    parentContainerToAttach.addView(
        table
    )
  }

  private fun getParentContainer(isScrollable: Boolean): ViewGroup =
      if (isScrollable)
        binding.scrollableHtmlTableContainer
      else
        binding.htmlTableContainer

  private fun itemContext(): Context = itemView.context

  private fun buildTable(
      rows: List<HtmlTableView.Layout.Row>,
      containerGroup: ViewGroup
  ): TableLayout {
    // attachToRoot is false, so the parent only supplies layout params and the caller adds the
    // table itself.
    val tableBinding = HtmlTableBinding.inflate(inflater, containerGroup, false)

    rows.map { row -> createRowView(row, tableBinding.htmlTable) }
        .forEach { row -> tableBinding.htmlTable.addView(row) }

    return tableBinding.root
  }

  /**
   * Inflating with the row as parent gives the TextView TableRow.LayoutParams. Both
   * applyLayoutWeight and applyColumnSpan need these params, and without them they skip their
   * changes.
   */
  private fun createCellView(cellModel: Layout.Cell, container: ViewGroup)
      : View = (inflater.inflate(
      R.layout.html_table_cell,
      container,
      false
  ) as TextView).apply {
    gravity = cellModel.gravity
    setTextAppearance(cellModel.textAppearanceResId)
    applyLayoutWeight(cellModel.weight)
    with(TextViewExtensions) {
      setHtmlText(cellModel.text, cellModel.onLinkClick, true)
    }
    applyColumnSpan(cellModel.colSpan)
    // Makes clickable spans in the cell text respond to taps.
    movementMethod = LinkMovementMethod.getInstance()
  }


  private fun createRowView(row: Layout.Row, overlayTable: ViewGroup): View =
      (inflater.inflate(
          R.layout.html_table_row,
          overlayTable,
          false
      ) as TableRow)
          .apply {
            addCellViews(
                cells = row.cells,
                tableContainer = this
            )
          }

  private fun addCellViews(cells: List<Layout.Cell>, tableContainer: ViewGroup) {
    cells.map { cell -> createCellView(cell, tableContainer) }
        .forEach { tableContainer.addView(it) }
  }

  /**
   * Render-ready table description built by the view model. isScrollable picks which container
   * hosts the table.
   */
  data class Layout(val isScrollable: Boolean,
                    val rows: List<Row>) {
    data class Row(val cells: List<Cell>)
    data class Cell(
        val colSpan: Int?,
        val gravity: Int,
        val onLinkClick: (String) -> Unit,
        val text: String,
        val textAppearanceResId: Int,
        val weight: Float
    )
  }

  companion object {
    private const val DEFAULT_COLUMN_SPAN = 1

    /**
     * TableRow.LayoutParams extends LinearLayout.LayoutParams, so cells inflated into a row pass
     * this check. Views with other params are left unchanged.
     */
    private fun View.applyLayoutWeight(weight: Float?) {
      val layoutParams = this.layoutParams

      if (layoutParams !is LinearLayout.LayoutParams) return

      layoutParams.weight = weight ?: 0f
      this.layoutParams = layoutParams
    }

    private fun View.applyColumnSpan(span: Int?) {
      val layoutParams = this.layoutParams
      if (layoutParams !is TableRow.LayoutParams) {
        Timber.e("This view is not a child of TableRow")
        return
      }

      // A null span falls back to one column. For example, null gives 1 and 3 gives 3.
      layoutParams.span = span ?: DEFAULT_COLUMN_SPAN
      this.layoutParams = layoutParams
    }

  }
}
