/*
 * Exposes consent status as a stream of booleans, plus a call to clear consent.
 */
package ch.blick.news.news.interfaces

import io.reactivex.Observable

interface NewsCmpRepository {

    fun observeConsentStatus(): Observable<Boolean>

    fun clearConsent()
}
