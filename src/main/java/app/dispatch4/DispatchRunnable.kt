/*
 * A Runnable that stores three untyped argument slots and an integer selector, and runs one of 30
 * unrelated callbacks when executed. run() casts first, second and third to the types that the
 * chosen branch expects. It then either does the work inline or forwards the slots to a static
 * helper. The fields are set once in the constructor and never reassigned, so the kind and its
 * arguments must match when the object is built; a mismatch fails only later, inside run(), as a
 * ClassCastException. The two secondary constructors build the image-view case (kind 13) and the
 * non-fatal crash case (kind 2).
 */
package app.dispatch4

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.SurfaceControl
import android.view.SurfaceView
import android.webkit.WebView
import android.widget.ImageView

import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.media3.common.Format
import androidx.media3.common.util.Assertions
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.room.QueryInterceptorDatabase
import androidx.work.impl.Processor
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.model.WorkSpecKt

import ch.valneza.ringieradsdk.internal.utils.consentdecoder.ConsentDecoderImpl

import app.consent.ui.SurfaceSyncHolder
import app.consent.ui.SyncGroupCallback
import app.graphics.SurfaceControlApi
import app.player.ClickConsumer
import app.surface.SurfaceSyncApi

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.StreamRequest
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.metadata.EventMetadata
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler

import com.jwplayer.pub.api.configuration.ads.ima.AdvertisingWithImaConfig
import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings
import com.longtailvideo.jwplayer.o.p_2
import com.onesignal.core.activities.PermissionsActivity
import com.onesignal.core.internal.application.impl.ApplicationService

import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor

import org.json.JSONException
import org.json.JSONObject

import tv.teads.android.exoplayer2.video.VideoRendererEventListener
import tv.teads.sdk.engine.WebViewJsEngine
import tv.teads.sdk.engine.bridges.BridgeInterface
import tv.teads.sdk.utils.imageManager.ImageDownloader

/**
 * Runs one of several deferred callbacks; [kind] selects which one and
 * [first], [second] and [third] carry its arguments.
 */
