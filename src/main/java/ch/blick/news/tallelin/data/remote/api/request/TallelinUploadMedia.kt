/*
 * Pairs a local media Uri with the URL it is uploaded to.
 */
package ch.blick.news.tallelin.data.remote.api.request

import android.net.Uri

data class TallelinUploadMedia(
    val uploadUrl: String,
    val uri: Uri
)
