/*
 * Data class action wrapping an OnBackPressedCallback, compared by value.
 */
package ch.blick.news.news.container.ui

import androidx.activity.OnBackPressedCallback

data class AddOnBackPressedCallbackAction(val callback: OnBackPressedCallback) : NewsContainerViewModelAction
