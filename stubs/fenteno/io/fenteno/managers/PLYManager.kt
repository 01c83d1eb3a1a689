// Stand-in for the paywall SDK io.fenteno (not served): the SDK's holder of the application context, set when the
// SDK is built (Fenteno.Builder.build), of the interceptor its HTTP clients share, of its storage and of its
// configuration (PLYConfigurationManager). There is no analytics backend here, so that interceptor passes every
// request on unchanged.
package io.fenteno.managers

import android.content.Context
import io.fenteno.network.PLYApiRepository
import io.fenteno.storage.PLYStorage
import okhttp3.Interceptor

object PLYManager {

    private var context: Context? = null

    val analyticsInterceptor: Interceptor = Interceptor { chain -> chain.proceed(chain.request()) }

    internal fun setContext(context: Context) {
        this.context = context.applicationContext
    }

    fun getSafeContext(): Context? = context

    fun requireContext(): Context = context ?: error("Fenteno is not built: no context")

    val storage: PLYStorage by lazy { PLYStorage() }

    private val configurationManager: PLYConfigurationManager by lazy { PLYConfigurationManager(storage, PLYApiRepository()) }

    val isConfigured: Boolean get() = configurationManager.isConfigured()

    fun isInitialized(): Boolean = context != null

    suspend fun configure(): Boolean = configurationManager.configure()

    /** Runs a request of the SDK's API. */
    suspend fun <T> network(request: suspend () -> T): T = request()
}
