/*
 * Gives callers the lazily built Koin module for this feature, and a way for an activity to learn
 * whether a report was sent. The result arrives as a fragment result under "key_send_request", and
 * its boolean is passed to the callback.
 */
package ch.blick.news.tallelin.ui

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import ch.blick.news.tallelin.ui.di.provideTallelinUiModule

import org.koin.core.module.Module

object TallelinUi {

    val module: Module by lazy { createModule() }

    private fun createModule() = provideTallelinUiModule()

    fun registerSendResultListener(
        activity: FragmentActivity,
        onSendResultListener: (Boolean) -> Unit
    ) {
        // Because the activity is the lifecycle owner, results are delivered only while it is at
        // least started, and the listener is removed when it is destroyed.
        activity.supportFragmentManager.setFragmentResultListener(
            "key_send_request",
            activity
        ) { requestKey, result -> onSendResult(onSendResultListener, requestKey, result) }
    }

    private fun onSendResult(onSendResultListener: (Boolean) -> Unit, requestKey: String, result: Bundle) =
        onSendResultListener(
            result.getBoolean("key_send_request_result")
        )
}
