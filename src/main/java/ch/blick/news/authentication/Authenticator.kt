/*
 * Signs users in and out through Auth0 and passes the result on to the user repository, Piano, the
 * web view session cookie, subscriptions, topic subscriptions and the trackers. Each public login
 * entry point only chooses a login case and a source string from the two providers, then delegates
 * to loginWithCase, which chains every step into one Completable. While a login runs,
 * appStateRepository.inBackground is true. Logout sets logoutInProgress for as long as its own
 * chain runs. The cookie, subscription and topic refreshes swallow their errors, so a failure in
 * any of them never fails a login.
 */
package ch.blick.news.authentication

import android.app.Activity
import androidx.annotation.VisibleForTesting
import ch.blick.news.ads.extensions.applyUserEmail
import ch.blick.news.authentication.auth0.Auth0Authenticator
import ch.blick.news.authentication.blu.LoginCaseProvider
import ch.blick.news.authentication.blu.SourceProvider
import ch.blick.news.authentication.blu.usecase.SetUserSessionCookieToWebViewUseCase
import ch.blick.news.authentication.tracking.AuthenticatorTracker
import ch.blick.news.base.model.PianoTemplateEvent
import ch.blick.news.core.state.AppStateRepository
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.piano.data.token.PianoTokenRepository
import ch.blick.news.subscription.domain.contracts.api.useCase.ClearSubscriptionUseCase
import ch.blick.news.subscription.domain.contracts.api.useCase.UpdateSubscriptionUseCase
import ch.blick.news.subscription.ui.contracts.api.authenticator.SubscriptionAuthenticator
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.tracking.user.UserTracker
import ch.blick.news.userData.UserData
import ch.blick.news.userData.entity.User
import ch.valneza.ringieradsdk.GalviLin
import com.auth0.android.result.Credentials
import io.piano.android.composer.Composer
import io.reactivex.Completable
import timber.log.Timber

