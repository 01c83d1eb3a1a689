/*
 * Fetches the app's version requirements from the versions URL and turns the JSON into
 * VersionRequirements. The request runs on the IO scheduler and is retried on failure. It reads
 * android.minBlickVersion and discards it unless it looks like major.minor.patch.
 */
package ch.blick.news.news.container.data.requirements.remote

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.news.container.data.requirements.VersionRequirements
import ch.blick.news.news.data.NewsService
import ch.blick.news.news.data.config.NewsDataConfiguration
import com.google.gson.JsonObject
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.regex.Pattern

class VersionRequirementsRemoteDataSource(
    private val ioScheduler: Scheduler,
    private val newsService: NewsService,
) {
    fun getVersionRequirements(): Single<VersionRequirements> {
        // Order matters: the request subscribes on ioScheduler, and failed attempts are retried
        // through retryWithExponentialDelay on that scheduler. Parsing only runs once a response
        // arrives.
        return newsService
            .getVersionRequirements(NewsDataConfiguration.Url.versionsUrl.toString())
            .subscribeOn(ioScheduler)
            .retryWhen { it: Flowable<Throwable> -> retryWithExponentialDelay(it, ioScheduler) }
            .map(::parseVersionRequirements)
    }

    // Keeps the minimum version only if it has the form major.minor.patch
    private fun parseVersionRequirements(jsonObject: JsonObject): VersionRequirements {
        val foundMinVersion = extractMinVersion(jsonObject)
        // For example, "7.12.0" is kept, while "7.12", "v7.12.0" or a missing field all give
        // VersionRequirements(null).
        val minVersion = if (foundMinVersion != null && isValidVersion(foundMinVersion)) {
            foundMinVersion
        } else {
            null
        }
        return VersionRequirements(minVersion)
    }

    @VisibleForTesting
    fun isValidVersion(version: String): Boolean {
        return version.isNotEmpty() && Pattern.matches("^(\\d+\\.)(\\d+\\.)(\\d+)$", version)
    }

    @VisibleForTesting
    fun extractMinVersion(jsonObject: JsonObject): String? {
        // A missing android object or key gives null rather than an error.
        val android = jsonObject.getObject(Keys.ANDROID)
        return android?.getString(Keys.MIN_BLICK_VERSION)
    }

    companion object {
        internal object Keys {
            internal const val ANDROID = "android"
            internal const val MIN_BLICK_VERSION = "minBlickVersion"
        }
    }
}
