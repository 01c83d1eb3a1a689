package ch.blick.news.news.container.domain.navigation.checker

import ch.blick.news.base.blu.normalizer.PathNormalizer

/**
 * Checks for the dossier overview after normalizing and dropping one trailing slash, so a
 * normalized /dossiers/ also matches.
 */
class PathChecker(private val pathNormalizer: PathNormalizer) {
  private fun normalizePath(path: String) = pathNormalizer.normalizePath(path).removeSuffix("/")

  fun isNotDossierPath(path: String) = normalizePath(path) != "/dossiers"

  companion object
}
