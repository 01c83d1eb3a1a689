/*
 * An action that holds a string resource id. The id is private, so outside code can see it only
 * through equals, hashCode and toString, and all three use it.
 */
package ch.blick.news.news.dossier.ui

import androidx.annotation.StringRes

class ShowSnackbarAction(@StringRes private val messageResId : Int) : DossierViewModelAction {

    override fun equals(other: Any?) =
        when {
            this === other            -> true
            other !is ShowSnackbarAction    -> false
            messageResId != other.messageResId -> false
            else -> true
        }

    override fun hashCode() = messageResId.hashCode()

    override fun toString() = "ShowSnackbarAction(messageResId=$messageResId)"
}
