/*
 * Sealed base of the actions TextBoxViewModel emits when expansion toggles.
 */
package ch.blick.news.widgets.widgets.textbox.ui

sealed class TextBoxViewModelAction
