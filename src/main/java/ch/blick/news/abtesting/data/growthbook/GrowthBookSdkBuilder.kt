/*
 * Builds and starts the GrowthBook SDK from app configuration and stored forced variations, and
 * wires its callbacks back into the app. initializeSdk sets the enabled state, QA mode and forced
 * variations, attaches the refresh handler, then initializes. Experiment exposures go to the
 * tracker. Each refresh publishes whether loading succeeded and re-derives QA mode.
 */
package ch.blick.news.abtesting.data.growthbook

import androidx.annotation.VisibleForTesting
import ch.blick.news.abtesting.data.AbTestingData
import ch.blick.news.abtesting.data.contract.dependency.AbTestingDataConfiguration
import ch.blick.news.abtesting.data.contract.dependency.GrowthBookTracker
import ch.blick.news.abtesting.domain.contract.dependency.ForcedVariationRepository
import ch.blick.news.abtesting.domain.contract.dependency.QaModeEnabledRepository
import ch.blick.news.base.configuration.BackendUrl
import com.sdk.growthbook.GBSDKBuilder
import com.sdk.growthbook.GrowthBookSDK
import com.sdk.growthbook.model.GBExperiment
import com.sdk.growthbook.model.GBExperimentResult
import com.sdk.growthbook.network.GBNetworkDispatcherOkHttp
import com.sdk.growthbook.utils.GBError
import timber.log.Timber

internal class GrowthBookSdkBuilder constructor(
    private val abTestingDataConfiguration: AbTestingDataConfiguration,
    private val qaModeEnabledRepository: QaModeEnabledRepository,
    private val forcedVariationRepository: ForcedVariationRepository,
    private val growthBookTracker: GrowthBookTracker,
) {
    /**
     * Attributes start empty and are supplied later on the running SDK; logging follows the debug
     * flag.
     */
    private fun createSdkBuilder(): GBSDKBuilder {
        val networkDispatcher = GBNetworkDispatcherOkHttp()

        return GBSDKBuilder(
            apiKey = "YOUR_GROWTHBOOK_CLIENT_KEY",
            apiHost = BackendUrl.of("https://cdn.growthbook.io", "growthbook"),
            networkDispatcher = networkDispatcher,
            attributes = emptyMap(),
            trackingCallback = ::onExperimentViewed,
            enableLogging = abTestingDataConfiguration.isDebugMode,
        )
    }

    private fun hasForcedVariations(): Boolean = forcedVariationRepository.getForcedVariations().isNotEmpty()

    /**
     * Reports the experiment key and the chosen variation id as the tracked experiment and
     * variant.
     */
    private fun onExperimentViewed(experiment: GBExperiment, experimentResult: GBExperimentResult) {
        val name = experiment.key
        val value = experimentResult.variationId

        growthBookTracker.trackExperiment(experimentId = name, variantId = value)
    }

    fun initializeSdk(): GrowthBookSDK {
        return createSdkBuilder().apply {
            val enabled = abTestingDataConfiguration.isEnabled
            setEnabled(enabled)

            val forcedVariations = forcedVariationRepository.getForcedVariations()
            // QA mode is on exactly when forced variations exist; the repository is read a second
            // time here rather than reusing the list above.
            val qaMode = hasForcedVariations()
            setQAMode(qaMode)
            setForcedVariations(forcedVariations)

            Timber.d(
                "GrowthBook SDKBuilder enabled: $enabled" +
                    ", qaMode: $qaMode" +
                    ", forcedVariations: $forcedVariations",
            )
        }.setRefreshHandler(::onRefresh).initialize().also {
            Timber.d("GrowthBook SDK initialized")
        }
    }

    @VisibleForTesting
    internal fun onRefresh(isRefreshed: Boolean, error: GBError?) {
        // Publishes true only for a refresh that succeeded without error; for example, isRefreshed
        // true with a non-null error publishes false.
        AbTestingData.GrowthBook.enabledSubject.onNext(isRefreshed && error == null)
        // QA mode is recomputed on every refresh, so the stored flag follows whether forced
        // variations currently exist.
        qaModeEnabledRepository.setQaModeEnabled(isEnabled = hasForcedVariations())
    }
}
