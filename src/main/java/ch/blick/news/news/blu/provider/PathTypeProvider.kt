package ch.blick.news.news.blu.provider

import ch.blick.news.base.blu.normalizer.PathNormalizer
import ch.blick.news.news.extensions.extractId

/**
 * Tells which screen a site path opens, from the path alone (the page itself is loaded later).
 */
class PathTypeProvider(private val pathNormalizer: PathNormalizer) {

    enum class Type { ARTICLE, DOSSIER, HOME, TALLELIN, MENU, SECTION, TOPIC }

    enum class SectionType { SPORT, VIDEO, MONEY, OTHER }

    /**
     * Null for a path the app has no screen for; such paths are opened outside the news container.
     * "/" is the home page, "/tallelin" and "/menu" are their screens, "/dossiers/<name>/" a
     * dossier (the "/dossiers" overview is not), "/topic/<name>/" a topic page, a path with a page
     * id ("123.html" or a trailing numeric segment, also a bare id such as "20932493") an article
     * and any other path ending with "/" a section.
     */
    fun resolveType(path: String): Type? {
        val normalizedPath = pathNormalizer.normalizePath(path).substringBefore('?').substringBefore('#')
        return when {
            normalizedPath.isEmpty() || normalizedPath == PATH_HOME -> Type.HOME
            normalizedPath.removeSuffix("/") == PATH_TALLELIN -> Type.TALLELIN
            normalizedPath.removeSuffix("/") == PATH_MENU -> Type.MENU
            "/$normalizedPath".extractId() != null -> Type.ARTICLE
            normalizedPath.startsWith(PATH_DOSSIERS) && normalizedPath.removeSuffix("/") != PATH_DOSSIERS.removeSuffix("/") -> Type.DOSSIER
            normalizedPath.startsWith(PATH_TOPIC) -> Type.TOPIC
            normalizedPath.endsWith("/") -> Type.SECTION
            else -> null
        }
    }

    fun fromPath(path: String): SectionType {
        val normalizedPath = pathNormalizer.normalizePath(path)
        return when {
            normalizedPath.startsWith(PATH_SPORT) -> SectionType.SPORT
            normalizedPath.startsWith(PATH_VIDEO) -> SectionType.VIDEO
            normalizedPath.startsWith(PATH_ECONOMY) -> SectionType.MONEY
            else -> SectionType.OTHER
        }
    }

    private companion object {
        const val PATH_HOME = "/"
        const val PATH_TALLELIN = "/tallelin"
        const val PATH_MENU = "/menu"
        const val PATH_DOSSIERS = "/dossiers/"
        const val PATH_TOPIC = "/topic/"
        const val PATH_SPORT = "/sport/"
        const val PATH_VIDEO = "/video/"
        const val PATH_ECONOMY = "/economie/"
    }
}
