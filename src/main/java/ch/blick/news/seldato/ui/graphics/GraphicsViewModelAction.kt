/*
 * Marks the one-shot actions that GraphicsViewModel emits to its observers.
 */
package ch.blick.news.seldato.ui.graphics

sealed interface GraphicsViewModelAction
