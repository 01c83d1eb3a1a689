/*
 * Declares the login, registration and paywall flows a screen can start from an Activity. Each
 * returns a Completable, so callers react to the flow completing or failing rather than to a
 * returned value.
 */
package ch.blick.news.news.interfaces

import android.app.Activity

import ch.blick.news.base.model.PianoTemplateEvent
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo

import io.reactivex.Completable

interface NewsAuthenticator {
    fun showPaywall(
        activity: Activity,
        metadata: Metadata?,
        paywallActionInfo: PaywallActionInfo,
        pianoExperienceId: String?,
    ): Completable

    fun authenticate(activity: Activity, metadata: Metadata?): Completable
    fun authenticateWithPiano(
        activity: Activity,
        metadata: Metadata?,
        pianoEvent: PianoTemplateEvent?,
    ): Completable
    /**
     * Unlike most of its siblings, this and joinDiscussion take non-null Metadata.
     */
    fun requireLogin(activity: Activity, metadata: Metadata): Completable
    fun registerUser(activity: Activity, metadata: Metadata?): Completable
    fun joinDiscussion(activity: Activity, discussionTypeId: Long, metadata: Metadata): Completable
    fun loginForEmbeddedContent(
        activity: Activity,
        embeddedContentId: String?,
        metadata: Metadata?,
    ): Completable

    /**
     * loginCase and source are plain strings handed to the implementation unchanged.
     */
    fun loginWithCase(
        activity: Activity,
        loginCase: String,
        metadata: Metadata?,
        source: String,
    ): Completable
}
