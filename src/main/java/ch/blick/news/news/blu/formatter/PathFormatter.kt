/*
 * Normalises URL paths. Paths that the PathTypeProvider classifies as articles are rewritten to an
 * id-based form, and every other path passes through unchanged.
 */
package ch.blick.news.news.blu.formatter

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.blu.provider.PathTypeProvider
import ch.blick.news.news.extensions.extractId

class PathFormatter(private val pathTypeProvider: PathTypeProvider) {

    fun formatPath(path: String) =
        when (pathTypeProvider.resolveType(path)) {
            // Only ARTICLE paths are rewritten. Every other type returns the input as it is.
            PathTypeProvider.Type.ARTICLE -> buildArticlePath(path)
            else -> path
        }

    // Keeps the leading path segments and replaces the last one with "id<id>.html"
    @VisibleForTesting
    fun buildArticlePath(path: String) =
        path.extractId()?.let { id ->
            path.split("/")
                .filter { it.isNotBlank() }
                .takeIf { it.isNotEmpty() }
                ?.toMutableList()
                ?.dropLast(1)
                ?.let { pathElementList ->
                    when {
                        // Blank segments from leading, trailing or doubled slashes are dropped
                        // first. With id 42, "/c" gives "/id42.html" and "/a/b/c/" gives
                        // "/a/b/id42.html". If there is no id or no non-blank segment, the
                        // original path is returned.
                        pathElementList.isEmpty() -> "/id$id.html"
                        else -> "/${pathElementList.joinToString("/")}/id$id.html"
                    }
                }
        } ?: path
}
