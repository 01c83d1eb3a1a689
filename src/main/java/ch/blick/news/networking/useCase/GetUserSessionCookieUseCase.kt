/*
 * Finds the first locally stored cookie named BSIDP and returns it, or null when no stored cookie
 * has that name.
 */
package ch.blick.news.networking.useCase

import ch.blick.news.networking.Networking
import ch.blick.news.networking.cookie.CookieLocalDataSource
import okhttp3.Cookie

class GetUserSessionCookieUseCase(
    private val cookieLocalDataSource: CookieLocalDataSource) : Networking.UseCase.GetUserSessionCookie {

    override fun invoke(): Cookie? {
        return cookieLocalDataSource.loadCookies().find { it.name == "BSIDP" }
    }
}
