// Stand-in for the paywall SDK io.fenteno (not served): the interceptor that logs the SDK's HTTP calls in debug.
package io.fenteno.network

import io.fenteno.ext.PLYLogger
import okhttp3.Interceptor
import okhttp3.Response

class DebugInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        PLYLogger.internalLog("${request.method} ${request.url}")
        return chain.proceed(request)
    }
}
