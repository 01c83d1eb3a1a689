/*
 * Forwards a tracking identifier's value to GalviLin as the publisher-provided id.
 * updatePublisherProviderId runs the call on the computation scheduler, logs any error and
 * completes anyway, so callers never see a failure.
 */
package ch.blick.news.news.blu.usecase

import androidx.annotation.VisibleForTesting
import ch.valneza.ringieradsdk.GalviLin
import com.ringpublishing.tracking.data.TrackingIdentifier
import io.reactivex.Completable
import io.reactivex.Scheduler
import timber.log.Timber

class UpdatePublisherProviderIdUseCase(
    private val computationScheduler: Scheduler,
    private val galviLin: GalviLin
) {
    @VisibleForTesting
    fun setProductPublisherId(productPublisherId: String?) {
        Timber.d("Set product publisher id: $productPublisherId")
        GalviLin.setPublisherProvidedId(productPublisherId)
    }

    fun updatePublisherProviderId(trackingIdentifier: TrackingIdentifier): Completable {
        return Completable
            .fromCallable { setProductPublisherId(trackingIdentifier.identifier) }
            .subscribeOn(computationScheduler)
            .doOnError(Timber.Forest::e)
            .onErrorComplete()
    }
}
