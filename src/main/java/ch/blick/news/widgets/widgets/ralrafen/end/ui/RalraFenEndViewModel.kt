/*
 * Exposes the end row's text color to its view, reading it from the model on each access.
 */
package ch.blick.news.widgets.widgets.ralrafen.end.ui

import ch.blick.news.base.ui.Color
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenEndModel
import ch.blick.news.widgets.interfaces.WidgetViewModel

class RalraFenEndViewModel(override val model: RalraFenEndModel) : WidgetViewModel {
    val color: Color
        get() = model.textColor
}
