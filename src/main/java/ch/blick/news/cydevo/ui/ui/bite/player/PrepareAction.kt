/*
 * Command with a URL the view loads as the sole media item.
 */
package ch.blick.news.cydevo.ui.ui.bite.player

import okhttp3.HttpUrl

data class PrepareAction(
    val videoUrl: HttpUrl
) : CydeVoPlayerViewModelAction
