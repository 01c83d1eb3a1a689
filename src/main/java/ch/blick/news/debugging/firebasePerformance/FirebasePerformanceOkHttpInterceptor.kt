/*
 * Records each OkHttp call as a Firebase HTTP metric keyed by the full request URL and method. The
 * metric starts before the call proceeds and stops in a finally block, so calls that complete and
 * calls that fail both report a duration.
 */
package ch.blick.news.debugging.firebasePerformance

import androidx.annotation.VisibleForTesting
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.HttpMetric
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class FirebasePerformanceOkHttpInterceptor(
    private val firebasePerformance: FirebasePerformance,
) : Interceptor {

    @VisibleForTesting
    fun createMetric(request: Request): HttpMetric =
        firebasePerformance.newHttpMetric(request.url.toString(), request.method)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val metric: HttpMetric = createMetric(request = originalRequest).apply {
            start()
        }

        return try {
            // Status, content type and payload size are read from the response without consuming
            // its body.
            chain.proceed(originalRequest).also { response ->
                with(metric) {
                    setStatusCode(response)
                    setContentType(response)
                    setContentLength(response)
                }
            }
        } catch (e: IOException) {
            // A network failure has no response code, so 500 is recorded before the exception is
            // rethrown.
            metric.setHttpResponseCode(500)
            throw e
        } finally {
            metric.stop()
        }
    }

    companion object {
        fun HttpMetric.setStatusCode(response: Response) = setHttpResponseCode(response.code)

        fun HttpMetric.setContentType(response: Response) = setResponseContentType(response.header("Content-Type"))

        /**
         * Uses -1 when the body is absent or its length is unknown.
         */
        fun HttpMetric.setContentLength(response: Response) = setResponsePayloadSize(
            response.body?.contentLength() ?: -1L
        )
    }
}
