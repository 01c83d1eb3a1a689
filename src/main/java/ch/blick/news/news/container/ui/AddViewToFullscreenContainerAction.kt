package ch.blick.news.news.container.ui

import android.view.View
import android.view.ViewGroup

/**
 * Data class action carrying a View with its ViewGroup.LayoutParams; both take part in equality.
 */
data class AddViewToFullscreenContainerAction(val layoutParams: ViewGroup.LayoutParams, val view: View) : NewsContainerViewModelAction
