/*
 * Shows a title header whose text comes from the bound view model's layout; viewModel is lateinit,
 * so it must not be read before bind.
 */
package ch.blick.news.widgets.widgets.title.ui

import androidx.annotation.StringRes
import ch.blick.news.widgets.databinding.TitleBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class TitleView(
    private val binding: TitleBinding
) : WidgetView(binding.root) {

    data class Layout(
        @StringRes val titleResId: Int
    )

    override lateinit var viewModel: TitleViewModel

    override fun bind(viewModel: WidgetViewModel) {
        // The cast throws ClassCastException if any other view model type is passed.
        this.viewModel = viewModel as TitleViewModel
        binding.titleHeader.setTitleResId(viewModel.layout.titleResId)
    }
}
