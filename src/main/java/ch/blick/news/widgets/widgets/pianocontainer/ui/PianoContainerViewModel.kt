/*
 * Wraps a PianoContainerModel as a widget view model, exposing its selector as modelName.
 */
package ch.blick.news.widgets.widgets.pianocontainer.ui

import ch.blick.news.widgets.domain.entity.PianoContainerModel
import ch.blick.news.widgets.interfaces.WidgetViewModel

class PianoContainerViewModel(
    override val model: PianoContainerModel
) : WidgetViewModel {

    val modelName: String get() = model.selector
}
