/*
 * Reads the user session cookie on the io scheduler and writes it into the WebView CookieManager
 * on the ui scheduler, finishing only when the manager's callback reports the result. A missing
 * cookie ends the Completable normally. A failed write, or no callback within one second, ends it
 * with an error. Callers start with injectUserSessionCookie, which chains the load and set steps;
 * the other public methods are marked visible for testing.
 */
package ch.blick.news.authentication.blu.usecase

import android.webkit.CookieManager
import androidx.annotation.VisibleForTesting
import ch.blick.news.networking.Networking
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleEmitter
import okhttp3.Cookie
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SetUserSessionCookieToWebViewUseCase(
    private val getUserSessionCookieUseCase: Networking.UseCase.GetUserSessionCookie,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) {

    private fun getCookieManager(): CookieManager {
        return CookieManager.getInstance()
    }

    @VisibleForTesting
    fun loadUserSessionCookie(): Single<Cookie> =
        Single.create<Cookie> { emitter ->
            emitUserSessionCookie(emitter)
        }
            .subscribeOn(ioScheduler)

    /**
     * Null from the cookie lookup becomes BlickUserSessionCookieNotFoundException, which
     * injectUserSessionCookie turns into plain completion.
     */
    private fun emitUserSessionCookie(emitter: SingleEmitter<Cookie>) {
        val cookie = getUserSessionCookieUseCase()
        if (cookie == null) {
            emitter.onError(BlickUserSessionCookieNotFoundException())
        } else {
            emitter.onSuccess(cookie)
        }
    }

    /**
     * The cookie is loaded first, so the CookieManager is only touched when a cookie exists.
     * Errors other than the not-found case still reach the caller, including
     * BlickUserSessionCookieNotSetException and the timeout from setCookieOnWebView.
     */
    fun injectUserSessionCookie(): Completable =
        loadUserSessionCookie()
            .flatMapCompletable { cookie ->
                setCookieOnWebView(cookie, getCookieManager())
            }
            .onErrorResumeNext { e ->
                handleCookieError(e)
            }

    // A missing session cookie is not an error: there is simply nothing to inject.
    private fun handleCookieError(e: Throwable): CompletableSource {
        return if (e is BlickUserSessionCookieNotFoundException) {
            Completable.complete()
        } else {
            Completable.error(e)
        }
    }

    @VisibleForTesting
    fun buildCookieUrl(cookie: Cookie): String {
        return "https://" + cookie.domain
    }

    @VisibleForTesting
    fun setCookieOnWebView(cookie: Cookie, cookieManager: CookieManager): Completable {
        // subscribeOn makes setCookie run on the ui scheduler. The one-second timeout fails the
        // Completable with a TimeoutException if the callback never fires. observeOn hands the
        // result back to the io scheduler.
        return Completable.create { emitter ->
            injectCookieInWebView(cookie, cookieManager, emitter)
        }
            .subscribeOn(uiScheduler)
            .timeout(1, TimeUnit.SECONDS, uiScheduler)
            .observeOn(ioScheduler)
    }

    private fun injectCookieInWebView(
        cookie: Cookie,
        cookieManager: CookieManager,
        emitter: CompletableEmitter
    ) {
        val cookieUrl = buildCookieUrl(cookie)
        // OkHttp's Cookie.toString gives a Set-Cookie style string, so attributes such as expiry
        // and path go to the CookieManager along with the name and value.
        val cookieValue = cookie.toString()
        // The outcome arrives asynchronously through this callback, so the emitter is resolved
        // there and not after this call returns.
        cookieManager.setCookie(cookieUrl, cookieValue) { isSuccess ->
            reportCookieInjection(cookieUrl, emitter, isSuccess)
        }
    }

    private fun reportCookieInjection(
        cookieUrl: String,
        emitter: CompletableEmitter,
        isSuccess: Boolean
    ) {
        if(isSuccess) {
            Timber.d("Cookie Injection SUCCESS! url=${cookieUrl}")
            emitter.onComplete()
        } else {
            Timber.e("Cookie Injection FAILED! url=${cookieUrl}")
            emitter.onError(BlickUserSessionCookieNotSetException())
        }
    }

    class BlickUserSessionCookieNotFoundException :
        Exception("Blick user session cookie not found")

    class BlickUserSessionCookieNotSetException :
        Exception("Unable to set the Blick user session cookie to the Cookie Manager")

    companion object
}
