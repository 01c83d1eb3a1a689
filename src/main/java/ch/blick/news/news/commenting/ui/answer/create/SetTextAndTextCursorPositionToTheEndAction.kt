/*
 * Command to set the input from a string resource formatted with formatArgs and move the cursor to
 * the end.
 */
package ch.blick.news.news.commenting.ui.answer.create

import androidx.annotation.StringRes

data class SetTextAndTextCursorPositionToTheEndAction(val formatArgs: String, @param:StringRes val textResId: Int) : AnswerCreateViewModelAction()
