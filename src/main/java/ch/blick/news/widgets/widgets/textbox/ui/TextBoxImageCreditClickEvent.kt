/*
 * A TextBoxEvent that holds only a TextBoxViewModel, and equality compares that view model.
 */
package ch.blick.news.widgets.widgets.textbox.ui

data class TextBoxImageCreditClickEvent(
    val viewModel: TextBoxViewModel,
) : TextBoxEvent
