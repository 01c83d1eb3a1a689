package ch.blick.news.tallelin.data.remote.parser

import android.content.Context
import android.net.Uri
import ch.blick.news.base.blu.parser.JsonStringParser
import ch.blick.news.base.extensions.getDisplayName
import ch.blick.news.tallelin.data.remote.api.request.TallelinUploadMedia
import com.google.gson.JsonObject
import okhttp3.Response

class TallelinResponseParser constructor(
    private val context: Context,
    private val jsonStringParser: JsonStringParser
) {

    /**
     * Decodes the body as UTF-8. A null body throws instead of yielding an empty object.
     */
    private fun parseJsonBody(bytes: ByteArray?): JsonObject {
        val jsonObject = bytes?.let { jsonStringParser.parseObject(String(it, Charsets.UTF_8)) }
        return jsonObject ?: throw IllegalArgumentException("Response without a byte array as body")
    }

    private fun getMediaUrl(jsonObject: JsonObject, fileUri: Uri): String =
        jsonObject.get(fileUri.getDisplayName(context)).asString

    /**
     * Returns an empty list when the response or its body is null; otherwise one entry per URI that
     * the response names, in input order.
     */
    fun createUploadMediaList(
        mediaItemsUriList: List<Uri>,
        okhttpResponse: Response?
    ): List<TallelinUploadMedia> {
        // Without a response body there is nothing to map
        val bytes = okhttpResponse?.body?.bytes() ?: return emptyList()
        // Parsed once and shared by every URI in the mapping below.
        val jsonObject = parseJsonBody(bytes)
        val mediaList = mediaItemsUriList.mapNotNull { fileUri ->
            if (jsonObject.has(fileUri.getDisplayName(context))) {
                TallelinUploadMedia(getMediaUrl(jsonObject, fileUri), fileUri)
            } else {
                null
            }
        }

        return mediaList
    }

}
