// Stand-in for the paywall SDK io.fenteno (not served): the SDK's holder of the application context, set when the
// SDK is built (Fenteno.Builder.build), and of the interceptor its HTTP clients share. There is no analytics
// backend here, so that interceptor passes every request on unchanged.
package io.fenteno.managers

import android.content.Context
import okhttp3.Interceptor

object PLYManager {

    private var context: Context? = null

    val analyticsInterceptor: Interceptor = Interceptor { chain -> chain.proceed(chain.request()) }

    internal fun setContext(context: Context) {
        this.context = context.applicationContext
    }

    fun getSafeContext(): Context? = context

    fun requireContext(): Context = context ?: error("Fenteno is not built: no context")
}
