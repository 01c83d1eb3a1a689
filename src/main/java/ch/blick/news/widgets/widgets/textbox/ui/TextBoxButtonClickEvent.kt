/*
 * A TextBoxEvent that holds only a TextBoxViewModel, so equality depends on that view model alone.
 */
package ch.blick.news.widgets.widgets.textbox.ui

data class TextBoxButtonClickEvent(
    val viewModel: TextBoxViewModel,
) : TextBoxEvent
