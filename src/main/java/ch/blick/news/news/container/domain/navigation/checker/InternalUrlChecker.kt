/*
 * Classifies a URL as internal by combining HttpUrlChecker, language and environment detection and
 * PathChecker. A URL is internal only if it is not special and not storytelling. Its language and
 * its host-derived environment must also equal the configured ones, and its path must not be the
 * dossier overview.
 */
package ch.blick.news.news.container.domain.navigation.checker

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.configuration.enums.Environment
import ch.blick.news.base.configuration.enums.Language
import ch.blick.news.news.interfaces.NewsConfiguration
import okhttp3.HttpUrl

class InternalUrlChecker(
  private val configuration: NewsConfiguration,
  private val httpUrlChecker: HttpUrlChecker,
  private val pathChecker: PathChecker
) {

  fun isInternalUrl(httpUrl: HttpUrl): Boolean =
    !isSpecialUrl(httpUrl) &&
      !isStorytellingUrl(httpUrl) &&
      detectLanguage(httpUrl) == configuration.language &&
      detectEnvironment(httpUrl) == configuration.environment &&
      pathChecker.isNotDossierPath(httpUrl.encodedPath)

  @VisibleForTesting
  fun isSpecialUrl(httpUrl: HttpUrl): Boolean = httpUrlChecker.isSpecialUrl(httpUrl)

  @VisibleForTesting
  fun isStorytellingUrl(httpUrl: HttpUrl): Boolean =
    httpUrl.host == "storytelling.blick.ch" ||
      httpUrl.host == "www.storytelling.blick.ch" ||
      httpUrl.trimmedPathSegments().run {
      // With German the first segment is checked, e.g. /storytelling/x; with French the second,
      // e.g. /fr/storytelling/x.
      if (isNotEmpty()) {
        when (configuration.language) {
          Language.GERMAN -> getOrNull(0) == "storytelling"
          Language.FRENCH -> getOrNull(1) == "storytelling"
        }
      } else {
        false
      }
    }

  /**
   * For a bare "/" the trimmed segments are empty, so the URL counts as German.
   */
  @VisibleForTesting fun isFrenchUrl(httpUrl: HttpUrl) = httpUrl.trimmedPathSegments().firstOrNull() == "fr"

  private fun detectLanguage(httpUrl: HttpUrl): Language = if (isFrenchUrl(httpUrl)) Language.FRENCH else Language.GERMAN

  @VisibleForTesting
  fun detectEnvironment(httpUrl: HttpUrl): Environment? = when (httpUrl.host) {
    "news.example",
    "www.news.example" -> Environment.PRODUCTION
    "next-stg.blick.ch" -> Environment.STAGING
    else -> null
  }

  companion object {
    // Path segments without the trailing blank ones.
    fun HttpUrl.trimmedPathSegments(): List<String> = pathSegments.dropLastWhile { it.isBlank() }
  }
}
