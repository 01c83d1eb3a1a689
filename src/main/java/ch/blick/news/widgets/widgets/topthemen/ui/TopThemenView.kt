/*
 * Renders a header title and a flexbox of topic chips, one chip per layout item from the bound
 * view model. Each chip's click handler forwards the item's link to the view model, which emits
 * the event. bind must run before any chip is tapped, because the handlers read the lateinit
 * viewModel. onRecycled removes the chips so that a later bind does not append a second set after
 * the old ones.
 */
package ch.blick.news.widgets.widgets.topthemen.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.TopThemenBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import com.google.android.material.chip.Chip

internal class TopThemenView(
    private val binding: TopThemenBinding
) : WidgetView(binding.root) {

    override lateinit var viewModel: TopThemenViewModel

    override fun bind(viewModel: WidgetViewModel) {
        // The cast throws ClassCastException if a view model of any other type is passed in.
        this@TopThemenView.viewModel = viewModel as TopThemenViewModel
        bindSectionHeader(viewModel.sectionHeader)
        bindLayout(viewModel.layout)
    }

    override fun onRecycled() {
        binding.layoutFlexbox.removeAllViews()
    }

    private fun bindLayout(layout: Layout) {
        addChips(layout.items)
    }

    private fun bindSectionHeader(sectionHeaderLayout: SectionHeaderLayout) {
        binding.header.setTitle(sectionHeaderLayout.title)
    }

    private fun addChips(items: List<LayoutItem>) {
        val layoutInflater = LayoutInflater.from(getContext())
        val parentView = binding.layoutFlexbox
        // Chips are added in list order. An empty list adds no chips and leaves only the header.
        items.forEach { item ->
            val view = createChip(layoutInflater, parentView, item).also { chip ->
                chip.setThrottledClickHandler(onClickListener = { viewModel.emitItemClick(item.link) })
            }
            parentView.addView(view)
        }
    }

    private fun createChip(layoutInflater: LayoutInflater, parentView: ViewGroup, layoutItem: LayoutItem): View {
        // attachToRoot is false, so the chip gets the flexbox's layout params without being
        // attached yet. addChips then adds it explicitly.
        return (layoutInflater.inflate(R.layout.topic_chip, parentView, false) as Chip).also {
            it.text = layoutItem.title
        }
    }

    private fun getContext(): Context = itemView.context

    data class LayoutItem(
        val link: Link,
        val title: String
    )

    data class Layout(
        val items: List<LayoutItem>
    )

    data class SectionHeaderLayout(val title: String)
}
