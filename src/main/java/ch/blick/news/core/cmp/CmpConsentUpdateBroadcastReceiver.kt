/*
 * Handles a broadcast by refreshing every cached consent flag in the repository, then applying
 * consent to the SDKs, so any flag read during that step is current.
 */
package ch.blick.news.core.cmp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import ch.blick.news.core.cmp.blu.usecase.SetUserConsentOnSdksUseCase

class CmpConsentUpdateBroadcastReceiver(
        private val cmpRepository: CmpRepository,
        private val setUserConsentOnSdksUseCase: SetUserConsentOnSdksUseCase
    ) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        cmpRepository.refreshAllConsents()
        setUserConsentOnSdksUseCase.applyUserConsent()
    }
}
