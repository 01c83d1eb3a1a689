/*
 * Sets up the comScore analytics SDK off the caller's thread. initialize returns a lazy
 * Completable. When subscribed, it builds the persistent labels and wraps them with the publisher
 * id in a publisher configuration. It then registers that configuration on the SDK's shared
 * configuration and starts the SDK. Success and failure are only logged here.
 */
package ch.blick.news.tracking.comscore

import android.content.Context
import ch.blick.news.configuration.model.Configuration
import com.comscore.Analytics
import com.comscore.ClientConfiguration
import com.comscore.PublisherConfiguration
import io.reactivex.Completable
import io.reactivex.Scheduler
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ComScoreInitializer(
    private val computationScheduler: Scheduler,
    private val configuration: Configuration,
    private val context: Context
) {

    companion object {

        /**
         * Keys of the persistent labels map built in buildPersistentLabels.
         */
        object Keys {
            const val AppBuild: String = "mp_v"
            const val Brand: String = "mp_brand"
            const val CS_UCFR: String = "cs_ucfr"
        }

        object Values {
            const val YES: String = "1"
        }
    }
    
    /**
     * Nothing runs until subscription. The work runs on computationScheduler. If it has not
     * finished within one second, the Completable fails with a TimeoutException, which is logged
     * and passed on to the subscriber.
     */
    fun initialize(): Completable {
        return Completable
            .fromAction { configureAndStart() }
            .subscribeOn(computationScheduler)
            .timeout(1, TimeUnit.SECONDS, computationScheduler)
            .doOnError(::logInitializationFailure)
            .doOnComplete(::logInitializationSuccess)
    }
    
    private fun buildClientConfiguration(persistentLabels: Map<String, String>): ClientConfiguration {
        return PublisherConfiguration.Builder()
            .publisherId(configuration.tracking.comScorePublisherId)
            .persistentLabels(persistentLabels)
            .build()
    }
    
    private fun buildPersistentLabels(): Map<String, String> {
        // Brand and app version come from configuration, while the cs_ucfr label is always the
        // constant "1".
        return mapOf(
            Keys.Brand to configuration.tracking.comScoreBrand,
            Keys.CS_UCFR to Values.YES,
            Keys.AppBuild to configuration.build.versionName
        )
    }
    
    private fun configureAndStart() {
        startAnalytics(
            buildClientConfiguration(buildPersistentLabels())
        )
    }
    
    private fun logInitializationFailure(throwable: Throwable) {
        Timber.e(throwable, "ComScore Initialization FAILURE!")
    }
    
    private fun logInitializationSuccess() {
        Timber.d("ComScore Initialization SUCCESS!")
    }
    
    /**
     * The application name, the client and, for debug builds only, validation mode are set on the
     * shared configuration before Analytics.start is called with the context.
     */
    private fun startAnalytics(clientConfiguration: ClientConfiguration) {
        Analytics.getConfiguration().apply {
            setApplicationName(configuration.tracking.comScoreAppName)
            addClient(clientConfiguration)
            if (configuration.build.isDebug) {
                enableImplementationValidationMode()
            }
        }
        Analytics.start(context)
    }
}
