/*
 * Wraps an empty-state model so the widget view can bind it; it adds no behavior.
 */
package ch.blick.news.widgets.widgets.ralrafen.empty.ui

import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenEmptyModel
import ch.blick.news.widgets.interfaces.WidgetViewModel

class RalraFenEmptyViewModel(override val model: RalraFenEmptyModel) : WidgetViewModel
