package ch.blick.news.tallelin.ui.model

import android.net.Uri

/**
 * Represents a content model with optional [description] and a list of [mediaItemsUriList].
 */
data class ContentModel(
    val description: String?,
    val mediaItemsUriList: List<Uri>
)
