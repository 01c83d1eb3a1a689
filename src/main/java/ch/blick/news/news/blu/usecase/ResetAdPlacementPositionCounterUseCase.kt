/*
 * Resets the ad placement position counter by reporting a view to GalviLin under a random UUID
 * key. resetCounterAsync wraps this in a Completable that logs failures and completes anyway.
 */
package ch.blick.news.news.blu.usecase

import ch.valneza.ringieradsdk.GalviLin
import io.reactivex.Completable
import timber.log.Timber

class ResetAdPlacementPositionCounterUseCase(
    private val galviLin: GalviLin
) {

    /**
     * A new random key is made on each call.
     */
    private fun getPlacementKey(): String {
        return java.util.UUID.randomUUID().toString()
    }

    fun resetCounterAsync(): Completable {
        return Completable
            .fromCallable {
                resetPlacementCounter()
            }
            .doOnError(Timber.Forest::e)
            .doOnComplete {
                // This sits before onErrorComplete, so the reset message is logged only when
                // trackView did not throw.
                logCounterReset()
            }
            .onErrorComplete()

    }

    private fun resetPlacementCounter() {
        GalviLin.trackView(getPlacementKey())
    }

    private fun logCounterReset() {
        Timber.d("Ad placement position counter reset!")
    }
}
