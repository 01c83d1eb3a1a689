/*
 * Returns the URL's last path segment when it ends in .vtt, otherwise null.
 */
package ch.blick.news.seldato.blu.parser

import okhttp3.HttpUrl

class VttFileNameParser {

    fun parseVttFileName(url: HttpUrl) = url.pathSegments.last().let { if (it.endsWith(VTT_SUFFIX)) it else null }

    companion object {
        private const val VTT_SUFFIX = ".vtt"
    }
}
