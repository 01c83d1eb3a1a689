/*
 * Pairs a piano template event with the emitting view model and a nullable module name.
 */
package ch.blick.news.widgets.widgets.pianoinline.ui

import ch.blick.news.base.model.PianoTemplateEvent

data class PianoInlineTemplateEvent(
    val moduleName: String?,
    val pianoTemplateEvent: PianoTemplateEvent,
    val viewModel: PianoInlineViewModel
) : PianoInlineEvent
