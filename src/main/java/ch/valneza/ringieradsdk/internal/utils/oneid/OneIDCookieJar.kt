/*
 * Limits OkHttp cookie exchange to the host parsed from the tag manager version string, and stores
 * cookies in preferences as Gson JSON.
 */
package ch.valneza.ringieradsdk.internal.utils.oneid

import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator
import ch.valneza.ringieradsdk.internal.utils.GalviLinPreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class OneIDCookieJar(private val gson: Gson) : CookieJar {

    /**
     * A null Gson result becomes an empty list.
     */
    private fun loadCookiesFromPrefs(): List<Cookie> {
        val cookieJson = GalviLinPreferenceManager.getOneIdCookies()
        val type = object : TypeToken<List<Cookie>>() {}.type
        return gson.fromJson(cookieJson, type) ?: emptyList()
    }

    /**
     * Overwrites the whole stored list instead of merging with it.
     */
    private fun saveCookiesToPrefs(cookies: List<Cookie>) {
        GalviLinPreferenceManager.setOneIdCookies(gson.toJson(cookies))
    }

    /**
     * An exception or an unparsable string gives null.
     */
    private fun String?.parseHttpUrl(): HttpUrl? {
        return runCatching { this?.toHttpUrlOrNull() }.getOrNull()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val httpUrl = GalviLinServiceLocator.getTagManagerConfigProvider().getTagManagerVersion().parseHttpUrl()
        // If the version string does not parse, the host is compared with null, so no cookies are
        // sent.
        if (url.host != httpUrl?.host) {
            return emptyList()
        }

        // Only the first cookie named oneid, in any letter case, is sent.
        val cookie = loadCookiesFromPrefs().firstOrNull {
            "oneid".equals(it.name, ignoreCase = true)
        }
        if (cookie?.value.isNullOrEmpty()) {
            return emptyList()
        } else if (cookie == null) {
            return emptyList()
        }

        return listOf(cookie)
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val httpUrl = GalviLinServiceLocator.getTagManagerConfigProvider().getTagManagerVersion().parseHttpUrl()
        // A response from this host with no cookies overwrites the stored list with an empty one.
        if (url.host == httpUrl?.host) {
            saveCookiesToPrefs(cookies)
        }
    }
}
