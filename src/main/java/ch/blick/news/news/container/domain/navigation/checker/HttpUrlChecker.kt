/*
 * Decides whether a URL needs special handling, matching it against a fixed domain and path, a
 * marker query parameter, URLs from NewsConfiguration and a page URL built by UrlProvider.
 * isSpecialUrl checks left to right and stops at the first match.
 */
package ch.blick.news.news.container.domain.navigation.checker

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.provider.UrlProvider
import ch.blick.news.news.interfaces.NewsConfiguration
import okhttp3.HttpUrl

class HttpUrlChecker(
  private val configuration: NewsConfiguration,
  private val urlProvider: UrlProvider
) {

  fun isSpecialUrl(httpUrl: HttpUrl): Boolean =
    isExternalUrl(httpUrl) ||
      isBlickPlusAboUrl(httpUrl) ||
      isCurrentLinkUrl(httpUrl) ||
      isSpecialPageUrl(httpUrl) ||
      isStartUrl(httpUrl)

  @VisibleForTesting
  fun isBlickPlusAboUrl(httpUrl: HttpUrl) = httpUrl.topPrivateDomain() == "news.example" &&
    httpUrl.encodedPath.startsWith("/blickplus/abos")

  @VisibleForTesting
  fun isCurrentLinkUrl(httpUrl: HttpUrl) = httpUrl == configuration.giftArticleSharing.redeemUrl ||
    httpUrl == (configuration.commenting.link as? Link.HttpUrl)?.httpUrl

  /**
   * Only the parameter's presence counts; its value, even empty, is ignored.
   */
  @VisibleForTesting
  fun isExternalUrl(httpUrl: HttpUrl): Boolean = "bli_external" in httpUrl.queryParameterNames

  @VisibleForTesting
  fun isSpecialPageUrl(httpUrl: HttpUrl): Boolean = httpUrl == urlProvider.getBlickPageHttpUrl("/20932493")

  @VisibleForTesting
  fun isStartUrl(httpUrl: HttpUrl): Boolean = httpUrl == configuration.authentication.url

  companion object
}
