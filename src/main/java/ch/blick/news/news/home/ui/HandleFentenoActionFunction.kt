/*
 * Adapts HomeViewModel.handleFentenoAction to a function value: each invocation forwards the
 * FentenoControllerAction unchanged to the held view model.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.news.blu.controller.fenteno.FentenoControllerAction

internal class HandleFentenoActionFunction(
    private val receiver: HomeViewModel
) : (FentenoControllerAction) -> Unit {
	fun handleFentenoAction(action: FentenoControllerAction) {
		receiver.handleFentenoAction(action)
	}

	override fun invoke(action: FentenoControllerAction) = handleFentenoAction(action)
}
