/*
 * Starts the Cmp user interface, which needs a FragmentActivity as its host.
 */
package ch.blick.news.news.interfaces

import androidx.fragment.app.FragmentActivity

interface NewsCmpUiLauncher {

    fun launch(activity: FragmentActivity)
}
