/*
 * Starts the OneTrust headless CMP SDK and reports the result as an RxJava Completable. On each
 * subscription, initialize starts a Firebase Performance trace and sets the SDK log level from the
 * logging configuration. It then calls startSDK with the CDN location, language code and domain
 * identifier from the CMP configuration. The SDK callback marks the trace as a success or failure,
 * stops it, and then completes or fails the Completable. The work is subscribed on the injected IO
 * scheduler.
 */
package ch.blick.news.core.cmp.initialization

import androidx.annotation.VisibleForTesting
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.debugging.extensions.putSuccessAttribute
import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import io.reactivex.Completable
import io.reactivex.Scheduler
import timber.log.Timber

class CmpSdkInitializer(
    private val configuration: Configuration,
    private val ioScheduler: Scheduler,
    private val oneTrustSdk: OTPublishersHeadlessSDK
) {

    /**
     * Carries the failing OTResponse in its message, so the error that initialize emits shows what
     * the SDK reported.
     */
    class CmpInitializationFailureException(response: OTResponse) :
        RuntimeException("OneTrust CMP initialization FAILURE. Response: $response")

    // Firebase Performance trace measuring the CMP initialization.
    @VisibleForTesting
    fun createTrace(): Trace = Firebase.performance.newTrace("cmp_initialization")

    fun initialize(): Completable {
        /**
         * Completable.create is lazy: nothing runs until subscription, and every subscriber
         * triggers its own trace and its own startSDK call.
         */
        return Completable.create { emitter ->
            val trace = createTrace().apply { start() }

            OTPublishersHeadlessSDK.enableOTSDKLog(logLevel(configuration.logging.isEnabled))

            // The Completable ends only when one of the two callbacks below fires; if the SDK
            // never calls back, it never terminates and the trace is never stopped.
            oneTrustSdk.startSDK(
                configuration.cmp.cdnLocation,
                configuration.cmp.languageCode,
                configuration.cmp.domainIdentifier,
                buildSdkParams(),
                object : OTCallback {
                    override fun onSuccess(response: OTResponse) {
                        Timber.i("OneTrust CMP initialization SUCCESS. Response: $response")
                        trace.putSuccessAttribute(isSuccess = true)
                        trace.stop()
                        emitter.onComplete()
                    }

                    override fun onFailure(response: OTResponse) {
                        val exception = CmpInitializationFailureException(response)
                        Timber.e("OneTrust CMP initialization FAILURE. Response: $response")
                        trace.putSuccessAttribute(isSuccess = false)
                        trace.stop()
                        emitter.onError(exception)
                    }
                })
        }
            .subscribeOn(ioScheduler)
    }

    /**
     * Maps the logging flag to the SDK's numeric log level: true gives the verbose constant, false
     * gives the off constant.
     */
    @VisibleForTesting
    fun logLevel(isLoggingEnabled: Boolean): Int {
        return if (isLoggingEnabled) {
            LOG_LEVEL_VERBOSE
        } else {
            LOG_LEVEL_OFF
        }
    }

    private fun buildSdkParams(): OTSdkParams {
        return OTSdkParams.SdkParamsBuilder
            .newInstance()
            .build()
    }

    companion object {
        private const val LOG_LEVEL_VERBOSE = 2
        private const val LOG_LEVEL_OFF = -1
    }
}
