/*
 * Wraps SectionViewModel as a plain function value, so any caller expecting a
 * FentenoControllerAction callback forwards each action straight to it.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.news.blu.controller.fenteno.FentenoControllerAction

/**
 * A handler for [FentenoControllerAction]: delegates to [SectionViewModel.handleFentenoControllerAction]
 */
internal class FentenoActionHandler(private val receiver: SectionViewModel) : (FentenoControllerAction) -> Unit {

    override fun invoke(action: FentenoControllerAction) {
        // Direct synchronous call, so the view model handles the action on whichever thread
        // invoked this handler.
        receiver.handleFentenoControllerAction(action)
    }
}
