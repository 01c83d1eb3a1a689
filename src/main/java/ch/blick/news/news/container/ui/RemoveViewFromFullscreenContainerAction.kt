/*
 * A NewsContainerViewModelAction carrying one View; as a data class, its equality follows that
 * view's equals.
 */
package ch.blick.news.news.container.ui

import android.view.View

data class RemoveViewFromFullscreenContainerAction(val view: View) : NewsContainerViewModelAction
