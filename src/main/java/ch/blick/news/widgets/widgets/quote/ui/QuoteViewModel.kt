package ch.blick.news.widgets.widgets.quote.ui

import androidx.annotation.VisibleForTesting
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.RalraFenBlock
import ch.blick.news.widgets.domain.entity.QuoteModel
import ch.blick.news.widgets.interfaces.WidgetViewModel

/**
 * Turns a QuoteModel into QuoteView.Layout once, on the first read of layout. The source is shown
 * only when it is non-blank, and the vertical line is shown for any block that is not a
 * RalraFenBlock.
 */
class QuoteViewModel(override val model: QuoteModel) : WidgetViewModel {

    @VisibleForTesting
    fun buildLayout(model: QuoteModel): QuoteView.Layout = QuoteView.Layout(
        hasSource(model.source),
        isNotRalraFen(model.block),
        model.source,
        model.text
    )

    val layout: QuoteView.Layout by lazy { buildLayout(model) }

    @VisibleForTesting
    fun hasSource(source: String?): Boolean = !source.isNullOrBlank()

    @VisibleForTesting
    fun isNotRalraFen(block: Block?): Boolean = block !is RalraFenBlock
}
