/*
 * Stores OkHttp cookies as Gson JSON strings in CookiePreference, one entry per cookie. Saving,
 * deleting and loading all use the same key scheme, so a saved cookie can later be found and
 * removed. Unreadable entries are dropped on load.
 */
package ch.blick.news.networking.cookie

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import okhttp3.Cookie
import timber.log.Timber

class CookieLocalDataSource constructor(
    private val cookiePreference: CookiePreference,
    private val gson: Gson
) {

    internal companion object {

        private fun parseCookie(
            gson: Gson,
            cookieJson: String
        ): Cookie? {
            try {
                return gson.fromJson(cookieJson, Cookie::class.java)
            } catch (exception: JsonSyntaxException) {
                // The stored json holds the cookie value, so it is kept out of the log
                Timber.e(exception, "Unable to parse a json")
            }

            return null
        }
    }

    internal fun loadCookies(): List<Cookie> {
        return cookiePreference
            .getAllEntries()
            .values
            .filterIsInstance<String>()
            .mapNotNull {
                parseCookie(
                    gson,
                    it
                )
            }
    }

    internal fun deleteCookies(cookies: List<Cookie>) {
        cookies.forEach {
            cookiePreference.remove(buildCookieKey(it))
        }
    }

    internal fun saveCookie(cookie: Cookie) {
        cookiePreference.putOrRemove(
            buildCookieKey(cookie), gson.toJson(cookie)
        )
    }

    private fun buildCookieKey(cookie: Cookie): String {
        // Domain, path and name together identify the entry, so a new cookie with all three equal
        // overwrites the old one.
        return "https://" + cookie.domain + cookie.path + "|" + cookie.name
    }

    internal fun saveCookies(cookies: List<Cookie>) {
        cookies.forEach(::saveCookie)
    }
}
