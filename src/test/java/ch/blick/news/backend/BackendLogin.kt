package ch.blick.news.backend

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import ch.blick.news.AppLauncher
import ch.blick.news.authentication.blu.usecase.UpdateUserUseCase
import ch.blick.news.subscription.domain.contracts.api.useCase.UpdateSubscriptionUseCase
import ch.blick.news.userData.UserData
import ch.blick.news.userData.source.remote.UserRemoteDataSource
import ch.blick.news.userData.source.remote.UserRemoteService
import ch.blick.news.userData.source.remote.parser.UserParser
import io.reactivex.schedulers.Schedulers
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import com.auth0.android.provider.AuthenticationActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

/** A browser on the device, as the sign-in SDK looks for one: it opens web pages and offers no Custom Tabs service. */
fun installBrowser() {
    val application = RuntimeEnvironment.getApplication()
    val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "org.example.browser.Main" } }
    shadowOf(application.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser)
    shadowOf(application).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
}

/**
 * Plays the browser's part of the web login (or logout) that the sign-in SDK started from [activity]: opens the page
 * the SDK launched, follows the sign-in stand-in's redirect to the app's callback link and hands that link to the app
 * as the platform does (to the activity the merged manifest names for it, which passes it on to the SDK's activity).
 */
fun completeWebSignIn(activity: Activity) {
    AppLauncher.idle()
    val authentication = Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
    var page: Intent? = null
    repeat(5) { if (page == null) AppLauncher.idle().also { page = shadowOf(authentication.get()).nextStartedActivity } }
    val response = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(page!!.dataString!!).build()).execute()
    val redirect = AppLauncher.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(response.header("Location"))))
    authentication.pause().newIntent(shadowOf(redirect).nextStartedActivity).resume()
    AppLauncher.idle()
}

/** The app's login call with the id token the stand-in knows for its subscriber, then the user and subscription sync the app runs on start. */
fun logInTheSubscriberThroughTheApp() {
    val koin = GlobalContext.get()
    koin.get<UserData.Repository>().login("access-token", Date(), "test-id-token", null).blockingGet()
    koin.get<UpdateUserUseCase>().updateUser().andThen(koin.get<UpdateSubscriptionUseCase>().invoke()).blockingAwait()
}
