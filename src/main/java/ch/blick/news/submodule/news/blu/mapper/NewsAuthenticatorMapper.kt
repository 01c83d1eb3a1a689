/*
 * Wraps an Authenticator as a NewsAuthenticator through an anonymous object that keeps no state of
 * its own. Each override passes its arguments by name to exactly one Authenticator method and
 * returns that method's Completable as is, so completion, errors and any threading come from the
 * Authenticator.
 */
package ch.blick.news.submodule.news.blu.mapper

import android.app.Activity
import ch.blick.news.authentication.Authenticator
import ch.blick.news.base.model.PianoTemplateEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsAuthenticator
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo
import io.reactivex.Completable

/**
 * Maps authenticator implementation to the [NewsAuthenticator].
 */
internal class NewsAuthenticatorMapper {
    fun mapToNewsAuthenticator(authenticator: Authenticator): NewsAuthenticator = object : NewsAuthenticator {
        override fun authenticate(activity: Activity, metadata: Metadata?): Completable = authenticator.logout(
            activity = activity,
            metadata = metadata,
        )

        // The nullable metadata and Piano template event are passed through without defaults, so
        // null handling is left to the Authenticator.
        override fun authenticateWithPiano(
            activity: Activity,
            metadata: Metadata?,
            pianoTemplateEvent: PianoTemplateEvent?,
        ): Completable = authenticator.loginWithPianoTemplate(
            activity = activity,
            metadata = metadata,
            pianoTemplateEvent = pianoTemplateEvent,
        )

        override fun requireLogin(activity: Activity, metadata: Metadata): Completable = authenticator.loginWithoutSource(
            activity = activity,
            metadata = metadata,
        )

        // The discussion type id goes through untouched, with no range check here.
        override fun joinDiscussion(activity: Activity, discussionTypeId: Long, metadata: Metadata): Completable = authenticator.loginForDiscussion(
            activity = activity,
            discussionTypeId = discussionTypeId,
            metadata = metadata,
        )

        // loginCase and source are forwarded verbatim alongside the possibly null metadata.
        override fun loginWithCase(activity: Activity, loginCase: String, metadata: Metadata?, source: String): Completable = authenticator.loginWithCase(
            activity = activity,
            loginCase = loginCase,
            metadata = metadata,
            source = source,
        )

        // A null embeddedContentId is allowed and reaches the Authenticator as null.
        override fun loginForEmbeddedContent(activity: Activity, embeddedContentId: String?, metadata: Metadata?): Completable = authenticator.loginForEmbeddedContent(
            activity = activity,
            embeddedContentId = embeddedContentId,
            metadata = metadata,
        )

        // The paywall action info and the optional Piano experience id are both handed over
        // unchanged.
        override fun showPaywall(
            activity: Activity,
            metadata: Metadata?,
            paywallActionInfo: PaywallActionInfo,
            pianoExperienceId: String?,
        ): Completable = authenticator.loginWithPaywall(
            activity = activity,
            metadata = metadata,
            paywallActionInfo = paywallActionInfo,
            pianoExperienceId = pianoExperienceId,
        )

        override fun registerUser(activity: Activity, metadata: Metadata?): Completable = authenticator.loginWithDefaultSource(
            activity = activity,
            metadata = metadata,
        )
    }
}
