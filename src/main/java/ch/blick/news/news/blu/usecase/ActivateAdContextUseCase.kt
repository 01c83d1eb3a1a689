/*
 * Sets the ad SDK's targeting context for a page. A path is resolved to a full page URL, then
 * passed to GalviLin.setTargeting with empty targeting parameters and a generated correlator.
 * activateContextAsync runs this on the computation scheduler, logs any error and then swallows
 * it, so the returned Completable always completes.
 */
package ch.blick.news.news.blu.usecase

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.domain.provider.UrlProvider
import ch.valneza.ringieradsdk.GalviLin
import ch.valneza.ringieradsdk.external.utils.GalviLinCorrelator
import io.reactivex.Completable
import io.reactivex.Scheduler
import timber.log.Timber

class ActivateAdContextUseCase(
    private val computationScheduler: Scheduler,
    private val galviLin: GalviLin,
    private val urlProvider: UrlProvider
) {
    @VisibleForTesting
    fun activateContext(url: String) {
        Timber.d("GalviLin: activateContext url=$url")
        GalviLin.setTargeting(getTargetingParams(), getCorrelationId(), url)
    }

    @VisibleForTesting
    fun getTargetingParams(): Map<String, String> = emptyMap()

    @VisibleForTesting
    fun getCorrelationId(): String = GalviLinCorrelator.generateCorrelator()

    @VisibleForTesting
    fun resolveUrl(path: String): String = urlProvider.getBlickPageUrl(path)

    /**
     * Failures from URL resolution or from the SDK call are logged here, not passed to the
     * subscriber.
     */
    fun activateContextAsync(path: String): Completable {
        return Completable
            .fromCallable { activateContext(resolveUrl(path)) }
            .subscribeOn(computationScheduler)
            .doOnError(Timber.Forest::e)
            .onErrorComplete()
    }
}
