/*
 * Wraps the callback-based Auth0 web login and logout in RxJava types. getCredentials gives a
 * Single that succeeds with the Credentials or fails with the AuthenticationException, and
 * logoutFromAuth0 gives a Completable. Both build a fresh Auth0 client from the configured client
 * id and domain, and both subscribe on the injected UI scheduler, so the browser flow starts
 * there. The companion helpers take the authenticator as an argument so they can reach its private
 * configuration, client factory and parameter builder.
 */
package ch.blick.news.authentication.auth0

import android.app.Activity
import ch.blick.news.base.blu.provider.DeviceIdProvider
import ch.blick.news.configuration.model.Configuration
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleEmitter

class Auth0Authenticator(
    private val configuration: Configuration,
    private val deviceIdProvider: DeviceIdProvider,
    private val uiScheduler: Scheduler
) {

    /**
     * Single.create defers the login until subscription, so each subscriber opens its own login
     * flow; the emitter is finished only from the callback in loginWithAuth0.
     */
    fun getCredentials(activity: Activity, loginCase: String, source: String): Single<Credentials> =
        Single.create<Credentials> { emitter -> loginWithAuth0(this, loginCase, source, activity, emitter) }.subscribeOn(uiScheduler)

    fun logoutFromAuth0(activity: Activity): Completable =
        Completable.create { emitter -> logoutWithAuth0(this, activity, emitter) }.subscribeOn(uiScheduler)

    /**
     * A new client is built on every login and logout call; nothing is cached between them.
     */
    private fun createAuth0(): Auth0 {
        return Auth0(configuration.authentication.auth0ClientId, configuration.authentication.auth0Domain)
    }

    /**
     * The map goes out as extra authorize parameters; e.g. an empty loginCase and source x give
     * three entries: device id, language and source x.
     */
    private fun buildLoginParams(loginCase: String, source: String): Map<String, String> {
        return HashMap<String, String>().apply {
            put(Keys.LOGIN_PARAM_DEVICE_ID, deviceIdProvider.getDeviceId())
            // An empty login case is not sent at all
            if (loginCase.isNotEmpty()) {
                put(Keys.LOGIN_PARAM_LOGIN_CASE, loginCase)
            }
            put(Keys.LOGIN_PARAM_LANGUAGE, configuration.authentication.auth0Lang)
            put(Keys.LOGIN_PARAM_SOURCE, source)
        }
    }

    companion object {
        object Keys {
            const val LOGIN_PARAM_DEVICE_ID = "gacid"
            const val LOGIN_PARAM_LANGUAGE = "lang"
            const val LOGIN_PARAM_LOGIN_CASE = "login_case"
            const val LOGIN_PARAM_SOURCE = "source"
        }

        /**
         * Scheme, audience, redirect URI and scope all come from configuration; onSuccess and
         * onFailure each end the Single once.
         */
        private fun loginWithAuth0(authenticator: Auth0Authenticator, loginCase: String, source: String, activity: Activity, emitter: SingleEmitter<Credentials>) {
            WebAuthProvider
                .login(authenticator.createAuth0())
                .withScheme(authenticator.configuration.authentication.scheme)
                .withAudience(authenticator.configuration.authentication.auth0Audience)
                .withRedirectUri(authenticator.configuration.build.redirectUri)
                .withScope(authenticator.configuration.authentication.auth0Scope)
                .withParameters(authenticator.buildLoginParams(loginCase, source))
                .start(
                    activity,
                    object : Callback<Credentials, AuthenticationException> {
                        override fun onSuccess(credentials: Credentials) = emitter.onSuccess(credentials)

                        override fun onFailure(error: AuthenticationException) = emitter.onError(error)
                    }
                )
        }

        /**
         * Logout reuses the build redirect URI from login, here as the return-to URL, and
         * completes the Completable with no value on success.
         */
        private fun logoutWithAuth0(authenticator: Auth0Authenticator, activity: Activity, emitter: CompletableEmitter) {
            WebAuthProvider
                .logout(authenticator.createAuth0())
                .withReturnToUrl(authenticator.configuration.build.redirectUri)
                .start(
                activity,
                object : Callback<Void?, AuthenticationException> {
                    override fun onSuccess(result: Void?) = emitter.onComplete()
                    override fun onFailure(error: AuthenticationException) = emitter.onError(error)
                }
            )
        }
    }
}
