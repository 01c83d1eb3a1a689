/*
 * Passes the given cookie straight to the local cookie store, with no filtering, checking or
 * change along the way.
 */
package ch.blick.news.networking.useCase

import ch.blick.news.networking.Networking
import ch.blick.news.networking.cookie.CookieLocalDataSource
import okhttp3.Cookie

class SaveCookieUseCase(
    private val cookieLocalDataSource: CookieLocalDataSource) : Networking.UseCase.SaveCookie {

    override fun saveCookie(cookie: Cookie) {
        cookieLocalDataSource.saveCookie(cookie)
    }
}
