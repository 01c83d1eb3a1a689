/*
 * Connects OkHttp's cookie handling to local storage. Responses store only persistent cookies, and
 * each request loads all stored cookies, deletes the expired ones from storage and sends those
 * matching the URL. Both methods are synchronized on the jar instance, so a load-and-delete pass
 * does not interleave with a save.
 */
package ch.blick.news.networking.cookie

import androidx.annotation.VisibleForTesting
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

internal class CookieHandlerJar constructor(
    private val cookieLocalDataSource: CookieLocalDataSource
) : CookieJar {

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        savePersistentCookies(cookies)
    }

    @VisibleForTesting
    fun savePersistentCookies(cookies: List<Cookie>) {
        // Session cookies are never stored by this jar, and the response URL plays no part in
        // saving.
        val persistentCookies = cookies.filter { it.persistent }

        cookieLocalDataSource.saveCookies(persistentCookies)
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookiesToRemove = mutableListOf<Cookie>()
        val validCookies = mutableListOf<Cookie>()

        cookieLocalDataSource
            .loadCookies()
            .toMutableList()
            .apply {
                val iterator = iterator()

                while (iterator.hasNext()) {
                    val cookie = iterator.next()

                    when {
                        isExpired(cookie) -> {
                            cookiesToRemove += cookie

                            iterator.remove()
                        }
                        cookie.matches(url) -> {
                            validCookies += cookie
                        }
                    }
                }
            }

        cookieLocalDataSource.deleteCookies(cookiesToRemove)

        return validCookies
    }

    private fun isExpired(cookie: Cookie): Boolean {
        // expiresAt is in epoch milliseconds, so a cookie expiring exactly now still counts as
        // valid.
        return cookie.expiresAt < System.currentTimeMillis()
    }
}
