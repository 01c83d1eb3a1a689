/*
 * A Parcelable result handed back from a screen, with a listener registered per fragment.
 */
package ch.blick.news.base.interfaces

import android.os.Parcelable

import androidx.fragment.app.Fragment

interface ScreenResult : Parcelable {
    fun interface Listener {
        fun register(fragment: Fragment, listener: (ScreenResult) -> Unit)
    }
}
