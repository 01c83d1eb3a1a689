package ch.blick.news.seldato.networking

import okhttp3.Interceptor
import okhttp3.Response

class SeldaToResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // The host must equal jwplayer.com exactly, so subdomains never match. Unsuccessful
        // responses pass through unchanged and get no cache header.
        return if (request.url.host == "jwplayer.com" && response.isSuccessful) {
            // max-age=600 is 600 seconds, i.e. ten minutes.
            response.newBuilder()
                // Set cache header when response is successful
                .header("Cache-Control", "max-age=600, max-stale=600")
                .build()
        } else {
            response
        }
    }

    companion object {
        /**
         * The interceptor checks if the given request is of a JW data feed. If that is and the response is successful
         * we include the headers to cache the JW data feeds.
         */
    }
}
