/*
 * Holds the view model of a piano container widget and does nothing else with it: no observers and
 * no view updates.
 */
package ch.blick.news.widgets.widgets.pianocontainer.ui

import ch.blick.news.widgets.databinding.PianoContainerBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class PianoContainerView(
    binding: PianoContainerBinding
) : WidgetView(binding.root) {

    override lateinit var viewModel: PianoContainerViewModel

    override fun bind(viewModel: WidgetViewModel) {
        // A view model of any other type fails this cast with a ClassCastException.
        this.viewModel = viewModel as PianoContainerViewModel
    }
}
