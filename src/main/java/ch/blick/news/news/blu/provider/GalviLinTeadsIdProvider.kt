/*
 * Fetches a placement configuration for an ad channel and slot through GalviLin's callback API,
 * wraps it in an RxJava Single and pulls an integer placement id out of its nested settings map.
 * loadTeadsPlacementId chains loadPlacementConfig into parseTeadsPlacementId. A load failure, a
 * timeout or a missing or malformed id therefore all arrive as an error on the returned Single,
 * because exceptions thrown inside map become onError. Subscription and the timeout both run on
 * the injected computation scheduler.
 */
package ch.blick.news.news.blu.provider

import androidx.annotation.VisibleForTesting
import ch.valneza.ringieradsdk.GalviLin
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds

class GalviLinTeadsIdProvider (
    private val computationScheduler: Scheduler
) {
    fun loadTeadsPlacementId(adChannel: String, slotCode: String): Single<Int> =
        loadPlacementConfig(adChannel, slotCode)
        .map(::parseTeadsPlacementId)

    /**
     * Bridges the callback to a Single. Only a non-null config is emitted; a null config becomes
     * LoadPlacementConfigurationFailedException carrying the callback's error text. If no callback
     * arrives within 10 seconds, the timeout fails the Single with a TimeoutException.
     */
    @VisibleForTesting
    fun loadPlacementConfig(adChannel: String, slotCode: String): Single<Map<String, Any?>> =
        Single.create<Map<String, Any?>> { emitter ->
            GalviLin.loadConfig(adChannel, slotCode) { placementConfig, e ->
                if (placementConfig != null) {
                    emitter.onSuccess(placementConfig)
                } else {
                    emitter.onError(
                        LoadPlacementConfigurationFailedException(
                            "Failed to load the placement configuration. Error=$e"
                        )
                    )
                }
            }
        }.subscribeOn(computationScheduler)
        .timeout(10.seconds.inWholeSeconds, TimeUnit.SECONDS, computationScheduler)

    /**
     * The expected shape is a config whose Keys.SETTINGS entry is a map and whose
     * Keys.TEADS_PLACEMENT_ID entry in that map is a numeric string. For example, settings ->
     * {teadsPlacementId -> "123"} gives 123. Every other shape throws
     * MissingTeadsPlacementIdException.
     */
    @VisibleForTesting
    fun parseTeadsPlacementId(placementConfigMap: Map<String, Any?>): Int {
        val settings = placementConfigMap.getOrDefault(Keys.SETTINGS, null)
            ?: throw MissingTeadsPlacementIdException("Unable to parse Teads placement id because the settings config map is missing")

        @Suppress("UNCHECKED_CAST")
        val settingsMap = settings as? Map<String, Any?>
            ?: throw MissingTeadsPlacementIdException("Unable to parse Teads placement id because the settings config map is missing")

        val teadsPlacementId = settingsMap.getOrDefault(Keys.TEADS_PLACEMENT_ID, null)
            ?: throw MissingTeadsPlacementIdException("Unable to parse Teads placement id because it is not found into the settings config map.")

        // Only a String is accepted, so an id stored as an Int makes the safe cast null and
        // reaches the elvis throw below.
        return (teadsPlacementId as? String)?.let {
            try {
                // toInt accepts a leading sign, so "-5" passes; "12a" or a value outside the Int
                // range throws NumberFormatException, which is rethrown as the domain exception.
                it.toInt()
            } catch (e: NumberFormatException) {
                throw MissingTeadsPlacementIdException(
                    "Unable to parse Teads placement id because the string does not contain a valid integer: $it"
                )
            }
        } ?: throw MissingTeadsPlacementIdException(
            "Unable to parse Teads placement id because it is not found into the settings config map."
        )
    }

    class LoadPlacementConfigurationFailedException(
        @Suppress("SameParameterValue")
        message: String
    ): Exception(message)

    class MissingTeadsPlacementIdException(
        @Suppress("SameParameterValue")
        message: String
    ): Exception(message)

    companion object {
        object Keys {
            const val SETTINGS = "setting"
            const val TEADS_PLACEMENT_ID = "teadsPlacementId"
        }
    }
}
