/*
 * Supplies a shared Coil image loader that fetches through an OkHttp client with the analytics and
 * debug interceptors. It keeps a memory cache sized at a quarter of the app's available memory and
 * a disk cache under the app cache directory. The loader is only built on first use of instance,
 * so PLYManager's context must be available by then. get falls back to Coil's app-wide singleton
 * when that context is absent, and prefetchImageAssets warms both caches for a list of URLs before
 * they are shown.
 */
package io.fenteno.views

import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.disk.DiskCache
import coil3.disk.directory
import coil3.memory.MemoryCache
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import io.fenteno.ext.PLYLogger
import io.fenteno.managers.PLYManager
import io.fenteno.network.DebugInterceptor
import kotlinx.coroutines.delay
import okhttp3.Call
import okhttp3.OkHttpClient

internal object CoilImageLoader {
    /**
     * Built once on first access; every later call from get or prefetchImageAssets reuses the same
     * loader and its caches.
     */
    private val instance: ImageLoader by lazy { buildImageLoader() }

    private fun getMemoryCache(): MemoryCache = MemoryCache.Builder()
        .maxSizePercent(PLYManager.requireContext(), 0.25)
        .build()

    /**
     * Passed to the fetcher factory as a lambda, so Coil obtains the client when it needs one
     * rather than while the loader is being built.
     */
    private fun getCallFactory(): Call.Factory {
        return OkHttpClient.Builder()
            .addInterceptor(PLYManager.analyticsInterceptor)
            .addInterceptor(
                DebugInterceptor()
            )
            .build()
    }

    private fun getDiskCache(): DiskCache {
        return DiskCache.Builder()
            .directory(PLYManager.requireContext().cacheDir.resolve("fenteno_image_cache"))
            .maxSizePercent(0.02)  // 2% of device storage
            .build()
    }

    private fun buildImageLoader(): ImageLoader {
        return ImageLoader.Builder(PLYManager.requireContext())
            .components {
                add(
                    OkHttpNetworkFetcherFactory(callFactory = {
                        getCallFactory()
                    })
                )
            }
            .memoryCache { getMemoryCache() }
            .diskCache { getDiskCache() }
            .build()
    }

    /**
     * The choice depends on whether PLYManager has a context, not on the argument. Without one,
     * from is used to reach Coil's singleton; otherwise from is ignored and the lazily built
     * instance is returned.
     */
    internal fun get(from: Context) : ImageLoader {
        return if(PLYManager.getSafeContext() == null) {
            SingletonImageLoader.get(from)
        } else {
            instance
        }
    }

    /**
     * Requests are enqueued, not awaited, so this returns once all are queued. The 100 ms pause
     * spaces them out, so 10 URLs take about one second to queue. An empty list only logs.
     */
    suspend fun prefetchImageAssets(urls: List<String>) {
        PLYLogger.internalLog("Pre-fetching image assets: $urls")

        val context = PLYManager.requireContext()
        urls.forEach { url ->
            val request = ImageRequest.Builder(context)
                .data(url)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .build()
            instance.enqueue(request)
            delay(100)
        }
    }
}
