/*
 * Data-class action holding an Android Uri, so two actions with equal Uris compare equal.
 */
package ch.blick.news.news.container.ui

import android.net.Uri

data class GoToUriAction(
    val uri: Uri
) : NewsContainerViewModelAction
