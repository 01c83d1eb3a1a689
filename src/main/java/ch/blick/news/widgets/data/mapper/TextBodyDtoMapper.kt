/*
 * Maps a rich-text DTO either to an HtmlTableModel, when its HTML holds a table, or to an
 * HtmlTextBodyModel carrying the raw HTML. Table HTML is parsed with Jsoup into rows of cells, and
 * each row prefers header cells over data cells. Missing text, a missing table or missing rows
 * raise MissingDtoParameterException, which toWidgetModel logs and turns into null.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.selectOrNull
import ch.blick.news.widgets.data.dto.TextBodyDto
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.HtmlTableModel
import ch.blick.news.widgets.domain.entity.HtmlTextBodyModel
import ch.blick.news.widgets.domain.entity.WidgetModel
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import timber.log.Timber

class TextBodyDtoMapper {

    fun toWidgetModel(forcedValues: ForcedValues?, textBodyDto: TextBodyDto): WidgetModel? {
        return try {
            // Null or blank text throws here, before the block or flag is resolved.
            val htmlText = getHtmlText(textBodyDto = textBodyDto)
            val block = toBlock(forcedValues = forcedValues)
            val isSubscriptionRequired = resolveFlag(forcedValues = forcedValues, textBodyDto = textBodyDto)
            when {
                // This is a plain substring match on the exact lowercase tag, so a table start tag
                // with attributes or in upper case takes the text-body branch. If the table branch
                // fails to parse, the whole widget becomes null rather than falling back to text.
                htmlText.contains("<table>") ->
                    HtmlTableModel(
                        block = block,
                        subscriptionRequired = isSubscriptionRequired,
                        rows = parseTable(htmlText = htmlText)
                    )
                else ->
                    HtmlTextBodyModel(
                        block = block,
                        subscriptionRequired = isSubscriptionRequired,
                        body = htmlText
                    )
            }
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }

    @VisibleForTesting
    fun resolveFlag(forcedValues: ForcedValues?, textBodyDto: TextBodyDto): Boolean? {
        // A forced flag wins even when it is false. The DTO flag is used only when there are no
        // forced values or their flag is null.
        return forcedValues?.subscriptionRequired ?: textBodyDto.isSubscriptionRequired
    }

    @VisibleForTesting
    fun getHtmlText(textBodyDto: TextBodyDto): String {
        return textBodyDto.text.let {
            if (it.isNullOrBlank()) {
                throw MissingDtoParameterException("Unable to extract htmlText from TextBodyDto because it is missing: $textBodyDto")
            } else {
                it
            }
        }
    }

    @VisibleForTesting
    fun parseTable(htmlText: String): List<HtmlTableModel.Row> {
        val document: Document = Jsoup.parse(htmlText)
        // Only the first matched table is used, and any further tables are ignored.
        val table = document
            .selectOrNull(Tag.TABLE)
            ?.getOrNull(0)
            ?: throw MissingDtoParameterException("Unable to extract HtmlTableModel from TextBodyDto because table is missing: $htmlText")
        return toRows(table = table)
            .let {
                // A table whose rows yield no cells counts as missing, so it throws instead of
                // producing an empty HtmlTableModel.
                if (it.isNullOrEmpty()) {
                    throw MissingDtoParameterException("Unable to extract HtmlTableModel from TextBodyDto because rows are missing: $htmlText")
                } else {
                    it
                }
            }
    }

    @VisibleForTesting
    fun toRows(table: Element): List<HtmlTableModel.Row>? {
        // Jsoup selection finds descendant rows, and rows whose cell lookup returns null are
        // dropped.
        return table.selectOrNull(Tag.ROW)?.mapNotNull { row ->
            toRow(row = row)
        }
    }

    private fun toRow(row: Element): HtmlTableModel.Row? {
        return toCells(row = row)?.let { cells ->
            HtmlTableModel.Row(cells = cells)
        }
    }

    // Header cells take precedence; data cells are used only when the row has no header cells.
    @VisibleForTesting
    fun toCells(row: Element): List<HtmlTableModel.Cell>? {
        // Example: a row with one th and two td cells yields a single cell, built from the th.
        return (row.selectOrNull(Tag.HEADING) ?: row.selectOrNull(Tag.DATA))?.map { cell ->
            toCell(cell = cell)
        }
    }

    private fun toCell(cell: Element): HtmlTableModel.Cell {
        // The body keeps the cell's inner HTML markup. colSpan stays null when the cell has no
        // colspan attribute.
        return HtmlTableModel.Cell(
            body = cell.html(),
            colSpan = cell.attributes().firstOrNull { it.key == Attr.COL_SPAN }?.value?.toInt()
        )
    }

    @VisibleForTesting
    fun toBlock(forcedValues: ForcedValues?): Block? = forcedValues?.block

    companion object {

        /**
         * These values are passed to Jsoup select as CSS selectors, so they match elements by tag
         * name.
         */
        object Tag {
            @VisibleForTesting
            internal const val TABLE = "table"

            @VisibleForTesting
            internal const val ROW = "tr"

            @VisibleForTesting
            internal const val HEADING = "th"

            @VisibleForTesting
            internal const val DATA = "td"
        }

        object Attr {
            internal const val COL_SPAN = "colspan"
        }
    }
}
