package ch.blick.news.base.blu.normalizer

import kotlin.text.Regex

class PathNormalizer {

    fun normalizePath(path: String): String {
        // Replaces a leading "fr/" segment and its surrounding slashes with a single slash
        val regex = Regex("^(/*fr/)(/*)")
        // Only the start is matched, so "fr/news" becomes "/news" and other paths are returned
        // unchanged.
        return path.replaceFirst(regex, SLASH)
    }

    companion object {
        const val SLASH = "/"
    }
}
