package ch.blick.news.widgets.widgets.htmltextbody.ui

import android.text.method.LinkMovementMethod
import ch.blick.news.widgets.databinding.HtmlTextBodyBinding
import ch.blick.news.widgets.extensions.TextViewExtensions
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

/**
 * The view for the [ch.blick.news.widgets.domain.entity.HtmlTextBodyModel]
 *
 * This widget shows the html text [String]
 */
class HtmlTextBodyView(private val binding: HtmlTextBodyBinding) : WidgetView(binding.root) {

    /**
     * Reading this before bind has run throws UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: HtmlTextBodyViewModel

    /**
     * @property onLinkClick a function to be called when the link is clicked
     * @property text the text to be displayed
     */
    data class Layout(
        val onLinkClick: (String) -> Unit,
        val text: String
    )

    private fun renderLayout(layout: Layout) {
        with(TextViewExtensions) {
            binding.textView.setHtmlText(layout.text, layout.onLinkClick, null)
        }
        /**
         * Without LinkMovementMethod the link spans render but taps on them are never dispatched,
         * so onLinkClick would not fire.
         */
        binding.textView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException if this view is bound to any other view model type.
        val model = viewModel as HtmlTextBodyViewModel
        this.viewModel = model
        renderLayout(model.layout)
    }
}
