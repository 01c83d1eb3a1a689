package ch.blick.news.networking.okHttp

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.provider.FileProvider
import ch.blick.news.base.blu.provider.StatFsProvider
import java.io.File
import kotlin.math.max
import kotlin.math.min
import okhttp3.Cache
import timber.log.Timber

/**
 * Creates OkHttpClient cache.
 */
class OkHttpClientCacheProvider(
    private val fileProvider: FileProvider,
    private val statFsProvider: StatFsProvider) {

    companion object {
        object Sizes {
            // 5MB
            const val MIN = 5L * 1024L * 1024L

            // 100MB
            const val MAX = 100L * 1024L * 1024L

            // 2%
            const val DEFAULT_FACTOR = 50L
        }
    }

    /**
     * @param cacheFile The cache directory
     *
     * @return the size for the cache, bound on [Sizes.MIN] as the lower limit and [Sizes.MAX] as the upper limit.
     * Will fallback to [Sizes.MIN] in case of an [IllegalArgumentException].
     */
    @VisibleForTesting
    fun computeCacheSize(cacheFile: File): Long = try {
        val statFs = statFsProvider.createStatFs(cacheFile.absolutePath)
        val blockCountAvailable = statFs.blockCountLong
        val blockSize = statFs.blockSizeLong
        // Bytes from block count times block size, divided by 50 (2%). Example: 1,000,000 blocks
        // of 4096 bytes is 4,096,000,000 bytes, giving 81,920,000 bytes.
        val cacheSize = (blockCountAvailable * blockSize) / Sizes.DEFAULT_FACTOR
        // Clamped to at least 5MB and at most 100MB.
        max(min(cacheSize, Sizes.MAX), Sizes.MIN)
    } catch (e: IllegalArgumentException) {
        // On IllegalArgumentException the minimum size is used, so creating the cache still
        // succeeds.
        Timber.d(e)
        Sizes.MIN
    }

    fun createCache(): Cache {
        // Keep this directory name stable so later launches reuse stored responses.
        val cacheDirectory = fileProvider.getCacheFile("http-client-cache")
        return Cache(cacheDirectory, computeCacheSize(cacheDirectory))
    }
}
