package ch.valneza.ringieradsdk.internal.controllers

import android.app.Application
import ch.valneza.ringieradsdk.GalviLin
import ch.valneza.ringieradsdk.external.error.GalviLinError
import ch.valneza.ringieradsdk.external.models.GalviLinConfigCompletion
import ch.valneza.ringieradsdk.internal.ads.GalviLinBaseView
import ch.valneza.ringieradsdk.internal.data.network.models.AdConfig
import ch.valneza.ringieradsdk.internal.data.network.models.AdPlacement
import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator
import ch.valneza.ringieradsdk.internal.utils.audienzz.AudienzzManager
import ch.valneza.ringieradsdk.internal.utils.audienzz.AudienzzResultPayload
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProvider
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * How an ad view's controller prepares its ad request from the placement config and the audience data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdControllerTest {

    private val context: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun initAdDoesNotHoldTheMainThreadWhileTheAudienceDataIsStillLoading() {
        GalviLinServiceLocator.initialize(context, GalviLin.Configuration(configUrl = ""))
        val delivered = AtomicBoolean(false)
        // As the real manager does while its first request starts: the answer comes with the network's.
        val audienzz = object : AudienzzManager {
            override fun setAcsUrl(acsUrl: String?) = Unit

            override suspend fun fetchPayload(): AudienzzResultPayload? = suspendCancellableCoroutine { continuation ->
                thread {
                    Thread.sleep(2_000)
                    if (continuation.isActive) {
                        delivered.set(true)
                        continuation.resume(AudienzzResultPayload())
                    }
                }
            }
        }
        val controller = AdController(
            asyncManager = GalviLinServiceLocator.getAsyncManager(),
            tagManagerConfigProvider = ReadyConfig(AdPlacement(enabled = true, lazyLoading = null, targeting = emptyMap(), setting = null, modules = emptyList(), allowedSizes = null)),
            keywordsProvider = GalviLinServiceLocator.getKeywordsProvider(),
            sizesManager = GalviLinServiceLocator.getGalviLinSizesManager(),
            posCounterManager = GalviLinServiceLocator.getPosCounterManager(),
            initializerManager = GalviLinServiceLocator.getInitializerManager(),
            ppidManager = GalviLinServiceLocator.getPpidManager(),
            audienzzManager = audienzz,
            baseView = GalviLinBaseView(context),
        )

        controller.initAd(placementOrAlias = "rectangle", category = "home", keywords = emptyMap())

        assertFalse("initAd held the calling thread until the audience data arrived", delivered.get())
    }

    /** A loaded config whose only placement is the given one, under any category and name. */
    private class ReadyConfig(private val placement: AdPlacement) : TagManagerConfigProvider {
        override fun initialize(configUrl: String, platform: String) = Unit
        override fun getPlacements(category: String?): Map<String, AdPlacement> = mapOf("rectangle" to placement)
        override fun onConfigUrl(onConfigReadyCallback: (configUrl: String?) -> Unit) = onConfigReadyCallback(null)
        override fun getPlacementId(placementOrAlias: String, category: String, pagetype: String?) = placementOrAlias
        override fun buildPlacementKey(isForXandr: Boolean, placement: String, category: String) = ""
        override fun onConfigCompletion(onConfigReadyCallback: (GalviLinConfigCompletion) -> Unit) =
            onConfigReadyCallback(GalviLinConfigCompletion(adConfig = getAdConfig(), plainJson = emptyMap()))
        override fun loadConfig(
            category: String,
            placementOrAlias: String,
            pagetype: String?,
            onConfigReadyCallback: (config: Map<String, Any>?, configError: GalviLinError?) -> Unit,
        ) = onConfigReadyCallback(emptyMap(), null)
        override fun getAdConfig() = AdConfig()
        override fun isReady() = true
        override fun addOnConfigReadyListener(listener: TagManagerConfigProvider.OnConfigReadyListener) = Unit
        override fun removeOnConfigReadyListener(listener: TagManagerConfigProvider.OnConfigReadyListener) = Unit
        override fun getTagManagerVersion(): String? = null
        override fun getContainerId() = ""
        override fun getTagManagerUrl() = ""
        override fun getTagValues(): Map<String, String>? = null
    }
}
