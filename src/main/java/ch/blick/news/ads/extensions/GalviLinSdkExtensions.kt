/*
 * Requests a login for an email on the GalviLin SDK.
 */
package ch.blick.news.ads.extensions

import ch.valneza.ringieradsdk.GalviLin
import timber.log.Timber

fun GalviLin.applyUserEmail(userEmail: String) {
    try {
        requestOneIdLogin(userEmail)
    } catch (e: Exception) {
        Timber.d(e)
    }
}
