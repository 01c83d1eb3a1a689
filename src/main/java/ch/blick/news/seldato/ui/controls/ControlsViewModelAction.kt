/*
 * Sealed type of one-shot commands sent to subscribers of observeActions.
 */
package ch.blick.news.seldato.ui.controls

sealed interface ControlsViewModelAction
