package ch.blick.news.widgets.widgets.ads.ringierads.teads.ui

import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.GalviLinTeadsBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import tv.teads.sdk.AdOpportunityTrackerView
import tv.teads.sdk.AdPlacementSettings
import tv.teads.sdk.AdRatio
import tv.teads.sdk.AdRequestSettings
import tv.teads.sdk.InReadAdPlacement
import tv.teads.sdk.InReadAdViewListener
import tv.teads.sdk.TeadsSDK
import tv.teads.sdk.renderer.InReadAdView
import io.reactivex.Scheduler
import ch.blick.news.base.extensions.addTo

/**
 * Custom view for displaying ads.
 */
internal class GalviLinTeadsView(
        private val binding: GalviLinTeadsBinding
) : WidgetView(binding.root), ReleasableView {

    /**
     * Disposed in release(); RxJava disposes anything added to a disposed CompositeDisposable at
     * once, so a bind after release requests no ad.
     */
    private val disposables = CompositeDisposable()

    override lateinit var viewModel: GalviLinTeadsViewModel

    /**
     * Kept only so release() can clean the received ad.
     */
    private var teadsAdView: InReadAdView? = null

    /**
     * The UI [Scheduler].
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    /**
     * Creates listener.
     */
    private fun createListener() = object : InReadAdViewListener {
        // The ad view is both shown and remembered, so release() can clean it.
        override fun onAdReceived(ad: InReadAdView, adRatio: AdRatio) {
            teadsAdView = ad
            binding.adContainer.addView(ad)
        }

        // The tracker view is not remembered; release() removes it with removeAllViews().
        override fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView) {
            binding.adContainer.addView(trackerView)
        }

        override fun onAdError(code: Int, description: String) {
            Timber.e("Teads ad error occurred. Error code: ${code}. Reason: $description")
        }

        // The container keeps its own sizing.
        override fun onAdRatioUpdate(adRatio: AdRatio) {
            // aspect ratio changes are ignored
        }

        override fun onFailToReceiveAd(failReason: String) {
            Timber.e("Failed to receive teads ad: $failReason")
        }
    }

    /**
     * Creates [InReadAdPlacement].
     *
     * @param pid identifies the given ad placement.
     * @param settings settings for the Teads placement
     *
     * @return the [InReadAdPlacement].
     */
    private fun createPlacement(pid: Int, settings: AdPlacementSettings): InReadAdPlacement = TeadsSDK.createInReadPlacement(binding.root.context, pid, settings)

    /**
     * Requests an ad for a given placement id.
     *
     * @param debugEnabled whether to enable debugging capabilities.
     * @param pid the placement id to identify the given ad.
     * @param pageSlotUrl the page slot url to identify the sellside baseline.
     */
    private fun requestAd(debugEnabled: Boolean, pid: Int, pageSlotUrl: String) {
        // Every request builds a new placement and listener.
        createPlacement(pid, createSettings(debugEnabled)).requestAd(createRequestSettings(pageSlotUrl), createListener())
    }

    /**
     * Subscribes for Teads placement ids. Once an id was emitted, an ad is requested.
     */
    private fun subscribePlacements(viewModel: GalviLinTeadsViewModel) {
        // Only the first id per subscription requests an ad. Results switch to the UI scheduler
        // because the listener adds views.
        viewModel.placementIds
                .firstElement()
                .observeOn(uiScheduler)
                .subscribe(
                        { placementId ->
                            val debugEnabled = viewModel.isLoggingEnabled
                            // Read when the id arrives, not at bind time.
                            val pageSlotUrl = viewModel.slotUrl

                            requestAd(debugEnabled, placementId, pageSlotUrl)
                        },
                        { e -> Timber.e(e) }
                )
                .addTo(disposables)
    }

    /**
     * Creates the [AdPlacementSettings] for the [InReadAdPlacement] of Teads.
     *
     * @param debugEnabled whether to enable the logging/debug capabilities.
     */
    private fun createSettings(debugEnabled: Boolean): AdPlacementSettings {
        return with(AdPlacementSettings.Builder()) {
            // Debug mode only in the test environment, via isLoggingEnabled.
            if (debugEnabled) {
                enableDebug()
            }

            build()
        }
    }

    /**
     * Creates the [AdRequestSettings] for requests of Teads.
     *
     * @param pageSlotUrl the given page slot url for identifying the sellside configuration.
     */
    private fun createRequestSettings(pageSlotUrl: String): AdRequestSettings {
        return AdRequestSettings.Builder()
                .pageSlotUrl(pageSlotUrl)
                .build()
    }

    /**
     * Release Teads.
     */
    override fun release() {
        // Disposing first stops a pending placement id from requesting an ad after release.
        disposables.dispose()

        teadsAdView?.clean()
        teadsAdView = null

        binding.adContainer.removeAllViews()
    }

    override fun bind(viewModel: WidgetViewModel) {
        // Each bind subscribes again; binding twice without release() can request two ads.
        with(viewModel as GalviLinTeadsViewModel) {
            this@GalviLinTeadsView.viewModel = this
            subscribePlacements(this)
        }
    }
}
