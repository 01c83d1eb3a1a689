/*
 * Requests cast button setup once the cast button first becomes visible.
 */
package ch.blick.news.seldato.ui.controls

object SetupCastButtonAction : ControlsViewModelAction
