package ch.blick.news.backend

import ch.blick.news.userData.source.remote.UserRemoteDataSource
import ch.blick.news.userData.source.remote.UserRemoteService
import ch.blick.news.userData.source.remote.parser.UserParser
import io.reactivex.schedulers.Schedulers
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import java.util.Date

/** Keeps the cookies the server sets, in memory, for every later request (the app's client has a cookie jar too). */
class MemoryCookieJar : CookieJar {
    private val cookies = mutableListOf<Cookie>()
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) { this.cookies += cookies }
    override fun loadForRequest(url: HttpUrl): List<Cookie> = cookies.filter { it.matches(url) }
}

/** A client logged in (the app's login call with the id token, then its session cookie); by default as the data set's user. */
fun loggedInClient(idToken: String = "test-id-token"): OkHttpClient.Builder {
    val jar = MemoryCookieJar()
    UserRemoteDataSource(Schedulers.trampoline(), backendRetrofit("auth", OkHttpClient.Builder().cookieJar(jar)).create(UserRemoteService::class.java), UserParser())
        .login("access-token", Date(0), idToken, null).blockingGet()
    return OkHttpClient.Builder().cookieJar(jar)
}
