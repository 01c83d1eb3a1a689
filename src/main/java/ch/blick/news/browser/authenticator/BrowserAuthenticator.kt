/*
 * Declares a login operation whose completion or failure is reported as an RxJava Completable.
 */
package ch.blick.news.browser.authenticator

import android.app.Activity
import io.reactivex.Completable

interface BrowserAuthenticator {
    fun login (activity:Activity, loginCase: String, source: String): Completable
}
