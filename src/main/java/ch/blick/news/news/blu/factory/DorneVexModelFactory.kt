/*
 * Turns welcome ad parameters and size values supplied by the caller into a DorneVexModel.
 */
package ch.blick.news.news.blu.factory

import androidx.annotation.Dimension
import ch.blick.news.widgets.widgets.ads.welcome.data.DorneVexModel

class DorneVexModelFactory {

    /**
     * Arguments go to the constructor by position. The second and sixth slots are always null, and
     * offsetTop is null unless the caller passes one.
     */
    fun createModel(
        @Dimension height: Int,
        @Dimension offsetTop: Int? = null,
        welcomeAdParams: WelcomeAdParams,
        @Dimension width: Int
    ) = DorneVexModel(
        welcomeAdParams.adIdNative,
        null,
        welcomeAdParams.category,
        height,
        offsetTop,
        null,
        width
    )
}
