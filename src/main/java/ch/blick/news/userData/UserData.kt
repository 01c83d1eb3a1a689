package ch.blick.news.userData

import ch.blick.news.base.util.Optional
import ch.blick.news.userData.di.createUserDataModule
import ch.blick.news.userData.entity.AuthorizationState
import ch.blick.news.userData.entity.User
import ch.blick.news.userData.getAuthUrl as environmentAuthUrl
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import okhttp3.HttpUrl
import org.koin.core.module.Module

object UserData {

    /**
     * Read once when UserData is initialised; getAuthUrl always returns this same value.
     */
    private val authUrl: HttpUrl = environmentAuthUrl()
    /**
     * Built on the first getKoinModule call and reused afterwards, so every caller receives the
     * same Module instance.
     */
    private val koinModule: Lazy<Module> = lazy { buildModule() }

    /**Holds data and provides access to information about the logged in user*/
    interface Repository {
        /**Observe the current user*/
        fun observeUser(): Observable<Optional<User>>

        /**
         * Logs a user in.
         */
        fun login(accessToken: String, expiresAt: Date, idToken: String, refreshToken: String?): Single<User>

        /**Fetches the current user.*/
        fun fetchUser(): Single<User>

        /**Returns the current user, if any*/
        fun getUser(): User?

        /**Observe whether a user is currently logged in or not*/
        fun observeLoggedIn(): Observable<Boolean>

        /**Is true, when a user is currently logged in*/
        fun isLoggedIn(): Boolean

        /**Logs a user out.*/
        fun logout(): Completable

        /**Observes the authorization state of the user*/
        fun observeAuthorizationState(): Observable<AuthorizationState>

        /**Returns the current authorization state of the user*/
        fun getAuthorizationState(): AuthorizationState

    }

    fun getAuthUrl(): HttpUrl = authUrl

    private fun buildModule(): Module = createUserDataModule()

    fun getKoinModule(): Module = koinModule.value
}
