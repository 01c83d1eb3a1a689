/*
 * Exposes the networking Koin module, built once on first access, and declares cookie use-case
 * contracts for reading the session cookie and saving a cookie.
 */
package ch.blick.news.networking

import ch.blick.news.networking.di.provideNetworkingModule
import okhttp3.Cookie
import org.koin.core.module.Module

object Networking {
    val module: Module by lazy {
        provideNetworkingModule()
    }

    object UseCase {
        interface GetUserSessionCookie {
            operator fun invoke(): Cookie?
        }

        interface SaveCookie {
            fun saveCookie(cookie: Cookie)
        }
    }
}
