/*
 * Closed set of widget controller actions for the inline Piano case; its one member asks for login
 * with an optional module name and the template event.
 */
package ch.blick.news.news.blu.controller.pianoInline

import ch.blick.news.base.model.PianoTemplateEvent
import ch.blick.news.news.interfaces.WidgetControllerAction

sealed interface PianoInlineControllerAction : WidgetControllerAction {
    data class GoToLoginFromPianoInline(
        val moduleName: String?,
        val pianoTemplateEvent: PianoTemplateEvent
    ) : PianoInlineControllerAction
}
