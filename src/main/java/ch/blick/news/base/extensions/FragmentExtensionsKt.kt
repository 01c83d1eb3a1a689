/*
 * Hides the soft keyboard through the host activity; does nothing when there is no activity.
 */
package ch.blick.news.base.extensions

import androidx.fragment.app.Fragment

fun Fragment.hideKeyboard() {
    activity?.hideKeyboard()
}
