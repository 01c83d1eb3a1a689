/*
 * Actions for the settings main screen, each carrying only the data it needs, such as a string
 * resource or the radio button id to preselect in a dialog.
 */
package ch.blick.news.settings.ui.main

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import ch.blick.news.news.domain.entity.page.Metadata

sealed interface SettingsMainViewModelAction {
    data class ShowSnackBarMessage(
        @param:StringRes val messageResId: Int,
    ) : SettingsMainViewModelAction

    data object ShowAboShopDialog : SettingsMainViewModelAction

    data class ShowThemeDialog(
        @param:IdRes val checkedRadioButtonId: Int
    ) : SettingsMainViewModelAction

    data class ShowStartScreenDialog(
        @param:IdRes val checkedRadioButtonId: Int
    ) : SettingsMainViewModelAction

    /**
     * Login and logout take non-null metadata, unlike the nullable metadata the start screen use
     * case accepts.
     */
    data class GoToLogin(
        val metadata: Metadata
    ) : SettingsMainViewModelAction

    data class GoToLogout(
        val metadata: Metadata
    ) : SettingsMainViewModelAction
}
