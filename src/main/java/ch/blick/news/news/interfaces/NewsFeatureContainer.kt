/*
 * Lets a feature shift its host vertically and show a snackbar built from a string resource and
 * format arguments.
 */
package ch.blick.news.news.interfaces

import androidx.annotation.StringRes

interface NewsFeatureContainer {

    fun updateTranslation(translationY: Float)
    fun showSnackbar(
        duration: Int = 0,
        @StringRes messageId: Int,
        vararg placeHolderValues: Any,
    )
}
