/*
 * Resolves the GrowthBook SDK from Koin on the computation scheduler. It then waits for the shared
 * Boolean subject to emit true. The whole chain, including the resolution, fails if it takes more
 * than ten seconds. Only after the first true value does it start the synchronizer's change
 * observation, and the value itself is dropped.
 */
package ch.blick.news.abtesting.data.initialization

import ch.blick.news.abtesting.data.contract.api.AbTestingDataInitializer
import ch.blick.news.abtesting.data.growthbook.GrowthBookSdkSynchronizer

import com.sdk.growthbook.GrowthBookSDK

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.subjects.Subject

import java.util.concurrent.TimeUnit

import org.koin.mp.KoinPlatform

internal class AbTestingDataInitializerImpl(
    private val computationScheduler: Scheduler,
    private val growthBookSdkSynchronizer: GrowthBookSdkSynchronizer,
    private val isGrowthBookSdkInitializedObservable: Subject<Boolean>,
) : AbTestingDataInitializer {

    /**
     * Nothing runs until the Completable is subscribed. A timeout or a Koin resolution error ends
     * it with onError, and observeChanges is then never called.
     */
    override fun initialize(): Completable {
        return Completable.fromCallable {
            resolveGrowthBookSdk()
        }
            .subscribeOn(computationScheduler)
            .andThen(
                // Wait until the GrowthBook SDK reports that it is initialized
                isGrowthBookSdkInitializedObservable
                    .filter { isInitialized -> isInitialized }
                    .firstOrError()
            )
            .timeout(GROWTH_BOOK_INIT_TIMEOUT_SECONDS, TimeUnit.SECONDS, computationScheduler)
            .doOnSuccess {
                // Start synchronizing the changes of the GrowthBook SDK
                growthBookSdkSynchronizer.observeChanges()
            }
            .ignoreElement()
    }

    /**
     * The returned instance is discarded, so only the effect of Koin providing it matters here.
     */
    private fun resolveGrowthBookSdk() {
        // Resolves the GrowthBook SDK from Koin
        KoinPlatform.getKoin().get<GrowthBookSDK>()
    }

    companion object {
        private const val GROWTH_BOOK_INIT_TIMEOUT_SECONDS = 10L
    }
}
