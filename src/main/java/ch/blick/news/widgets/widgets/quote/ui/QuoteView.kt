/*
 * Shows a quote widget. bind takes the lazily built Layout from QuoteViewModel and writes the
 * quote text, an optional source and the visibility of the vertical divider. It then fills two
 * separate text views with one-character strings holding the opening and closing angle quotation
 * marks, each wrapped in its own QuoteSpan. The divider and source views are shown or hidden on
 * every bind.
 */
package ch.blick.news.widgets.widgets.quote.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import androidx.core.view.isVisible
import ch.blick.news.widgets.databinding.QuoteBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.quote.span.QuoteSpan

class QuoteView(private val binding: QuoteBinding) : WidgetView(binding.root) {

    /**
     * Set only by bind, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: QuoteViewModel

    data class Layout(
        val isSourceVisible: Boolean,
        val isVerticalLineVisible: Boolean,
        val source: String?,
        val text: String
    )

    override fun bind(viewModel: WidgetViewModel) {
        /**
         * The unchecked cast throws ClassCastException if any other WidgetViewModel is passed in.
         */
        this.viewModel = viewModel as QuoteViewModel
        val layout = this.viewModel.layout
        bindText(layout.text)
        bindSource(layout)
        setVerticalLineVisible(layout.isVerticalLineVisible)
        binding.authorName.text = buildQuoteSpannable(START)
        binding.quoteText.text = buildQuoteSpannable(END)
    }

    private fun setVerticalLineVisible(isVisible: Boolean) {
        binding.divider.isVisible = isVisible
    }

    private fun bindText(text: String) {
        binding.dateText.text = text
    }

    private fun bindSource(layout: Layout) {
        with(binding.sourceText) {
            text = layout.source
            isVisible = layout.isSourceVisible
        }
    }

    /**
     * The span covers the whole string, from 0 to its length of 1. Because it is exclusive at both
     * ends, text inserted at either edge does not take on the quote style.
     */
    private fun buildQuoteSpannable(quote: String): Spannable = SpannableString(quote).apply {
        val context = binding.root.context
        setSpan(QuoteSpan(context), 0, quote.length, SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    companion object {
        private const val START = "\u00ab"
        private const val END = "\u00bb"
    }
}
