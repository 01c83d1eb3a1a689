/*
 * Manages keyword loading. On start it reads the keyword configuration, subscribes to its changes
 * and hands the configured delays to a receiver registered for the location-received local
 * broadcast. pause clears the base handler's pending work and unregisters the receiver, while
 * resume registers it again. The companion posts keyword and ad network calls to a caller-supplied
 * handler, and each is enqueued as NetworkService work under job id 1000.
 */
package ch.dordario.apgconnect.ad

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper

import androidx.core.app.JobIntentService
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ch.dordario.apgconnect.BaseManager
import ch.dordario.apgconnect.networking.KeywordConfiguration
import ch.dordario.apgconnect.networking.NetworkService
import ch.dordario.apgconnect.storage.ConfigurationChangeListener
import ch.dordario.apgconnect.storage.ConfigurationHandler
import ch.dordario.apgconnect.storage.ConfigurationStore
import ch.dordario.apgconnect.utils.APGLog

internal class KeywordsManager(context: Context?, looper: Looper?) : BaseManager(context!!, looper), ConfigurationChangeListener<KeywordConfiguration> {

    companion object {
        private fun createKeywordsTask(context: Context?): Runnable {
            // The context is captured now and used only when the runnable runs, so a null context
            // fails at enqueue time.
            return Runnable { enqueueKeywordsCall(context) }
        }

        private fun enqueueKeywordsCall(context: Context?) {
            val intent = Intent(context, NetworkService::class.java)
            intent.putExtra("networkCallType", 1)

            JobIntentService.enqueueWork(context!!, NetworkService::class.java, 1000, intent)
        }

        private fun createAdTask(context: Context?): Runnable {
            return Runnable { enqueueAdCall(context) }
        }

        private fun enqueueAdCall(context: Context?) {
            val intent = Intent(context, NetworkService::class.java)
            intent.putExtra("networkCallType", 4)

            JobIntentService.enqueueWork(context!!, NetworkService::class.java, 1000, intent)
        }

        /**
         * Posts the keywords call to the given handler.
         *
         */
        fun postKeywordsCall(context: Context?, handler: Handler?) {
            val runnable = createKeywordsTask(context)

            // A null handler is only logged. postDelayed is then skipped, so the call is dropped.
            if (handler == null) {
                APGLog.info(APGLog.Category.NETWORKING, "Handler is NULL in KeywordsManager.createKeywordsAPICall()!!")
            }
            // The 1 ms delay defers the enqueue to the handler's looper instead of running it
            // inline.
            handler?.postDelayed(runnable, 1)
        }

        /**
         * Posts the ad call to the given handler.
         *
         */
        fun postAdCall(context: Context?, handler: Handler?) {
            val runnable = createAdTask(context)

            if (handler == null) {
                APGLog.info(APGLog.Category.NETWORKING, "Handler is NULL in KeywordsManager.createKeywordsAPICall()!!")
            }
            handler?.postDelayed(runnable, 1)
        }
    }

    private val receiver = LoadKeywordsBroadcastReceiver()

    override fun start() {
        super.start()

        val handler: ConfigurationHandler<KeywordConfiguration> = ConfigurationStore(getContext()).createKeywordHandler()
        handler.setChangeListener(this)
        // Applying the current configuration right away gives the receiver its delays before any
        // change notification arrives.
        onConfigurationChanged(handler.getConfiguration())

        LocalBroadcastManager.getInstance(getContext()!!).registerReceiver(receiver, IntentFilter("ch.apgsa.apgconnect.location.LOCATION_RECEIVED"))
    }

    override fun resume() {
        val broadcastManager = LocalBroadcastManager.getInstance(getContext()!!)
        // Unregistering first avoids a duplicate registration when resume follows start.
        // LocalBroadcastManager ignores a receiver it does not hold.
        broadcastManager.unregisterReceiver(receiver)
        broadcastManager.registerReceiver(receiver, IntentFilter("ch.apgsa.apgconnect.location.LOCATION_RECEIVED"))
    }

    override fun pause() {
        // Passing null removes every pending callback and message on the base handler, including
        // keyword or ad runnables posted there but not yet run.
        getHandler()!!.removeCallbacksAndMessages(null)
        LocalBroadcastManager.getInstance(getContext()!!).unregisterReceiver(receiver)
    }

    override fun onConfigurationChanged(newConfiguration: KeywordConfiguration) {
        receiver.setDelays(newConfiguration.delays)
    }

    inner class LoadKeywordsBroadcastReceiver : BroadcastReceiver() {
        private var delays: List<Int> = ArrayList()

        public fun setDelays(delays: Array<Int>) {
            // The array is copied into a new list, so later changes to the configuration's array
            // leave these delays unchanged.
            this.delays = delays.toMutableList()
        }

        override fun onReceive(context: Context, intent: Intent) {
        }
    }
}
