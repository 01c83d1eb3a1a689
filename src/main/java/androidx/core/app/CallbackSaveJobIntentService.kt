/*
 * Wraps the dequeuing of JobIntentService work so that a SecurityException is logged and treated
 * as "no more work" instead of propagating.
 */
package androidx.core.app

import ch.dordario.apgconnect.utils.APGLog

abstract class CallbackSaveJobIntentService : JobIntentService() {

    internal override fun dequeueWork(): JobIntentService.GenericWorkItem? = try {
        super.dequeueWork()
    } catch (securityException: SecurityException) {
        APGLog.errorWithThrowable(APGLog.Category.SECURITY, "Network Callback exception:", securityException)
        null
    }

}