class DispatchRunnable(
    @JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?, @JvmField val third: Any?
) : Runnable {

    /**
     * The kind value picks the branch; 0 through 28 have explicit cases, and every other value,
     * including negative ones, reaches the final else branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val processor = first as Processor
                val future = second as ListenableFuture<*>
                val workerWrapper = third as WorkerWrapper
                val tag = androidx.work.impl.Processor.l
                // The flag defaults to true, so if the future's get is interrupted or the work
                // failed with an ExecutionException, the listeners are still told to reschedule.
                var isReschedule = true
                try {
                    // Future.get blocks the thread running this Runnable until the worker's result
                    // is ready, and the result is read as the reschedule flag.
                    isReschedule = future.get() as Boolean
                } catch (throwable: InterruptedException) {
                    // keep the default and reschedule
                } catch (e: ExecutionException) {
                    // keep the default and reschedule
                }
                // The lookup, the conditional call, the log line and the listener notifications
                // all happen while holding processor.k, so they are not interleaved with other
                // code that locks the same object.
                synchronized(processor.k) {
                    val id = WorkSpecKt.a(workerWrapper.d)
                    val workSpecId = id.b()
                    val wrapper = processor.d(workSpecId)
                    // Reference equality is used here: c is called for the id only when d returns
                    // this exact WorkerWrapper instance. A different wrapper stored under the same
                    // id is not passed to c from this branch.
                    if (wrapper === workerWrapper) {
                        processor.c(workSpecId)
                    }
                    androidx.work.Logger.e().a(
                        androidx.work.impl.Processor.l,
                        (processor.javaClass.simpleName
                                + " "
                                + workSpecId
                                + " executed; reschedule = "
                                + isReschedule)
                    )
                    // Each listener in processor.j gets the work id and the same reschedule flag.
                    // This happens inside the lock, after the log line.
                    for (listener in processor.j) {
                        listener.c(id, isReschedule)
                    }
                }
            }
            // Kind 1 fills a one-element array with a JSON snapshot of four player values for a
            // thread that waits on the latch. Example shape:
            // {"bufferPercent":..,"position":..,"currentTime":..,"duration":..}.
            1 -> {
                val resultBox = first as Array<String>
                val bridge = second as ClickConsumer
                val latch = third as CountDownLatch
                val controller = bridge.player as com.longtailvideo.jwplayer.f.b.c_2
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("bufferPercent", controller.s())
                    jsonObject.put("position", controller.k())
                    jsonObject.put("currentTime", controller.i())
                    jsonObject.put("duration", controller.j())
                } catch (ex: JSONException) {
                    // A JSONException is only printed. Whatever keys were already put are still
                    // serialized below, and the latch is still counted down.
                    ex.printStackTrace()
                }
                // The string is stored before countDown. CountDownLatch makes writes made before
                // countDown visible to a thread that returns from await, so the waiter can read
                // resultBox[0] without further locking.
                resultBox[0] = jsonObject.toString()
                latch.countDown()
            }
            // Kind 2 records a non-fatal exception for the current Crashlytics session, using an
            // empty key map and the thread that runs this Runnable.
            2 -> {
                val crashlyticsCore = first as CrashlyticsCore
                val throwable = second as Throwable
                val customKeys: Map<String, String> = Collections.emptyMap()
                val reportingCoordinator = crashlyticsCore.g
                val currentThread = Thread.currentThread()
                val crashlyticsLogger = com.google.firebase.crashlytics.internal.Logger.a
                // The time is taken in milliseconds and later divided by 1000 using integer
                // division, so 12_345 ms becomes 12 seconds.
                val time = System.currentTimeMillis()
                val controller = reportingCoordinator.n
                // A null controller does not block the write. When a controller exists and is
                // already handling an exception, this event is dropped without any log line.
                val ignore = controller != null && controller.isHandlingException.get()
                if (ignore) {
                    return
                }
                val timeInSeconds = time / 1000
                val activeSessionId = reportingCoordinator.e()
                // With no open session there is nothing to attach the event to, so only a log line
                // is written and the event is discarded.
                if (activeSessionId == null) {
                    crashlyticsLogger.f(
                        "Tried to write a non-fatal exception while no session was open.", null
                    )
                    return
                }
                val eventMetadata = EventMetadata(activeSessionId, timeInSeconds, customKeys)
                val nativeDataWriter = reportingCoordinator.m
                crashlyticsLogger.e("Persisting non-fatal event for session " + eventMetadata.b())
                // The event is written with the "error" type and false as the final flag. The
                // metadata carries the session id, the timestamp in seconds and the empty key map.
                nativeDataWriter.f(throwable, currentThread, "error", eventMetadata, false)
            }
            // Kind 3 runs future.a.execute() synchronously on this thread, appends its result to
            // the caller's list, and then releases the latch. LinkedList is not synchronized, so
            // the caller should read the list only after await returns.
            3 -> {
                val future = first as p_2
                val collection = second as LinkedList<Any?>
                val latch = third as CountDownLatch
                val result = future.a.execute()
                collection.add(result)
                latch.countDown()
            }
            // Kind 4 passes the activity, the permission names and the grant results to
            // PermissionsActivity.a.
            4 ->
                PermissionsActivity.a(
                    first as PermissionsActivity, second as Array<String>, third as IntArray
                )
            // Kind 5 synchronizes a SurfaceView redraw. When the view reports no root
            // SurfaceControl, nothing happens at all, not even the invalidateTransformations
            // callback.
            5 -> {
                val surfaceSync = first as SurfaceSyncHolder
                val surfaceView = second as SurfaceView
                val invalidateTransformations = third as Runnable
                val rootSurfaceControl = surfaceView.rootSurfaceControl
                if (rootSurfaceControl != null) {
                    val syncGroup = SurfaceSyncApi.newSyncGroup()
                    // The new sync group is stored on the holder before the root control is added.
                    // The result of add is passed to Assertions.f.
                    surfaceSync.syncGroup = syncGroup
                    Assertions.f(syncGroup.add(rootSurfaceControl, SyncGroupCallback(0)))
                    // Transformations are invalidated only after the root surface is in the sync
                    // group. An empty transaction is then scheduled to apply with the next draw of
                    // that root.
                    invalidateTransformations.run()
                    SurfaceControlApi.applyTransactionOnDraw(rootSurfaceControl, SurfaceControl.Transaction())
                }
            }
            // Kind 6 starts EmojiCompat metadata loading on the given executor. Every Throwable is
            // caught, including the RuntimeException thrown for a missing font config; the
            // callback receives the error and the executor is shut down.
            6 -> {
                val loader = first as androidx.emoji2.text.g_2
                val callback = second as EmojiCompat.MetadataRepoLoaderCallback
                val executor = third as ThreadPoolExecutor
                try {
                    val config = DefaultEmojiCompatConfig.a(loader.a)
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val metadataLoader = config.a as androidx.emoji2.text.j_2
                    // The executor is assigned while holding metadataLoader.d, and this happens
                    // before loading begins, so the loader can use it once load is called.
                    synchronized(metadataLoader.d) {
                        metadataLoader.f = executor
                    }
                    // The caller's callback is wrapped together with the executor before it is
                    // handed to the loader.
                    config.a.a(androidx.emoji2.text.f(callback, executor))
                } catch (e: Throwable) {
                    callback.a(e)
                    executor.shutdown()
                }
            }
            // Kind 7 forwards a media3 audio format change; the decoder reuse evaluation may be
            // null.
            7 ->
                AudioRendererEventListener.EventDispatcher.h(
                    first as AudioRendererEventListener.EventDispatcher,
                    second as Format,
                    third as DecoderReuseEvaluation?
                )
            // Kind 8 forwards a DRM session error to the given listener through the media3
            // dispatcher.
            8 ->
                DrmSessionEventListener.EventDispatcher.e(
                    first as DrmSessionEventListener.EventDispatcher,
                    second as DrmSessionEventListener,
                    third as Exception
                )
            // Kind 9 forwards a media load event to the given listener through the media3
            // dispatcher.
            9 ->
                MediaSourceEventListener.EventDispatcher.e(
                    first as MediaSourceEventListener.EventDispatcher,
                    second as MediaSourceEventListener,
                    third as MediaLoadData
                )
            // Kind 10 handles an intent on the messaging service and then completes the task with
            // null.
            10 -> {
                val service = first as EnhancedIntentService
                val intent = second as Intent
                val source = third as TaskCompletionSource<Any?>
                val tag = EnhancedIntentService.f
                try {
                    service.c(intent)

                } finally {
                    // The finally block completes the TaskCompletionSource with null even when c
                    // throws, so anything waiting on the task is released. The exception still
                    // propagates out of run().
                    source.b(null)
                }
            }
            // Kind 11 replaces the web view's chrome client with a new one. It is built from the
            // emitter at components.b.o and the error bridge in third.
            11 -> {
                val webView: WebView = first as com.longtailvideo.jwplayer.f.d.b_2
                val components = second as com.longtailvideo.jwplayer.f.a.c.h.c_2
                val errorBridge = third as com.longtailvideo.jwplayer.f.a.d.c_2
                val emitter = components.b.o
                webView.webChromeClient = com.longtailvideo.jwplayer.f.d.a_2(emitter, errorBridge)
            }
            // Kind 12 passes the service, the Runnable and a second ApplicationService reference
            // to ApplicationService.a.
            12 ->
                ApplicationService.a(
                    first as ApplicationService, second as Runnable, third as ApplicationService
                )
            // Kind 13 loads a logo into an ImageView. Second holds the nullable URL and third
            // holds the navigatedFrom string, matching the first secondary constructor.
            13 ->
                com.lansano.otpublishers.headless.UI.extensions.e_2.b(
                    first as ImageView, second as String?, third as String
                )

            // Kind 14 builds IMA SDK settings from optional JSON and then creates the ads objects
            // stored on the bridge. The order matters: the settings, the listener and the shared
            // instance must exist before bridge.o is built.
            14 -> {
                val bridge = first as com.jwplayer.c.j_2
                val providerState = bridge.i
                val lifecycleDispatcher = bridge.b
                val settingsJson = second as String?
                val playerId = third as String?
                val playerConfig = bridge.j
                val context = bridge.a
                val sdkFactory = bridge.m
                var settings: ImaSdkSettings? = null
                // JSON that is present but fails to parse is only printed, and settings stays
                // null, so it falls through to the defaults below.
                if (settingsJson != null) {
                    try {
                        settings = com.jwplayer.c.k_2.a(
                            sdkFactory,
                            com.jwplayer.api.b.a.l_2.a(JSONObject(settingsJson))
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                if (settings == null) {
                    // Default settings take the device locale in lowercase. A locale whose
                    // toString is "en_US" gives the language "en_us".
                    settings = sdkFactory.createImaSdkSettings()
                    settings.language = context.resources.configuration.locale.toString()
                        .lowercase(Locale.US)
                }
                bridge.t = settings
                val defaultObstructions = ArrayList<Any?>()
                val advertisingConfig = playerConfig.a.p
                // Friendly obstructions come from the advertising config only when it is an IMA
                // config; any other config type gets an empty list.
                val friendlyObstructions =
                    if (advertisingConfig is AdvertisingWithImaConfig) advertisingConfig.c else defaultObstructions
                val companionHandler = com.jwplayer.b.b.c_2()
                val playerHandle = bridge.h
                val playbackHandle = bridge.q
                val adsListener = com.jwplayer.c.l_2(
                    lifecycleDispatcher,
                    playerHandle,
                    providerState,
                    playerConfig,
                    playbackHandle,
                    companionHandler
                )
                // This mainly affects settings parsed from JSON, since default settings already
                // got a language above. A null or empty language is replaced with the lowercased
                // device locale.
                if (settings.language == null || settings.language.isEmpty()) {
                    settings.language = context.resources.configuration.locale.toString()
                        .lowercase(Locale.US)
                }
                val factory = bridge.m
                val adsHelper = bridge.f
                val adsModule = bridge.g
                val primaryEmitter = bridge.k
                val secondaryEmitter = bridge.l
                val handler = bridge.c
                val adContainer = bridge.e
                val adsContext = bridge.a
                val dependencies = bridge.r
                val analytics = bridge.p
                // Lazily create the shared instance on first use
                if (com.jwplayer.c.g_2.f_2 == null) {
                    val sharedHelper = com.jwplayer.c.b.b_2()
                    com.jwplayer.c.g_2.f_2 =
                        com.jwplayer.c.g_2(lifecycleDispatcher, handler, sharedHelper, playerId)
                }
                // Because the shared instance is created only while the static field is null, the
                // playerId and handler from the first call are kept. Later calls reuse that
                // instance, whatever playerId they pass.
                val sharedInstance = com.jwplayer.c.g_2.f_2
                bridge.o = com.jwplayer.c.f(
                    bridge,
                    factory,
                    adsHelper,
                    adsModule,
                    adsListener,
                    providerState,
                    playerConfig,
                    primaryEmitter,
                    secondaryEmitter,
                    sharedInstance,
                    adContainer,
                    adsContext,
                    settings,
                    friendlyObstructions,
                    dependencies,
                    lifecycleDispatcher,
                    analytics
                )
                // The same adsListener instance passed into the constructor above is also stored
                // in bridge.n.
                bridge.n = adsListener
            }
            // Kind 15 sets up a DAI stream from JSON settings. JSON that fails to parse yields
            // null settings and leads to the teardown in the else branch.
            15 -> {
                val bridge = first as com.jwplayer.c.a.c_2
                val json = second as String
                var settings =
                    try {
                        com.jwplayer.api.b.a.k_2.a(JSONObject(json))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        null
                    }
                val impl = bridge.p
                val url = third as String?
                impl.q = bridge.q
                // Before the branch, the state is registered for playlist-item, first-frame and
                // time events. The else branch calls c with the same three events and the same
                // state.
                impl.c()
                val playlistItem = com.longtailvideo.jwplayer.f.a.b.l_2.PLAYLIST_ITEM
                impl.j.a(playlistItem, impl)
                val firstFrame = com.longtailvideo.jwplayer.f.a.b.k_2.FIRST_FRAME
                impl.i.a(firstFrame, impl)
                val time = com.longtailvideo.jwplayer.f.a.b.p_2.TIME
                impl.k.a(time, impl)
                if (settings != null) {
                    val apiKey = settings.d
                    val loader = bridge.p.b
                    loader?.contentComplete()
                    val streamState = bridge.p
                    val finisher = com.jwplayer.c.a.g_2(bridge)
                    val manager = streamState.d
                    val factory = streamState.a
                    // Any previous stream manager is destroyed and cleared before a new stream is
                    // requested.
                    if (manager != null) {
                        manager.destroy()
                        streamState.d = null
                    }
                    val adsLoader = streamState.b
                    // Both listeners are removed and then added again, so repeated runs leave the
                    // state registered once rather than twice.
                    adsLoader.removeAdErrorListener(streamState)
                    streamState.b.removeAdsLoadedListener(streamState)
                    streamState.b.addAdErrorListener(streamState)
                    streamState.b.addAdsLoadedListener(streamState)
                    var request: StreamRequest? = null
                    val assetKey = settings.c
                    // An asset key selects a live stream. Without it, both a content source id and
                    // a video id are needed for a VOD request; otherwise request stays null.
                    if (assetKey != null) {
                        request = factory.createLiveStreamRequest(assetKey, apiKey)
                    } else {
                        val contentSrcId = settings.b
                        if (contentSrcId != null) {
                            val vidIdOrJson = settings.a
                            if (vidIdOrJson != null) {
                                request = factory.createVodStreamRequest(
                                    contentSrcId,
                                    vidIdOrJson,
                                    apiKey
                                )
                            }
                        }
                    }
                    if (request != null) {
                        // Only an explicit DASH stream type gives the DASH format; every other
                        // value, including null, gives HLS.
                        request.setFormat(
                            if (settings.e === ImaDaiSettings.StreamType.DASH) StreamRequest.StreamFormat.DASH else StreamRequest.StreamFormat.HLS
                        )
                        settings.f?.let { tagParameters ->
                            request.setAdTagParameters(tagParameters)
                        }
                    }
                    adsLoader.requestStream(request)
                    // After the request, the URL and a finisher bound to this bridge are stored.
                    // The same finisher goes into both streamState.n and streamState.o.d.
                    streamState.l = url
                    streamState.n = finisher
                    streamState.o.d = finisher

                } else {
                    // Without settings, p is set to false. The existing loader, if any, is told
                    // its content is complete and both listeners are removed; then the three event
                    // registrations made above are passed to c.
                    val streamState = bridge.p
                    streamState.p = false
                    val loader = streamState.b
                    if (loader != null) {
                        loader.contentComplete()
                        streamState.b.removeAdErrorListener(streamState)
                        streamState.b.removeAdsLoadedListener(streamState)
                    }
                    streamState.j.c(playlistItem, streamState)
                    streamState.i.c(firstFrame, streamState)
                    streamState.k.c(time, streamState)
                }
            }
            // Kind 16 passes the consent string, the decoder and the result callback to
            // ConsentDecoderImpl.e.
            16 -> {
                ConsentDecoderImpl.e(
                    first as String,
                    second as ConsentDecoderImpl,
                    third as Function2<Map<String, Boolean>, String, Unit>
                )
            }
            // Kind 17 passes the session manager, the context and the performance session to
            // SessionManager.b.
            17 -> {
                SessionManager.b(
                    first as SessionManager,
                    second as Context,
                    third as PerfSession
                )
            }
            // Kinds 18, 19 and 20 share one pattern. Each creates a PerfMetric builder, calls q on
            // it, puts the metric into the builder's message through E, F or G, and sends it to
            // transportManager.d with the app state. Kind 18 handles gauge metrics.
            18 -> {
                val transportManager = first as TransportManager
                val gaugeMetric = second as GaugeMetric
                val appState = third as ApplicationProcessState
                val logger = TransportManager.r
                val builder = PerfMetric.J()
                builder.q()
                PerfMetric.E(builder.b as PerfMetric, gaugeMetric)
                transportManager.d(builder, appState)
            }
            // Kind 19 is the trace-metric version of the pattern above, using F.
            19 -> {
                val transportManager = first as TransportManager
                val traceMetric = second as TraceMetric
                val appState = third as ApplicationProcessState
                val logger = TransportManager.r
                val builder = PerfMetric.J()
                builder.q()
                PerfMetric.F(builder.b as PerfMetric, traceMetric)
                transportManager.d(builder, appState)
            }
            // Kind 20 is the network-request version of the pattern above, using G.
            20 -> {
                val transportManager = first as TransportManager
                val networkRequestMetric = second as NetworkRequestMetric
                val appState = third as ApplicationProcessState
                val logger = TransportManager.r
                val builder = PerfMetric.J()
                builder.q()
                PerfMetric.G(builder.b as PerfMetric, networkRequestMetric)
                transportManager.d(builder, appState)
            }
            // Kind 21 passes the database, the SQL string and the argument list to
            // QueryInterceptorDatabase.b.
            21 ->
                QueryInterceptorDatabase.b(
                    first as QueryInterceptorDatabase, second as String, third as ArrayList<*>
                )
            // Kind 22 calls the listener in second directly, with 0, null and the exception from
            // third.
            22 ->
                (second as com.google.android.exoplayer2.drm.DrmSessionEventListener).a(
                    0, null, third as Exception
                )
            // Kind 23 passes the key and the config container to the BiConsumer stored in first.
            23 -> {
                val pattern = ConfigGetParameterHandler.e
                (first as BiConsumer<String, ConfigContainer>).accept(
                    second as String, third as ConfigContainer
                )
            }

            // Kinds 24 to 27 mirror kinds 7 to 9 but use the tv.teads ExoPlayer classes. This one
            // is the audio format change, with a nullable evaluation.
            24 ->
                tv.teads.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.j(
                    first as tv.teads.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher,
                    second as tv.teads.android.exoplayer2.Format,
                    third as tv.teads.android.exoplayer2.decoder.DecoderReuseEvaluation?
                )

            // tv.teads version of the DRM session error dispatch.
            25 ->
                tv.teads.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher.c(
                    first as tv.teads.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher,
                    second as tv.teads.android.exoplayer2.drm.DrmSessionEventListener,
                    third as Exception
                )
            // tv.teads version of the media load event dispatch.
            26 ->
                tv.teads.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher.f(
                    first as tv.teads.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher,
                    second as tv.teads.android.exoplayer2.source.MediaSourceEventListener,
                    third as tv.teads.android.exoplayer2.source.MediaLoadData
                )
            // tv.teads video format change; the decoder reuse evaluation may be null.
            27 ->
                VideoRendererEventListener.EventDispatcher.i(
                    first as VideoRendererEventListener.EventDispatcher,
                    second as tv.teads.android.exoplayer2.Format,
                    third as tv.teads.android.exoplayer2.decoder.DecoderReuseEvaluation?
                )
            // Kind 28 passes the JS engine, the bridge and a nullable string to WebViewJsEngine.f.
            28 ->
                WebViewJsEngine.f(
                    first as WebViewJsEngine,
                    second as BridgeInterface,
                    third as String?
                )
            else ->
                ImageDownloader.a(
                    first as ImageDownloader,
                    second as ImageDownloader.ImageDownloaderCallback,
                    third as Bitmap?
                )
        }
    }

    /**
     * Maps a view, a logo URL and a navigatedFrom string onto kind 13, in the slot order that
     * branch casts: the view in first, the URL in second, navigatedFrom in third.
     */
    constructor(view: ImageView, logoUrl: String?, i: Int, navigatedFrom: String) :
            this(
            view,
            13,
            logoUrl,
            navigatedFrom
        )

    /**
     * Builds a kind 2 task with the throwable in second and Collections.EMPTY_MAP in third.
     */
    constructor(core: CrashlyticsCore, throwable: Throwable) :
            this(core, 2, throwable, Collections.EMPTY_MAP)
}
