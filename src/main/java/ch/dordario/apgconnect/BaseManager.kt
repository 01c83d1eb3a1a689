/*
 * Abstract base for the managers: it keeps a context, a handler on the given looper and a running
 * flag that start sets and stop leaves unchanged. sendEvent turns an event type into a
 * NetworkService intent carrying the payload, then enqueues it as JobIntentService work under job
 * id 1000.
 */
package ch.dordario.apgconnect

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.core.app.JobIntentService

import ch.dordario.apgconnect.events.EventType
import ch.dordario.apgconnect.networking.EventPayload
import ch.dordario.apgconnect.networking.NetworkService

/**
 * Base class of the SDK managers. Holds the context, a handler on the given looper
 * and the running state.
 */
internal abstract class BaseManager(mContext: Context, looper: Looper?) : IManagerLifecycle {

    private val context: Context
    private val handler: Handler
    private var running: Boolean = false

    init {
        context = mContext
        // The looper must not be null, or building the manager throws here.
        handler = Handler(looper!!)
    }

    open fun getContext(): Context? {
        return context
    }

    open fun getHandler(): Handler? {
        return handler
    }

    override fun start() {
        setRunning(true)
    }

    override fun isRunning(): Boolean {
        return running
    }

    override fun stop() {}

    fun sendEvent(type: EventType, eventPayload: EventPayload?) {
        val intent = buildIntent(type)
        intent.putExtra("networkCallEventPayload", eventPayload)
        JobIntentService.enqueueWork(context, NetworkService::class.java, 1000, intent)
    }

    private fun buildIntent(type: EventType): Intent {
        val intent = Intent(context, NetworkService::class.java)
        when (type) {
            // Only GPS and INITIALIZE set a networkCallType (3 and 0). Any other type yields an
            // intent without one.
            EventType.GPS -> intent.putExtra("networkCallType", 3)
            EventType.INITIALIZE -> intent.putExtra("networkCallType", 0)
            else -> {}
        }
        return intent
    }

    open fun setRunning(isRunning: Boolean) {
        running = isRunning
    }
}
