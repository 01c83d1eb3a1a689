/*
 * Initializes the RingPublishingTracking library and turns its delegate callback into a Single of
 * the assigned tracking identifier. initialize then saves that identifier as a cookie, limits the
 * whole step to 10 seconds and passes the identifier to the publisher provider id update. The
 * delegate stays in a field while the Single is pending and is cleared when the Completable
 * terminates or is disposed.
 */
package ch.blick.news.tracking.kropka

import android.app.Application
import androidx.annotation.VisibleForTesting
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.core.blu.provider.KropkaCookieProvider
import ch.blick.news.networking.Networking
import ch.blick.news.news.blu.usecase.UpdatePublisherProviderIdUseCase
import ch.blick.news.tracking.kropka.provider.KropkaConfigurationProvider
import com.ringpublishing.tracking.RingPublishingTracking
import com.ringpublishing.tracking.TrackingIdentifierError
import com.ringpublishing.tracking.data.TrackingIdentifier
import com.ringpublishing.tracking.delegate.RingPublishingTrackingDelegate
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleEmitter
import okhttp3.Cookie
import timber.log.Timber
import java.util.concurrent.TimeUnit

class KropkaInitializer(
    private val application: Application,
    private val configuration: Configuration,
    private val ioScheduler: Scheduler,
    private val kropkaConfigurationProvider: KropkaConfigurationProvider,
    private val kropkaCookieProvider: KropkaCookieProvider,
    private val ringPublishingTracking: RingPublishingTracking,
    private val saveCookieUseCase: Networking.UseCase.SaveCookie,
    private val updatePublisherProviderIdUseCase: UpdatePublisherProviderIdUseCase,
) {

    /**
     * Keeps the current callback object referenced while the library has not yet answered.
     */
    private var delegate: RingPublishingTrackingDelegate? = null

    fun initialize(): Completable {
        // The timeout sits after doOnSuccess, so it limits both the wait for the identifier and
        // the cookie save. If no identifier arrives within 10 seconds on ioScheduler, the
        // Completable fails with a TimeoutException. doFinally clears the delegate on success,
        // error or disposal.
        return createIdentifierSingle()
            .doOnSuccess(::saveIdentifierAsCookie)
            .timeout(10, TimeUnit.SECONDS, ioScheduler)
            .flatMapCompletable { updatePublisherProviderIdUseCase.updatePublisherProviderId(it) }
            .doFinally(::resetDelegate)
    }

    @VisibleForTesting
    fun isDebugMode(configuration: Configuration) = configuration.build.isDebug

    /**
     * The create block runs once per subscription. Each subscription builds a new delegate bound
     * to its own emitter and calls initialize again.
     */
    private fun createIdentifierSingle(): Single<TrackingIdentifier> =
        Single.create { emitter ->
            delegate = KropkaTrackingDelegate(emitter)
            val trackingConfiguration = kropkaConfigurationProvider.createConfiguration(configuration.tracking)

            // Debug mode is set before initialize, so it is in effect for this initialization run.
            ringPublishingTracking.setDebugMode(isDebugMode(configuration = configuration))
            ringPublishingTracking.initialize(application, trackingConfiguration, delegate)
        }

    private fun resetDelegate() {
        delegate = null
    }

    private fun saveIdentifierAsCookie(identifier: TrackingIdentifier) {
        val cookie = kropkaCookieProvider.buildCookie(identifier)
        setCookie(cookie)
    }

    private fun setCookie(cookie: Cookie) {
        saveCookieUseCase.saveCookie(cookie)
    }

    /**
     * Forwards the two library callbacks to a single emitter: an identifier completes it with
     * success, and a failure completes it with an error.
     */
    class KropkaTrackingDelegate(
        private val emitter: SingleEmitter<TrackingIdentifier>
    ) : RingPublishingTrackingDelegate {

        override fun ringPublishingTrackingDidAssignTrackingIdentifier(
            ringPublishingTracking: RingPublishingTracking,
            identifier: TrackingIdentifier
        ) {
            // A SingleEmitter accepts only the first terminal event, so later calls have no
            // effect.
            emitter.onSuccess(identifier)
            Timber.d("Kropka initialization finished success")
        }

        override fun ringPublishingTrackingDidFailToRetrieveTrackingIdentifier(
            ringPublishingTracking: RingPublishingTracking,
            error: TrackingIdentifierError
        ) {
            // tryOnError drops the error when the emitter is already terminated or disposed, for
            // example after the timeout. The error then does not reach the global RxJava error
            // handler.
            emitter.tryOnError(RuntimeException("Kropka initialization failed. Cause: $error"))
            Timber.e("Kropka initialization finished error: $error")
        }
    }

    companion object
}
