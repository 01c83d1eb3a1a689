/*
 * Shows a listicle title widget. bind casts the generic view model to ListicleTitleViewModel and
 * reads its lazily built Layout. It then writes the optional number and the title text into the
 * binding's two text views.
 */
package ch.blick.news.widgets.widgets.listicletitle.ui

import android.view.View
import ch.blick.news.widgets.databinding.ListicleTitleBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class ListicleTitleView(private val binding: ListicleTitleBinding) :
    WidgetView(binding.root) {

    override lateinit var viewModel: ListicleTitleViewModel

    override fun bind(viewModel: WidgetViewModel) {
        // Any other WidgetViewModel type throws ClassCastException here.
        this.viewModel = viewModel as ListicleTitleViewModel
        showLayout(this.viewModel.layout)
    }

    private fun showLayout(layout: Layout) {
        bindNumber(layout)
        bindText(layout)
    }

    private fun bindNumber(layout: Layout) {
        with(binding.listicleTitlePreface) {
            // GONE, not INVISIBLE, so a hidden number takes up no space.
            visibility = if (layout.isNumberVisible) View.VISIBLE else View.GONE
            text = layout.number
        }
    }

    private fun bindText(layout: Layout) {
        binding.listicleTitle.text = layout.text
    }

    data class Layout(
        val isNumberVisible: Boolean,
        val number: String?,
        val text: String
    )
}