class Authenticator(
    private val appStateRepository: AppStateRepository,
    private val authenticatorTracker: AuthenticatorTracker,
    private val auth0Authenticator: Auth0Authenticator,
    private val clearSubscriptionUseCase: ClearSubscriptionUseCase,
    private val clearTopicSubscriptionsUseCase: TopicDomain.UseCase.ClearTopicSubscriptions,
    private val loginCaseProvider: LoginCaseProvider,
    private val pianoComposer: Composer,
    private val pianoTokenRepository: PianoTokenRepository,
    private val setUserSessionCookieToWebViewUseCase: SetUserSessionCookieToWebViewUseCase,
    private val sourceProvider: SourceProvider,
    private val subscriptionAuthenticator: SubscriptionAuthenticator,
    private val updateSubscriptionUseCase: UpdateSubscriptionUseCase,
    private val updateTopicSubscriptionsUseCase: TopicDomain.UseCase.UpdateTopicSubscriptions,
    private val userRepository: UserData.Repository,
    private val userTracker: UserTracker,
) {
    /**
     * Clears the token in both the repository and the composer so that neither keeps the
     * signed-out user's token; onLogoutCompleted calls this during logout cleanup.
     */
    @VisibleForTesting
    fun clearPianoToken() {
        pianoTokenRepository.setToken(null)
        pianoComposer.userToken(null)
    }

    /**
     * onErrorComplete turns any error from the topic refresh into completion, so loginWithCase
     * still reaches onLoginSuccess if the refresh fails.
     */
    @VisibleForTesting
    fun updateTopicSubscriptionsSafely(): Completable =
        updateTopicSubscriptionsUseCase.invoke().onErrorComplete()

    /**
     * Same error swallowing as the topic refresh: a failed subscription update leaves the login
     * reported as successful.
     */
    @VisibleForTesting
    fun updateSubscriptionSafely(): Completable =
        updateSubscriptionUseCase.invoke().onErrorComplete()

    // Errors while setting the web view session cookie never fail the surrounding flow.
    @VisibleForTesting
    fun setUserSessionCookieSafely(): Completable =
        setUserSessionCookieToWebViewUseCase.injectUserSessionCookie().onErrorComplete()

    /**
     * The comment source key is built from both the discussion type id and the metadata, while the
     * login case comes from the provider's general getLoginCase.
     */
    fun loginForDiscussion(activity: Activity, discussionTypeId: Long, metadata: Metadata): Completable =
        loginWithCase(
            activity = activity,
            loginCase = loginCaseProvider.getLoginCase(),
            metadata = metadata,
            source = sourceProvider.getCommentSourceKey(discussionTypeId, metadata)
        )

    /**
     * A null embeddedContentId is passed unchanged to getFormSourceKey; this method never inspects
     * it.
     */
    fun loginForEmbeddedContent(activity: Activity, embeddedContentId: String?, metadata: Metadata?): Completable =
        loginWithCase(
            activity = activity,
            loginCase = loginCaseProvider.getDefaultCase(),
            metadata = metadata,
            source = sourceProvider.getFormSourceKey(embeddedContentId)
        )

    fun loginWithDefaultSource(activity: Activity, metadata: Metadata?): Completable =
        loginWithCase(
            activity = activity,
            loginCase = loginCaseProvider.getEmailOnlyCase(),
            metadata = metadata,
            source = sourceProvider.getFormatSourceKey()
        )

    fun loginWithPianoTemplate(activity: Activity, metadata: Metadata?, pianoTemplateEvent: PianoTemplateEvent?): Completable =
        loginWithCase(
            activity = activity,
            loginCase = loginCaseProvider.getLoginCaseFromEvent(pianoTemplateEvent),
            metadata = metadata,
            source = sourceProvider.getPianoSource(metadata, pianoTemplateEvent)
        )

    /**
     * paywallActionInfo and pianoExperienceId only shape the source key; the login case is always
     * the provider's fallback case.
     */
    fun loginWithPaywall(
        activity: Activity,
        metadata: Metadata?,
        paywallActionInfo: PaywallActionInfo,
        pianoExperienceId: String?,
    ): Completable =
        loginWithCase(
            activity = activity,
            loginCase = loginCaseProvider.getFallbackLoginCase(),
            metadata = metadata,
            source = sourceProvider.getFentenoSource(metadata, paywallActionInfo, pianoExperienceId)
        )

    /**
     * Unlike the other entry points, both the source and the case here are fixed and do not depend
     * on the arguments.
     */
    fun loginWithoutSource(activity: Activity, metadata: Metadata): Completable =
        loginWithCase(
            activity = activity,
            loginCase = loginCaseProvider.getEmailOnlyFallbackCase(),
            metadata = metadata,
            source = sourceProvider.getSettingsSource()
        )


    /**
     * Each step starts only after the previous one succeeds: credentials, user login, tracking,
     * Piano token fetch, composer token, cookie, subscription refresh, then topic refresh. An
     * error from the credentials, the user login or the token fetch skips every later step and
     * triggers onLoginFailure. inBackground is set on subscribe, before the Auth0 screen opens.
     * doFinally resets it after success, error or disposal.
     */
    fun loginWithCase(
        activity: Activity,
        loginCase: String,
        metadata: Metadata?,
        source: String,
    ): Completable =
        auth0Authenticator.getCredentials(activity, loginCase, source)
            .doOnSubscribe { appStateRepository.inBackground = true }
            .flatMap(::userFromCredentials)
            .doOnSuccess { user -> onUserLoaded(metadata, user) }
            .flatMap { fetchPianoToken() }
            .doOnSuccess { token -> pianoComposer.userToken(token) }
            .flatMapCompletable { setSessionCookie() }
            .andThen(updateSubscriptionSafely())
            .andThen(updateTopicSubscriptionsSafely())
            .doOnComplete(::onLoginSuccess)
            .doOnError(::onLoginFailure)
            .doFinally(::unmarkLoginInProgress)

    /**
     * The User returned by the repository login is what onUserLoaded receives and what the chain
     * carries forward to the token fetch.
     */
    private fun userFromCredentials(it: Credentials) = userRepository.login(it.accessToken, it.expiresAt, it.idToken, it.refreshToken)

    /**
     * Runs as a side effect between the user login and the Piano token fetch. The email goes to
     * the ad SDK only when the user has one.
     */
    private fun onUserLoaded(metadata: Metadata?, user: User) {
        authenticatorTracker.trackLogin(metadata)
        userTracker.onUserChanged(user)
        user.email?.let { email ->
            GalviLin.applyUserEmail(email)
        }
    }

    private fun fetchPianoToken() = pianoTokenRepository.fetchToken()

    private fun setSessionCookie() = setUserSessionCookieSafely()

    /**
     * Local cleanup runs only after both the Auth0 logout and the repository logout complete. If
     * either fails, the cleanup and the cookie update are skipped and the error is logged.
     * logoutInProgress is reset in doFinally in every case.
     */
    fun logout(activity: Activity, metadata: Metadata?): Completable =
        auth0Authenticator.logoutFromAuth0(activity)
            .doOnSubscribe { appStateRepository.logoutInProgress = true }
            .andThen(userRepository.logout())
            .doOnComplete { onLogoutCompleted(metadata) }
            .andThen(setUserSessionCookieSafely())
            .doOnComplete { Timber.d("Logout SUCCESS") }
            .doOnError { e -> Timber.e(e, "Logout FAILURE") }
            .doFinally { appStateRepository.logoutInProgress = false }

    /**
     * Clears subscriptions, the Piano token and topic subscriptions before reporting a null user,
     * so trackers see the signed-out state only after local data is gone.
     */
    private fun onLogoutCompleted(metadata: Metadata?) {
        clearSubscriptionUseCase.invoke()
        clearPianoToken()
        clearTopicSubscriptionsUseCase.invoke()
        authenticatorTracker.trackLogout(metadata)
        userTracker.onUserChanged(null)
    }

    /**
     * Called from doFinally in loginWithCase, so the flag is lowered on success, failure and
     * disposal alike.
     */
    private fun unmarkLoginInProgress() {
        appStateRepository.inBackground = false
    }

    private fun onLoginSuccess() {
        Timber.d("Login SUCCESS")
        subscriptionAuthenticator.onLoginSuccess()
    }

    /**
     * The subscription authenticator hears about the failure only for errors that reach the end of
     * the login chain; errors swallowed by the safe refreshes never reach this method.
     */
    private fun onLoginFailure(e: Throwable) {
        Timber.e(e, "Login FAILURE")
        subscriptionAuthenticator.onLoginFailed()
    }
}
