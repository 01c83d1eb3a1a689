package ch.blick.news.news.casting

import android.content.Context
import androidx.annotation.MainThread
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.zzd
import com.google.android.gms.cast.internal.Logger
import com.google.android.gms.cast.internal.zzn
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.cast.zzbf
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import timber.log.Timber
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CastController(private val context: Context) {
    /**
     * Stays null until the initialization task succeeds. While null, endSession does nothing and
     * isCastActive returns false.
     */
    private var castContext: CastContext? = null
    @MainThread
    fun endSession() {
        // Does nothing before a successful initialization.
        castContext?.c()?.b(true)
    }

    fun initializeCastContext() {
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        val logger: Logger = CastContext.m
        Preconditions.e("Must be called from the main thread.")
        // Builds the shared CastContext on the executor unless it already exists
        val contextTask: Task<CastContext>
        if (CastContext.o == null) {
            val applicationContext = context.applicationContext
            val provider: OptionsProvider = CastContext.f(applicationContext)
            val castOptions: CastOptions = provider.getCastOptions(applicationContext)
            val internalClient = zzn(applicationContext)
            val routerBridge = zzbf(applicationContext, MediaRouter.getInstance(applicationContext), castOptions, internalClient)
            contextTask = Tasks.c(zzd(applicationContext, castOptions, provider, routerBridge, internalClient), executor)
        } else {
            // Reuses the existing shared instance, so it is assigned through the same callback
            // below.
            contextTask = Tasks.e(CastContext.o)
        }
        // On failure the error is only logged. castContext keeps its previous value, and a later
        // call can retry.
        contextTask.b { task ->
            if (task.p()) {
                castContext = task.l() as CastContext?
                Timber.i("CastContext is initialized")
            } else {
                Timber.e(task.k(), "Failed to initialize CastContext")
            }
        }
    }

    @MainThread
    fun isCastActive(): Boolean {
        val castState = castContext?.b()
        // A connection still in progress counts as active, not only an established one.
        return (castState != null && castState == CastState.CONNECTED) || (castState != null && castState == CastState.CONNECTING)
    }
}
