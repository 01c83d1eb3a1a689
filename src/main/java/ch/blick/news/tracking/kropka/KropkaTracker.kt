package ch.blick.news.tracking.kropka

import android.annotation.SuppressLint
import ch.blick.news.base.extensions.isPublisherHost
import ch.blick.news.tracking.kropka.factory.ContentMetadataFactory
import ch.blick.news.tracking.kropka.provider.KropkaEventProvider
import com.ringpublishing.tracking.RingPublishingTracking
import com.ringpublishing.tracking.pauseContentKeepAliveTracking
import com.ringpublishing.tracking.reportAureusOffersImpressions
import com.ringpublishing.tracking.reportContentClick
import com.ringpublishing.tracking.reportContentPageView
import com.ringpublishing.tracking.reportPageView
import com.ringpublishing.tracking.resumeContentKeepAliveTracking
import com.ringpublishing.tracking.stopContentKeepAliveTracking
import com.ringpublishing.tracking.updateUserData
import com.ringpublishing.tracking.data.ContentPageViewSource
import com.ringpublishing.tracking.delegate.RingPublishingTrackingKeepAliveDataSource
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.functions.Action
import okhttp3.HttpUrl
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.net.MalformedURLException
import java.net.URL

/**
 * Page-view and keep-alive stop calls run through trackAsync on uiScheduler. Click, event,
 * impression, user-data and keep-alive pause/resume calls run directly on the calling thread.
 */
class KropkaTracker(
    private val contentMetadataFactory: ContentMetadataFactory,
    private val ringPublishingTracking: RingPublishingTracking,
    private val uiScheduler: Scheduler
) {

    /**
     * Resolved lazily from Koin on first access, so only reportAureusEvent needs
     * KropkaEventProvider to be registered.
     */
    private val eventProvider by KoinJavaComponent.inject<KropkaEventProvider>(KropkaEventProvider::class.java)

    fun reportContentClick(aureusOfferId: String?, contentId: String, publicationUrl: HttpUrl, selectedElementName: String?) {
        // Clicks are reported only for URLs that pass isBlickHost. Any other host is logged and
        // dropped without reaching the tracker.
        if (!publicationUrl.isPublisherHost()) {
            Timber.e("Unable to send kropka content click event because of the publicationUrl is not internal")
            return
        }
        // The elvis branch logs when toUrl returns null, which happens when the HttpUrl string is
        // not accepted by java.net.URL.
        publicationUrl.toUrl()?.let { url ->
            val targetName = selectedElementName ?: ""

            // An empty offer id is treated like null, so the overload without an offer id is used.
            if (aureusOfferId.isNullOrEmpty()) {
                ringPublishingTracking.reportContentClick(targetName, url, contentId)
            } else {
                ringPublishingTracking.reportContentClick(targetName, url, contentId, aureusOfferId)
            }
        } ?: Timber.e("Unable to send kropka content click event because of Malformed publicationUrl: $publicationUrl")
    }

    fun reportAureusEvent(aureusOfferId: String, contentId: String) {
        val event = eventProvider.createEvent(aureusOfferId, contentId)
        ringPublishingTracking.reportEvent(event)
    }

    fun reportAureusImpressions(offerIds: List<String>) {
        ringPublishingTracking.reportAureusOffersImpressions(offerIds)
    }

    fun trackArticlePageView(
        articleId: String,
        articleUrl: String,
        currentStructurePathList: List<String>,
        isPartiallyReloaded: Boolean,
        keepAliveDataSource: RingPublishingTrackingKeepAliveDataSource,
    ) {
        val contentMetadata = contentMetadataFactory.createMetadata(articleId, articleUrl)
        if (contentMetadata == null) {
            Timber.d("Unable to send PageView event, content metadata is NULL")
        } else {
            trackAsync("Track article page view success.") {
                ringPublishingTracking.reportContentPageView(
                    contentMetadata,
                    ContentPageViewSource.DEFAULT,
                    currentStructurePathList,
                    isPartiallyReloaded,
                    keepAliveDataSource,
                )
            }
            // Logged as soon as the report is scheduled, not when it completes.
            Timber.d("KeepAliveReporter: reportContentPageView - keepAliveDataSource: $keepAliveDataSource")
        }
    }

    fun trackPageView(currentStructurePath: List<String>, isPartiallyReloaded: Boolean) {
        trackAsync("Track page view success.") {
            ringPublishingTracking.reportPageView(currentStructurePath, isPartiallyReloaded)
        }
    }

    fun updateUserData(admeiraId: String?) {
        // The provider name is fixed and the third argument is always null, so only the admeira id
        // varies.
        ringPublishingTracking.updateUserData(
            "RingierConnect",
            admeiraId,
            null,
        )
    }

    fun pauseKeepAlive() {
        // Runs synchronously, unlike stopKeepAlive, so it takes effect before this method returns.
        ringPublishingTracking.pauseContentKeepAliveTracking()
        Timber.d("KeepAliveReporter: pauseContentKeepAliveTracking")
    }

    fun resumeKeepAlive() {
        ringPublishingTracking.resumeContentKeepAliveTracking()
        Timber.d("KeepAliveReporter: resumeContentKeepAliveTracking")
    }

    fun stopKeepAlive() {
        trackAsync("Stop ArticlePageViewTimer success.") {
            ringPublishingTracking.stopContentKeepAliveTracking()
        }
        Timber.d("KeepAliveReporter: stopContentKeepAliveTracking")
    }

    /**
     * The Disposable is discarded, so a scheduled report cannot be cancelled. Errors go only to
     * Timber.e.
     */
    @SuppressLint("CheckResult")
    private fun trackAsync(successMsg: String?, block: () -> Unit) {
        // The block runs on uiScheduler and is not retried if it throws. A null successMsg logs
        // nothing on success.
        Completable.fromAction(block)
            .subscribeOn(uiScheduler)
            .subscribe(Action { successMsg?.let { Timber.d(it) } }, Timber::e)
    }

    private fun HttpUrl.toUrl(): URL? {
        return try {
            URL(toString())
        } catch (exception: MalformedURLException) {
            Timber.e(exception)
            null
        }
    }
}
