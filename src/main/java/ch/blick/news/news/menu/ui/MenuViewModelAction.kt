package ch.blick.news.news.menu.ui

/**
 * One-shot UI commands the menu view model emits through its action stream.
 */
sealed interface MenuViewModelAction {
    data object HideKeyboard : MenuViewModelAction
}
