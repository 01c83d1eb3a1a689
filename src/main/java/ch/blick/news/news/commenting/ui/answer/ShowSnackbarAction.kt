/*
 * An action carrying a message resource id. Two instances are equal, and share a hash code,
 * exactly when their ids match.
 */
package ch.blick.news.news.commenting.ui.answer

class ShowSnackbarAction(val messageResId: Int) : AnswerViewModelAction() {

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ShowSnackbarAction -> false
        else -> messageResId == other.messageResId
    }

    override fun hashCode() = messageResId.hashCode()

    override fun toString() = "ShowSnackbarAction(messageResId=$messageResId)"

}
