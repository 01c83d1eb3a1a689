/*
 * Pairs a snackbar action type with its label's string resource, with value equality.
 */
package ch.blick.news.news.ui.snackbar

import androidx.annotation.StringRes

class SnackbarAction(val actionType: ActionType, @StringRes val textResId: Int) {

    enum class ActionType {
        GO_TO_APPLICATION_NOTIFICATION_SETTINGS,
        GO_TO_TOPIC_FOLLOWED
    }

    /**
     * Equality and hashCode both use actionType and textResId, so equal pairs match in sets and
     * maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnackbarAction) return false

        if (actionType != other.actionType) return false
        return textResId == other.textResId
    }

    override fun hashCode(): Int {
        var result = actionType.hashCode()
        result = 31 * result + textResId
        return result
    }

    override fun toString(): String {
        return "SnackbarAction(actionType=$actionType, textResId=$textResId)"
    }
}
