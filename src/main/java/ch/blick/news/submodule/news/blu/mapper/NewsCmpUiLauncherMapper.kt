/*
 * Exposes a CmpUiLauncher as a NewsCmpUiLauncher: launch forwards the given FragmentActivity to
 * showPreferenceCenter and adds no checks of its own.
 */
package ch.blick.news.submodule.news.blu.mapper

import androidx.fragment.app.FragmentActivity
import ch.blick.news.core.cmp.ui.CmpUiLauncher
import ch.blick.news.news.interfaces.NewsCmpUiLauncher

internal class NewsCmpUiLauncherMapper {
    fun mapToNewsCmpUiLauncher(cmpUiLauncher: CmpUiLauncher): NewsCmpUiLauncher = object : NewsCmpUiLauncher {
        override fun launch(activity: FragmentActivity) = cmpUiLauncher.showPreferenceCenter(activity)
    }
}
