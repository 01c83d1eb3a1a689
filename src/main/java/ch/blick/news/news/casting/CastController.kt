/*
 * Holds the Cast framework's shared CastContext and answers session queries about it.
 * initializeCastContext obtains the context asynchronously on a single-thread executor made for
 * that call. The field stays null until that succeeds, so before then, or after a failure,
 * endSession does nothing and isCastActive returns false.
 */
package ch.blick.news.news.casting

import android.content.Context
import androidx.annotation.MainThread
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.tasks.Task
import timber.log.Timber
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CastController(private val context: Context) {
    private var castContext: CastContext? = null
    @MainThread
    fun endSession() {
        castContext?.sessionManager?.endCurrentSession(true)
    }

    fun initializeCastContext() {
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        // Builds the shared CastContext on the executor unless it already exists; an existing
        // shared instance is assigned through the same callback below.
        val contextTask: Task<CastContext> = CastContext.getSharedInstance(context.applicationContext, executor)
        contextTask.addOnCompleteListener { task ->
            executor.shutdown()
            if (task.isSuccessful) {
                castContext = task.result
                Timber.i("CastContext is initialized")
            } else {
                Timber.e(task.exception, "Failed to initialize CastContext")
            }
        }
    }

    @MainThread
    fun isCastActive(): Boolean {
        val castState = castContext?.castState
        // Both connected and connecting count as active, so a session that is still being set up
        // is reported as casting.
        return (castState != null && castState == CastState.CONNECTED) || (castState != null && castState == CastState.CONNECTING)
    }
}
