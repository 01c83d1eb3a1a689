/*
 * Keeps the signed-in user consistent across local storage, the remote service and observers.
 * Reads go straight to the local source. Every write goes through saveUser, which persists the
 * user (or deletes it for null) and then pushes it to a BehaviorSubject so observers see the
 * change. Login and fetch save the remote result, while logout and a 401 on fetch clear the stored
 * user. Authorization state is derived from the stored user on each read or emission.
 */
package ch.blick.news.userData.repository

import ch.blick.news.base.util.Optional
import ch.blick.news.base.util.optionalOf
import ch.blick.news.userData.UserData
import ch.blick.news.userData.entity.AuthorizationState
import ch.blick.news.userData.entity.User
import ch.blick.news.userData.source.local.UserLocalDataSource
import ch.blick.news.userData.source.remote.UserRemoteDataSource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import retrofit2.HttpException
import java.util.Date

public class UserRepository(
    private val localDataSource: UserLocalDataSource,
    private val remoteDataSource: UserRemoteDataSource
) : UserData.Repository {

    /**
     * Created on first access and seeded with the user then on disk, so every subscriber
     * immediately receives the current value; later changes arrive only through saveUser.
     */
    private val userSubject: Subject<Optional<User>> by lazy { newUserSubject() }

    /**
     * Persists first, then emits, so an observer that calls getUser on the emission already reads
     * the new value.
     */
    private fun saveUser(user: User?) {
        localDataSource.saveUser(user)
        userSubject.onNext(user.optionalOf())
    }

    /**
     * Reads and parses the file on each call; there is no in-memory copy.
     */
    override fun getUser(): User? {
        return localDataSource.readUser()
    }

    override fun observeLoggedIn(): Observable<Boolean> {
        return observeUser().map { it.isPresent }
    }

    override fun observeUser(): Observable<Optional<User>> {
        return userSubject
    }

    /**
     * With no stored user, fails with MissingUserException without contacting the remote.
     * Otherwise it saves the fetched user; an HTTP 401 clears the stored user and then fails with
     * UserSessionExpiredException, while any other error passes through unchanged.
     */
    override fun fetchUser(): Single<User> {
        return getUser()?.let { remoteDataSource.fetchUser() }
            ?.doOnSuccess { this.saveUser(it) }
            // A 401 means the session expired: clear the stored user and report it
            ?.onErrorResumeNext { error: Throwable ->
                if (error is HttpException && error.code() == 401) {
                    // The clear completes before the error is emitted, so observers see the empty
                    // user first.
                    clearUserCompletable().andThen(Single.error<User>(UserSessionExpiredException()))
                } else {
                    Single.error<User>(error)
                }
            }
            ?: Single.error(MissingUserException("Unable to update user because user is NULL"))
    }

    override fun login(accessToken: String, expiresAt: Date, idToken: String, refreshToken: String?): Single<User> {
        return remoteDataSource.login(accessToken, expiresAt, idToken, refreshToken).doOnSuccess { saveUser(it) }
    }

    override fun isLoggedIn(): Boolean {
        // True for both the email-only and the full-name state.
        return getAuthorizationState() != AuthorizationState.LOGGED_OUT
    }

    override fun observeAuthorizationState(): Observable<AuthorizationState> {
        return observeUser().map { it.resolveAuthorizationState() }
    }

    override fun getAuthorizationState(): AuthorizationState {
        return getUser().resolveAuthorizationState()
    }

    /** Logs out remotely, then clears the stored user. */
    override fun logout(): Completable {
        return if (getUser() != null) {
            // The stored user is cleared only after the remote logout completes; if the remote
            // call fails, the user stays stored.
            remoteDataSource.logout().andThen(clearUserCompletable())
        } else {
            Completable.error(MissingUserException("Unable to logout because user is NULL"))
        }
    }

    private fun clearUserCompletable(): Completable {
        // fromAction defers the clear until subscription, so it runs at its place in the chain
        // rather than when the Completable is built.
        return Completable.fromAction { clearUser() }
    }

    private fun clearUser() {
        saveUser(null)
    }

    private fun newUserSubject(): Subject<Optional<User>> {
        return BehaviorSubject.createDefault(Optional(getUser()))
    }
}

private fun User?.resolveAuthorizationState(): AuthorizationState {
    return when {
        this == null -> AuthorizationState.LOGGED_OUT
        // Only an explicit true gives email-only; any other value falls through to full name.
        isEmailOnly == true -> AuthorizationState.LOGGED_IN_EMAIL_ONLY
        else -> AuthorizationState.LOGGED_IN_WITH_FULL_NAME
    }
}

/**
 * Lets observeAuthorizationState apply the same rules to the subject's emissions.
 */
private fun Optional<User>.resolveAuthorizationState(): AuthorizationState {
    return value.resolveAuthorizationState()
}
