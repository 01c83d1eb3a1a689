/*
 * Adapts a NewsAuthenticator to the BrowserAuthenticator interface so that browser code can start
 * a login through it.
 */
package ch.blick.news.news.blu.mapper

import android.app.Activity
import ch.blick.news.browser.authenticator.BrowserAuthenticator
import ch.blick.news.news.interfaces.NewsAuthenticator
import io.reactivex.Completable

class BrowserAuthenticatorMapper {

    fun mapToBrowserAuthenticator(authenticator: NewsAuthenticator) =
        object : BrowserAuthenticator {
            // Delegates to loginWithCase with null as the third argument and returns its
            // Completable directly.
            override fun login(
                activity: Activity,
                loginCase: String,
                source: String
            ): Completable =
                authenticator.loginWithCase(activity, loginCase, null, source)
        }
}
